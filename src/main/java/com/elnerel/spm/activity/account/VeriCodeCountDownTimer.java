package com.elnerel.spm.activity.account;

import android.os.CountDownTimer;

import com.quararex.pay.R;

//验证码倒计时
final class VeriCodeCountDownTimer extends CountDownTimer {

    final FindPayPswActivity activity;

    VeriCodeCountDownTimer(FindPayPswActivity findpaypswactivity, long l) {
        super(l, 1000L);
        activity = findpaypswactivity;
    }

    @Override
    public final void onFinish() {
    	//倒计时结束，恢复获取验证码按钮
        activity.getCodeButton.setText(activity.getString(R.string.verfiy_get));
        activity.getCodeButton.setEnabled(true);
    }

    @Override
    public final void onTick(long l) {
        activity.getCodeButton.setText((new StringBuilder()).append("(").append(l / 1000L).append(")").append(activity.getString(R.string.verfiy_reget)).toString());
    }
}
