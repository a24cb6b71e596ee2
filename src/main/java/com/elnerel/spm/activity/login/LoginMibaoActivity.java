package com.elnerel.spm.activity.login;

import android.os.Bundle;
import android.os.Handler;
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

public class LoginMibaoActivity extends BaseLoginActivity {
	private TextView promptText;
	private EditText ekeyPasswordInput;
	private AuthInfo loginResult;

	/**
	 * 切换到登陆流
	 */
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			changeAccount1();
		}
		return super.dispatchKeyEvent(event);
	}
	
	

	public void login(View view) {
		String ekeyPassword = ekeyPasswordInput.getText().toString();
		if (StringUtils.isBlank(ekeyPassword)) {
			showAlertDialog("请输入密保");
		} else {
			HandlerRequest request = new HandlerRequest();
			Bundle params = this.getParamsBundle();
			params.putString("username", loginResult.getAccount());
			params.putString("ekeySerialNum", loginResult.getEkeySerialNum());
			params.putString("ekeyType", "2");
			params.putString("ekeyValue", ekeyPassword);
			params.putString("ekeyRandomNum", loginResult.getEkeyRandomNum());
			String u = host + ApiPaths.loginCommonPage;
			Handler h = this.getDefaultHandler();
			this.showProgressBar(R.string.common_message_login, TYPE_PROGRESS_STYLE_CANCELABLE);
			request.execute(u, 0, params, getHeader(), h);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_mibao);
		promptText = (TextView) this.findViewById(R.id.login_ekeyposit);
		ekeyPasswordInput = (EditText) this
				.findViewById(R.id.login_ekeypassword);
		loginResult = (AuthInfo) this.getIntent().getSerializableExtra(
				LoginActivity.LOGIN_RESULT);
		
		String randomNum = loginResult.getEkeyRandomNum();
		String prompt = "请依次输入您的动态密码" + randomNum + "位置上对应的数字：";
		promptText.setText(prompt);
		this.setActivityTitle(this.getResources().getString(R.string.login_title_mibao));
		backtoActivity = LoginActivity.class;
	}

	@Override
	public void updateUi(String strResult) {
		Log.i("LoginMibaoActivity", strResult);
		hideProgressBar();
		saveLoginRecord();
	}
}
