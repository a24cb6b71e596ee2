/*
 * Reacts to the login broadcast that NewBillActivity registers for. When the account now logged in
 * differs from the ptid the bills were fetched for, it closes the list; on a match it does
 * nothing. A null ptid throws at the comparison.
 */
package com.elnerel.spm.activity.billcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnerel.spm.util.Logger;

final class NewBillReceiver extends BroadcastReceiver {
	final NewBillActivity activity;

	NewBillReceiver(final NewBillActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(final Context context, final Intent intent) {
		Logger.debug(activity.LogTag, "receiver onReceive--");
		if (!this.activity.ptid.equals(activity.getMyApplication()
				.getCurrentPtid())) { // 登录的用户不是查询帐单的用户
			this.activity.finish();
			return;
		}
	}
}
