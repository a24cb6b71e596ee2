package com.elnerel.spm.activity.login;

import com.elnerel.spm.pay.PayStarter;
import com.quararex.config.LoginProgress;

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
        // SDK 的初始化任务在主线程上结束，等它完成（最多10秒）再在主线程上开始登录
        for (int i = 0; i < 100 && !LoginProgress.isReady(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
        activity.runOnUiThread(new LoginStartTask(activity));
    }
}
