package com.quararex.config;

import android.content.DialogInterface;

/**
 * 验证码为空提示框的确定按钮：重新显示验证码输入框
 * 
 */
final class RetryClickListener implements DialogInterface.OnClickListener {

	final VerifyCodeClickListener owner;

	RetryClickListener(VerifyCodeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		LoginProgress.uiHandler.post(owner.loginUi);
	}
}
