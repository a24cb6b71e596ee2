/*
 * Submit button of HomeActivityOld. It validates the account, stores a fresh order under
 * "recharge_wallet_order_key" and asks the server whether the target wallet is active.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.os.Bundle;
import android.view.View;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.network.HandlerRequest;

final class OldHomeSubmitListener implements View.OnClickListener {
	final HomeActivityOld activity;

	OldHomeSubmitListener(HomeActivityOld activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (HomeActivityOld.validateAccount(activity)) {
			String s = activity.getTargetAccount();
			// A new order is built on every submit, so nothing from an earlier attempt carries
			// over; only the account id and user id are set.
			RechargeOrderVo rechargeordervo = new RechargeOrderVo();
			rechargeordervo.setAccountId(s);
			rechargeordervo.setUserId(s);
			activity.getMyApplication().putObject(
					"recharge_wallet_order_key",
					rechargeordervo);
			HandlerRequest handlerrequest = new HandlerRequest();
			Bundle bundle = activity.getParamsBundle();
			bundle.putString("ptid", s);
			// The "flag" parameter is sent only when the target equals the signed-in account,
			// compared ignoring case. For example, "ABC" matches a current account of "abc".
			if (s.equalsIgnoreCase(activity.getMyApplication()
					.getCurrentAccount()))
				bundle.putString("flag",
						activity.getMyApplication().getAccountOpFlag());
			// The reply to the request is handled by the activity's default handler.
			activity.showProgressBar();
			handlerrequest.execute(
					(new StringBuilder()).append(activity.host)
							.append(ApiPaths.checkWalletActived)
							.toString(), 0, bundle,
					activity.getHeader(), activity.getDefaultHandler());
		}
	}
}
