/*
 * Base for the tab screens, adding a login check that starts the login flow when the session is
 * invalid.
 */
package com.elnerel.spm.tabs;

import android.content.Intent;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;

public class BaseTabActivity extends BaseSpmActivity {

	/**
	 * 检测当前用户是否已经登录,没有登录则跳入登录界面
	 * 
	 * @return true 是，false 否
	 */
	public boolean isLogin(boolean shouldUseBuyToken) {

		// When the session is invalid, an intent for SpmActivity is stored as the application's
		// main intent before login starts. The false result tells the caller to skip its work.
		LoginFlow flow = new LoginFlow(this);
		flow.setLoginJump(true);

		if (!flow.isSessionValid()) {
			Intent intent = new Intent();
			intent.setClassName(this, SpmActivity.class.getName());
			getMyApplication().setMainIntent(intent);
			flow.login(shouldUseBuyToken);
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
