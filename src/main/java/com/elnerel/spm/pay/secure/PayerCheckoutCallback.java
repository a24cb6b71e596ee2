package com.elnerel.spm.pay.secure;

import android.os.Bundle;

import com.elnerel.spm.util.Logger;
import com.zaltedex.smk.ICheckoutCallback;

/**
 * 安全支付插件的回调：只记录插件通知的结果，支付结果由 requestData 的返回值给出
 */
final class PayerCheckoutCallback extends ICheckoutCallback.Stub {
	final B2CRequestSender payer;

	PayerCheckoutCallback(B2CRequestSender payer) {
		this.payer = payer;
	}

	@Override
	public final void onResult(String token, String result, int code, Bundle extra) {
		Logger.debug(B2CRequestSender.tag, "onResult " + code + ": " + result);
	}
}
