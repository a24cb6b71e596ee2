/*
 * Downloads an installer package in the background into the activity's cache directory, with a
 * horizontal progress dialog stored on ThirdApkMPosDownload. onPreExecute creates and shows that
 * dialog, and doInBackground streams the file in 1 KB chunks while moving the dialog's progress.
 * doInBackground returns 0 on success or 1 on any exception. onPostExecute closes the dialog, then
 * offers Install or Cancel on success, or shows an error dialog whose button finishes the
 * activity.
 */
package com.elnerel.spm.activity.mpos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class ApkDownloadTask extends AsyncTask<String, Integer, Integer> {

    final ThirdApkMPosDownload download;

    ApkDownloadTask(ThirdApkMPosDownload thirdapkpposdownload) {
        download = thirdapkpposdownload;
    }

    /**
     * as[0] is the download URL; a malformed URL or any I/O error is caught at the bottom and
     * turns the result into 1.
     */
    protected final Integer doInBackground(String as[]) {
        Integer result = 0;
        try {
            String path = as[0];
            URL myFileUrl = new URL(path);
            URLConnection urlConn = myFileUrl.openConnection();
            if (null == urlConn) {
                throw (new IOException());
            }
            // The reported content length, or -1 when the server sends none, becomes the dialog
            // maximum so that progress counts bytes.
            int fileLength = urlConn.getContentLength();
            download.progressDialog.setMax(fileLength);
            byte[] data = new byte[0x400];
            InputStream is = urlConn.getInputStream();
            // The file name is fixed and the stream below truncates the file, so each download
            // replaces the previous copy.
            File apkFile = new File(download.getCacheDir(), ThirdApkMPosDownload.apkFileName);
            if (!apkFile.exists()) {
                apkFile.createNewFile();
            }
            // Sets mode 644 on the file: the owner can read and write it, and everyone else can
            // read it.
            Runtime.getRuntime().exec("chmod 644 " + apkFile.getAbsolutePath());
            FileOutputStream fos = new FileOutputStream(apkFile);
            try {
                int count = 0;
                int sum = 0;
                // read returns -1 at end of stream, which ends the loop; sum is the running byte
                // count, e.g. 3072 after three full 1024-byte reads.
                while ((count = is.read(data, 0, 1024)) > 0) {
                    fos.write(data, 0, count);
                    sum += count;
                    download.progressDialog.setProgress(sum);
                }
                fos.flush();
                // Returning inside try still runs the finally block, so both streams are closed
                // before 0 reaches onPostExecute.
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

    /**
     * integer is 0 when the file was written completely and 1 when anything in the download
     * failed.
     */
    protected final void onPostExecute(Integer integer) {
        try {
            // The null check skips a dialog that is already cleared, and a failure to dismiss is
            // only logged so the result dialog still appears.
            if (download.progressDialog != null) {
                download.progressDialog.dismiss();
                download.progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (integer == 0) {
            AlertDialog.Builder builder = new android.app.AlertDialog.Builder(download);
            builder.setTitle("安装提示");
            builder.setMessage("为使用MPOS服务，需要您安装MPOS应用，才能进行操作。\n\n点击确定，立即安装。");
            builder.setPositiveButton("确定", new InstallClickListener(download));
            builder.setNegativeButton("取消", new FinishClickListener(download));
            builder.show();
            return;
        } else {
            AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(download);
            builder1.setTitle("提示");
            builder1.setMessage("安装MPOS应用失败");
            builder1.setPositiveButton("关闭", new DismissFinishClickListener(download));
            builder1.show();
            return;
        }
    }

    protected final void onPreExecute() {
        // Style 1 is the horizontal bar, the style that shows the max and progress values set
        // during the download.
        download.progressDialog = new ProgressDialog(download);
        download.progressDialog.setProgressStyle(1);
        // The user can close the dialog, but closing it does not stop the task.
        download.progressDialog.setCancelable(true);
        download.progressDialog.setTitle("下载安装包");
        download.progressDialog.show();
    }

    protected final void onProgressUpdate(Integer ainteger[]) {
        download.progressDialog.setProgress(ainteger[0]);
    }
}
