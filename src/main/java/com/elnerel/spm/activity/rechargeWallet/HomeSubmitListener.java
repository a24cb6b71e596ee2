/*
 * Submit button of HomeActivity. After validateAccount passes, it fills the shared wallet order
 * from the target account and stores it under "recharge_wallet_order_key". It then shows a
 * progress bar and posts an account-info request whose reply goes to the activity's default
 * handler. Later steps such as AccountItemClickListener read the stored order.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.os.Bundle;
import android.view.View;

import com.elnerel.spm.network.HandlerRequest;

final class HomeSubmitListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeSubmitListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onClick(View view) {

		if (HomeActivity.validateAccount(activity)) {
			String s = activity.getTargetAccount();
			// The same target string is used as the account, user and member id.
			activity.walletOrder.setAccountId(s);
			activity.walletOrder.setUserId(s);
			activity.walletOrder.setMemberId(s);
			// The real name is set only when both the other-account radio and the real-name box
			// are checked; otherwise the field is left as it was.
			if(activity.otherAccountRadio.isChecked()&&activity.realnameCheck.isChecked()){
			   activity.walletOrder.setTrueName(activity.realnameInput.getText().toString().trim());	
			}
			activity.getMyApplication().putObject(
					"recharge_wallet_order_key", activity.walletOrder);
			HandlerRequest handlerrequest = new HandlerRequest();
			Bundle bundle = activity.getParamsBundle();
			// The target account is sent to the server under the "unknowId" parameter.
			bundle.putString("unknowId", s);
			activity.showProgressBar();
			handlerrequest.execute(
					(new StringBuilder()).append(activity.host)
							.append("/json/memberInfo/accountInfo.htm").toString(),
					0, bundle, activity.getHeader(),
					activity.getDefaultHandler());
		}
	}
}
