package com.elnerel.spm.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.DeviceInfo;

/**
 * save login record, call LoginFlow.resumeLogin()
 *
 */
public class BaseLoginActivity extends BaseSpmActivity {
	public static String ACTION_LOGINED = "sdp.spm.action.logined";
	protected boolean loggedIn = false;
	protected boolean backToMain = true;

	
	/**
	 * after login, save login info into server
	 */
	protected final void saveLoginRecord() {
		Intent loginok = new Intent(ACTION_LOGINED);
		sendBroadcast(loginok);
		
		HandlerRequest hr = new HandlerRequest();
		Bundle params = getParamsBundle();
		params.putString("UA", DeviceInfo.getUserAgent(this));
		String url = this.host + "/json/saveRequest.htm";
		Handler handler = getDefaultHandler();
		hr.execute(url, 0, params, getHeader(), handler);
		
		this.openLoginFlow();
	}
	
	protected final void openLoginFlow() {
		LoginFlow login = new LoginFlow(this);
		login.resumeLogin();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.gotoMain();
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onNavButtonClick(View view) {
		this.getMyApplication().clearPageData();
		super.onNavButtonClick(view);
	}
}
