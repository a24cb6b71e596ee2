package com.elnerel.spm.activity.login;

import com.elnerel.spm.pay.PayStarter;

/**
 * 在主线程上开始 SDK 的本手机号码登录，结果回调给登录界面
 */
final class LoginStartTask implements Runnable {

    final LoginActivity activity;

    LoginStartTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PayStarter.startPayment(new LoginAuthCallbackListener(activity));
    }
}
