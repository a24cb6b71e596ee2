/*
 * Opens NetworkConfigHelpActivity from BankFinishActivity and passes it the recharge screen title
 * as "appTitle".
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.activity.common.NetworkConfigHelpActivity;
import com.quararex.pay.R;

final class HelpClickListener implements android.view.View.OnClickListener {
	final BankFinishActivity activity;

	HelpClickListener(BankFinishActivity bankfinishactivity) {
		activity = bankfinishactivity;
	}

	public final void onClick(View view) {
		// Builds an explicit intent, so this always opens that help screen.
		Intent intent = new Intent(activity, NetworkConfigHelpActivity.class);
		intent.putExtra("appTitle", activity.getResources().getString(
				R.string.recharge_wallet_title_home));
		activity.startActivity(intent);
	}
}
