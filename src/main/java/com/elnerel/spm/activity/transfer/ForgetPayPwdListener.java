/*
 * Click handler for the forgot-password text on the transfer screen; each click opens
 * FindPayPswActivity from the owning HomeActivity, with no extras attached.
 */
package com.elnerel.spm.activity.transfer;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.activity.account.FindPayPswActivity;

final class ForgetPayPwdListener implements View.OnClickListener {

	private final HomeActivity activity;

	ForgetPayPwdListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, FindPayPswActivity.class);
		activity.startActivity(intent);
	}

}
