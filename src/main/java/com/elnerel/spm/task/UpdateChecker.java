package com.elnerel.spm.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.network.HttpClient2;
import com.elnerel.spm.util.DeviceHelper;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.RequestParams;

import org.json.JSONObject;

/**
 * 检查新版本：参数 "dialog" 表示用户手动检查，已是最新版本时也给出提示
 */
public final class UpdateChecker extends AsyncTask<String, Void, JSONObject> {

    private final Activity activity;
    private boolean manual;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        manual = "dialog".equals(args[0]);
        MyApplication app = MyApplication.getInstance();
        if (!manual && app.getObject("KEY_B_CONTEXT_UPDATE_IGNORE") != null) {
            return null;
        }
        Bundle params = new Bundle();
        params.putString("currentVersion", String.valueOf(DeviceHelper.getVersionCode()));
        try {
            return ((JSONObject) HttpClient2.getInstance().post(app.getHost() + "/json/common/checkVersion.htm",
                    params, RequestParams.buildRequestParams(activity))).getJSONObject("result");
        } catch (Exception e) {
            Logger.errorWithException("UpdateChecker", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject version) {
        if (version == null || activity.isFinishing()) {
            return;
        }
        if (version.optInt("versionCode") > DeviceHelper.getVersionCode()) {
            new AlertDialog.Builder(activity).setTitle("版本更新")
                    .setMessage("发现新版本" + version.optString("versionName") + "，是否更新？")
                    .setPositiveButton("更新", new OpenUrlClickListener(activity, version.optString("url")))
                    .setNegativeButton("以后再说", new IgnoreUpdateClickListener()).show();
        } else if (manual) {
            new AlertDialog.Builder(activity).setTitle("版本更新")
                    .setMessage("当前已是最新版本").setPositiveButton("确定", null).show();
        }
    }
}
