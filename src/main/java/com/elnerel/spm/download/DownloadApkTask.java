package com.elnerel.spm.download;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载应用安装包到缓存目录（显示下载进度），下载完成后提示安装
 */
public final class DownloadApkTask extends AsyncTask<String, Integer, Integer> {

    private final Context context;
    private final String apkFileName;
    private ProgressDialog progressDialog;

    public DownloadApkTask(Context context, String apkFileName) {
        this.context = context;
        this.apkFileName = apkFileName;
    }

    protected final Integer doInBackground(String as[]) {
        Integer result = 0;
        try {
            URLConnection urlConn = new URL(as[0]).openConnection();
            if (null == urlConn) {
                throw (new IOException());
            }
            int fileLength = urlConn.getContentLength();
            byte[] data = new byte[0x400];
            InputStream is = urlConn.getInputStream();
            File apkFile = new File(context.getCacheDir(), apkFileName);
            if (!apkFile.exists()) {
                apkFile.createNewFile();
            }
            Runtime.getRuntime().exec("chmod 644 " + apkFile.getAbsolutePath());
            FileOutputStream fos = new FileOutputStream(apkFile);
            try {
                int count = 0;
                int sum = 0;
                while ((count = is.read(data, 0, 1024)) > 0) {
                    fos.write(data, 0, count);
                    sum += count;
                    publishProgress(sum, fileLength);
                }
                fos.flush();
                return result;
            } finally {
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = 1;
        }
        return result;
    }

    protected final void onPostExecute(Integer integer) {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (integer == 0) {
            // 交给系统安装程序提示安装
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(context.getCacheDir(), apkFileName)),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("下载安装包失败");
            builder.setPositiveButton("关闭", null);
            builder.show();
        }
    }

    protected final void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setTitle("下载安装包");
        progressDialog.show();
    }

    protected final void onProgressUpdate(Integer ainteger[]) {
        if (progressDialog != null) {
            progressDialog.setMax(ainteger[1]);
            progressDialog.setProgress(ainteger[0]);
        }
    }
}
