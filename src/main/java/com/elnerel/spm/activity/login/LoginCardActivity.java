/*
 * Second-step sign-in by security card. It shows three card positions taken from the AuthInfo
 * passed under LoginActivity.LOGIN_RESULT, collects a value for each and posts them with the
 * account to the card login path. Watchers on the first two inputs are each linked to the next
 * input. On success updateUi saves the login record; Back calls changeAccount1, and backtoActivity
 * is set to LoginActivity.
 */
package com.elnerel.spm.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.model.AuthInfo;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

/**
 * 安全卡登录
 *
 */
public class LoginCardActivity extends BaseLoginActivity {
	private EditText cardInput1;
	private EditText cardInput2;
	private EditText cardInput3;
	private AuthInfo loginResult;
    private TextView cardLabel1;
    private TextView cardLabel2;
    private TextView cardLabel3;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_card);
		cardInput1 = (EditText) findViewById(R.id.login_cardpost1);
		cardInput2 = (EditText) findViewById(R.id.login_cardpost2);
		cardInput3 = (EditText) findViewById(R.id.login_cardpost3);
		cardLabel1 = (TextView) findViewById(R.id.login_cardshow1);
		cardLabel2 = (TextView) findViewById(R.id.login_cardshow2);
		cardLabel3 = (TextView) findViewById(R.id.login_cardshow3);
		cardInput1.addTextChangedListener(createCardWatcher(cardInput2));
		cardInput2.addTextChangedListener(createCardWatcher(cardInput3));
		loginResult = (AuthInfo)this.getIntent().getSerializableExtra(LoginActivity.LOGIN_RESULT);
		this.setActivityTitle(getResources().getString(R.string.login_title_card));
		String ecardPos = loginResult.getEcardPos();
		if (StringUtils.isNotBlank(ecardPos)) {
			// ecardPos is split on |, and the labels are filled only when exactly three parts come
			// back (for example A1|B2|C3); otherwise they keep the layout's text.
			String[] loginCards = ecardPos.split("\\|");
			if(loginCards.length == 3){
				cardLabel1.setText(loginCards[0]);
				cardLabel2.setText(loginCards[1]);
				cardLabel3.setText(loginCards[2]);
			}
		}
		backtoActivity = LoginActivity.class;

	}

	private TextWatcher createCardWatcher(final View v) {
		// Each watcher is given the next input as its target.
		return new LoginCardWatcher(LoginCardActivity.this,v);
	}
	/**
	 * 执行登录操作
	 */
	public void login(View view) {
		// markCode is built as label:value pairs joined by |, for example A1:12|B2:34|C3:56. If
		// any input is blank, markCode stays null and an alert is shown instead of sending a
		// request.
		StringBuffer sb = new StringBuffer();
		String info1 = cardInput1.getText().toString();
		String info2 = cardInput2.getText().toString();
		String info3 = cardInput3.getText().toString();
		String markCode= null;
		if (StringUtils.isBlank(info1) || StringUtils.isBlank(info2) || StringUtils.isBlank(info3)) {
		} else {
			markCode = sb.append(cardLabel1.getText().toString()
					+ ":" + info1).append("|")
					.append(cardLabel2.getText().toString()
							+ ":" + info2).append("|")
					.append(cardLabel3.getText().toString()
							+ ":" + info3).toString();
		}


		if (StringUtils.isBlank(markCode)) {
			showAlertDialog("请输入安全卡信息!");
		} else {

			HandlerRequest httpRequest = new HandlerRequest();
			AuthInfo result = new AuthInfo();

			Bundle params = getParamsBundle();
			params.putString("username", loginResult.getAccount());
			params.putString("markCode", markCode);

			String uri = host + ApiPaths.loginCardPage;
			Handler handler = getDefaultHandler();
			showProgressBar(R.string.common_message_login, TYPE_PROGRESS_STYLE_CANCELABLE);
			httpRequest.execute(uri, 0,
					params, getHeader(), handler);

		}

	}

	/**
	 * 账号变更，处理返回
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) { // 捕捉返回事件按钮
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// changeAccount1 runs on the Back key-down, and the event still goes on to the default
			// handling afterward.
			this.changeAccount1();
		}
		return super.dispatchKeyEvent(event);

	}

	/**
	 * 登陆成功后回调
	 */
	@Override
	public void updateUi( String responseJson) {
		// The response body is not parsed here; the progress bar is hidden and saveLoginRecord is
		// called.
		Log.i("LoginActivity", "card login response received");
		hideProgressBar();
		this.saveLoginRecord();
	}
}
