/*
 * Cancels the phone-number dialog and reports the cancellation to the owning dialog's callback
 * with code -10801017 and the matching message from ErrorMessages, passing null for the last two
 * arguments.
 */
package com.quararex.config;

import android.content.DialogInterface;

import com.quararex.config.common.ErrorMessages;

/** 
 * 点击取消按钮监听类
 * 
 * 真正的取消操作由回调实现
 * 
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

	final PhoneNumberDialog owner;

	CancelClickListener(PhoneNumberDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.callback
				.onCallBack(
						-10801017,
						ErrorMessages.getMessage(-10801017),
						null, null);
	}
}
