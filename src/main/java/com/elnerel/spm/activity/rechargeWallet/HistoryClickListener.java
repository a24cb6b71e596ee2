/*
 * Saves the recharged user to the "recharge_wallet_history" contact list, then returns to the main
 * screen.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.view.View;

import com.elnerel.spm.activity.common.ContactHistory;

final class HistoryClickListener implements View.OnClickListener {
	final BankFinishActivity activity;

	HistoryClickListener(BankFinishActivity bankfinishactivity) {
		activity = bankfinishactivity;
	}

	public final void onClick(View view) {
		RechargeOrderVo rechargeordervo = (RechargeOrderVo) activity
				.getMyApplication().getObject("recharge_wallet_order_key");
		// This is the same history key that OldHomeHistoryCallback removes entries from, so both
		// work on one list.
		ContactHistory.addHistory("recharge_wallet_history",
				rechargeordervo.getUserId(), activity);
		activity.gotoMain();
	}
}
