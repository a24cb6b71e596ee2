package com.elnerel.spm.task;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.network.HttpClient2;
import com.elnerel.spm.util.Logger;

import org.json.JSONObject;

/**
 * 客服助手未安装：向服务器查询其下载地址并提示安装
 */
public final class CheckKfVersionTask extends AsyncTask<String, Void, String> {

    private final Context context;

    public CheckKfVersionTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... args) {
        try {
            JSONObject reply = (JSONObject) HttpClient2.getInstance().post(
                    MyApplication.getInstance().getHost() + "/json/common/kfVersion.htm", new Bundle(), new Bundle());
            return reply.getJSONObject("result").getString("url");
        } catch (Exception e) {
            Logger.errorWithException("CheckKfVersionTask", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String url) {
        if (url != null) {
            new AlertDialog.Builder(context).setTitle("客服助手")
                    .setMessage("您尚未安装客服助手，是否下载安装？")
                    .setPositiveButton("下载", new OpenUrlClickListener(context, url))
                    .setNegativeButton("取消", null).show();
        }
    }
}
