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

public class LoginA8Activity extends BaseLoginActivity {
	private AuthInfo ekeyInfo;
	private EditText ekeyPasswordInput;
	private TextView ekeyPositionText;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.login_a8);
		
		this.ekeyPositionText = (TextView) findViewById(R.id.login_ekeyposit);
		this.ekeyPasswordInput = (EditText) findViewById(R.id.login_ekeypassword);
		// The starting intent must carry an AuthInfo under "LOGIN_RESULT". The next lines and
		// login() use it without a null check.
		this.ekeyInfo = (AuthInfo) getIntent().getSerializableExtra("LOGIN_RESULT");
		
		this.ekeyPositionText.setText(ekeyInfo.getEkeyRandomNum());
		this.setActivityTitle(this.getResources().getString(R.string.login_title_a8));
		this.backtoActivity = LoginActivity.class;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the down event calls changeAccount1, so one press and release runs it once. The
		// event still goes to super for its normal back handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			this.changeAccount1();
		}
		return super.dispatchKeyEvent(event);
	}

	
	public void login(View view) {
		String userPassword = this.ekeyPasswordInput.getText().toString();
		// An empty code ends here with an alert before any request or progress bar.
		if(StringUtils.isEmpty(userPassword)){
			this.showAlertDialog("请输入密保");
			return ;
		}
		HandlerRequest hr = new HandlerRequest();

		// add the ekey parameters
		Bundle params = this.getParamsBundle();
		params.putString("username", this.ekeyInfo.getAccount());
		params.putString("ekeySerialNum", ekeyInfo.getEkeySerialNum());
		params.putString("ekeyType", "6");
		params.putString("ekeyValue", userPassword);
		// This is the same random number shown to the user in onCreate.
		params.putString("ekeyRandomNum", ekeyInfo.getEkeyRandomNum());
		
		String url = this.host + ApiPaths.loginCommonPage;
		
		// the Handler object that receives the result
		Handler handler = this.getDefaultHandler();
		
		// show the progress bar
		this.showProgressBar(R.string.common_message_login, TYPE_PROGRESS_STYLE_CANCELABLE);
		
		// execute the task
		hr.execute(url, 0, params, this.getHeader(), handler);
	}
	
	@Override
    public void updateUi(String result) {
		// The result is only logged. Every reply hides the progress bar and goes on to
		// saveLoginRecord, which broadcasts the login and resumes the flow.
		this.hideProgressBar();
		Log.i("LoginA8Activity", result);
		this.saveLoginRecord();
    }
}
