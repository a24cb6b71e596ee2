/*
 * Dialog button handler that finishes BankFinishActivity and ignores which button was pressed.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.DialogInterface;

final class FinishDialogListener implements android.content.DialogInterface.OnClickListener {
	final BankFinishActivity activity;

	FinishDialogListener(BankFinishActivity bankfinishactivity) {
		activity = bankfinishactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}
}
