package com.elnerel.spm.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.activity.login.LoginActivity;
import com.elnerel.spm.network.CallbackRequest;
import com.elnerel.spm.network.ResultCallback;
import com.elnerel.spm.util.DeviceHelper;

import org.json.JSONObject;

/**
 * 预登录：向服务器询问本设备登录是否需要验证码，然后打开登录界面
 */
public final class PreLoginHandler implements ResultCallback {

    private final Context context;
    private boolean silent;

    public PreLoginHandler(Context context) {
        this.context = context;
    }

    /**
     * @param silent 是否使用保存的账号自动登录
     */
    public void startPreLogin(boolean silent) {
        this.silent = silent;
        Bundle params = new Bundle();
        params.putString("spmUdid", DeviceHelper.getUdid());
        new CallbackRequest().execute(MyApplication.getInstance().getHost() + "/common/login/preLogin.htm",
                params, this);
    }

    @Override
    public void process(int resultStatus, String result) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_back_login", silent);
        try {
            JSONObject json = new JSONObject(result).getJSONObject("result");
            intent.putExtra("isNeedValidCode", json.getBoolean("needValidCode"));
            intent.putExtra("ticketId", json.getString("ticketId"));
        } catch (Exception e) {
            // 预登录失败时按不需要验证码登录
        }
        context.startActivity(intent);
    }
}
