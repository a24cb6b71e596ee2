package com.elnerel.spm.activity.login;

import com.elnerel.spm.pay.PayStarter;

/**
 * 后台启动登录 SDK 的本手机号码登录，结果回调给登录界面
 */
final class LoginBackgroundJob implements Runnable {

    final LoginActivity activity;

    LoginBackgroundJob(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PayStarter.init(activity);
        PayStarter.startPayment(new LoginAuthCallbackListener(activity));
    }
}
