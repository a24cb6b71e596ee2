package com.quararex.config;

import android.content.DialogInterface;

/**
 * 手机号码为空提示框的确定按钮：重新显示手机号码输入框
 * 
 */
final class ResendClickListener implements DialogInterface.OnClickListener {

	final PendingLogin owner;

	ResendClickListener(PendingLogin owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		LoginProgress.uiHandler.post(owner.owner);
	}
}
