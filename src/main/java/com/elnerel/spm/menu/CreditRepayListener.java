/*
 * Click handler that stores an intent for the credit repayment activity as the application's main
 * intent; the intent is set before the login flow is created, and that flow then runs with true.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.creditrepay.CreditRepayActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;

final class CreditRepayListener implements View.OnClickListener {
	final CreditRepayItem item;

	CreditRepayListener(CreditRepayItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(item.context, CreditRepayActivity.class.getName());
        item.app.setMainIntent(intent);
        
        LoginFlow login = new LoginFlow((BaseSpmActivity) item.context);
        login.login(true);
    }
	
}
