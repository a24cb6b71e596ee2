/*
 * Click handler that stores an intent for the real-name information activity as the application's
 * main intent, then begins a login flow with true.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.activity.lottery.RealNameInfoShowActivity;

final class RealNameInfoListener implements View.OnClickListener {
	final RealNameInfoItem item;

	RealNameInfoListener(RealNameInfoItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClassName(item.context, RealNameInfoShowActivity.class.getName());
		// Setting NO_HISTORY keeps the information screen off the back stack after the user
		// navigates away.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		item.app.setMainIntent(intent);

		LoginFlow flow = new LoginFlow((BaseSpmActivity) item.context);
		flow.login(true);

	}

}
