package com.elnerel.spm.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.DeviceHelper;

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
		// The login broadcast goes out before the record request starts, so receivers hear of it
		// whatever the request's outcome.
		Intent loginok = new Intent(ACTION_LOGINED);
		sendBroadcast(loginok);
		
		HandlerRequest hr = new HandlerRequest();
		Bundle params = getParamsBundle();
		params.putString("UA", DeviceHelper.getUserAgent());
		String url = this.host + "/json/saveRequest.htm";
		Handler handler = getDefaultHandler();
		hr.execute(url, SAVE_RECORD, params, getHeader(), handler);
		
		// The login flow resumes straight after the request is started, without waiting for its
		// reply.
		this.openLoginFlow();
	}

	/** 保存登录记录的请求，应答无需处理 */
	private static final int SAVE_RECORD = 99;

	@Override
	protected void updateUi(int status, String content) {
		// Replies tagged SAVE_RECORD stop here; every other status reaches the base handling.
		if (status != SAVE_RECORD) {
			super.updateUi(status, content);
		}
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
		// Back always goes to the main screen, finishes this activity and consumes the key.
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
		// Account data is cleared before the base navigation handling runs.
		this.getMyApplication().clearAccountData();
		super.onNavButtonClick(view);
	}
}
