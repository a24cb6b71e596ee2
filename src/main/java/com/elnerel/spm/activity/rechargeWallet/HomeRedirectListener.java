/*
 * Button handler for the name-mismatch dialog raised by AccountItemClickListener.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.DialogInterface;
import android.content.Intent;

//跳转到home
final class HomeRedirectListener implements DialogInterface.OnClickListener {
	final AccountItemClickListener accountListener;
	
    HomeRedirectListener(AccountItemClickListener accountListener) {
    	this.accountListener = accountListener;
    }

    public final void onClick(DialogInterface dialoginterface, int which) {
        dialoginterface.dismiss();
        // Dismisses the dialog, starts HomeActivity and finishes the account-list screen, so the
        // user re-enters the details from the start.
        Intent intent = new Intent(accountListener.activity, HomeActivity.class);
        accountListener.activity.startActivity(intent);
        accountListener.activity.finish();
    }
}
