/*
 * Positive button of the recipient-error dialog: opens an SMS compose screen addressed to the
 * helper's current account with a prefilled invitation.
 */
package com.elnerel.spm.activity.transfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elnerel.spm.util.Logger;

final class SmsNotifyListener implements DialogInterface.OnClickListener {

	private final HomeActivity activity;
	final int smsType;

	SmsNotifyListener(HomeActivity activity, int smsType) {
		this.activity = activity;
		this.smsType = smsType;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		try {
			// Builds an smsto URI from the account, then picks the body by type; any failure
			// starting the activity is logged, not shown.
			String phoneTelStr = "smsto:"
					+ activity.transferController.getAccount();
			Uri smsToUri = Uri.parse(phoneTelStr);
			Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			// 1: 对方未激活；其余: 对方未注册
			String msg = smsType == 1 ? "给你转账，但你手机号未激活星汇钱包，去d.xinghui.example下载客户端或登录xinghui.example激活一下吧！激活后请通知我。"
					: "给你转账，但你手机号未注册星汇账号，去d.xinghui.example下载客户端或去xinghui.example注册一下吧！注册后请通知我。";
			mIntent.putExtra("sms_body", msg);
			activity.startActivity(mIntent);
		} catch (Exception e) {
			Logger.errorWithException("HomeActivity", e);
		}
	}
}
