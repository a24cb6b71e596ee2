package com.elnerel.spm.activity.login;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

public class LoginSftFtPwd2Activity extends BaseLoginActivity {
	EditText verifyCodeInput;
	private EditText passwordInput;
	private CheckBox showPasswordCheckBox;
	private String account;
private ContentObserver smsObserver;

	   /* 
	     * 用来接收短信,并截获短信中的验证码
	     */
	public ContentObserver getContentObserver()
	{
		
		SmsCodeListener smsCodeListener =new SmsCodeListener(this);
		
		smsObserver = new SmsCodeObserver(new Handler(),smsCodeListener);
		return smsObserver;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_forget_sft_psw_step2);
		this.setActivityTitle("忘记密码");
		passwordInput = (EditText) this
				.findViewById(R.id.login_forget_sft_pwd2_password);
		showPasswordCheckBox = (CheckBox) this
				.findViewById(R.id.login_forget_sft_pwd2_password_show);
		verifyCodeInput = (EditText) this
				.findViewById(R.id.login_forget_sft_pwd2_vericode);
		submitButton = (Button) this
				.findViewById(R.id.login_forget_sft_pwd2_submit);
		submitButton.setOnClickListener(new LoginSftFtPwd2SubmitListener(this));

		account = this.getIntent().getStringExtra("account");
		
		
		registerContentObserver();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(smsObserver !=null){
			getContentResolver().unregisterContentObserver(smsObserver);	
		}
		
	}

	public void registerContentObserver()
	{
		Uri uri = Uri.parse("content://sms");
		getContentResolver().registerContentObserver(uri,true,getContentObserver());
	}
	
	public void showPassword(View view) {
		if (showPasswordCheckBox != null && showPasswordCheckBox.isChecked()) {
			passwordInput
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	private Button submitButton;

	public void submitFgPwd() {
		if (StringUtils.isBlank(account)) {
			this.showAlertDialog("请输入需要找回密码的账号!");
		} else if (StringUtils.isBlank(verifyCodeInput.getText().toString())) {
			this.showAlertDialog("请输入验证码!");
		}
		else if(!AmountFormatter.isValidPassword(passwordInput.getText().toString())){
			this.showAlertDialog("密码不正确,最少6位,包含数字和字符");
		}else {
			HandlerRequest request = new HandlerRequest();
			Bundle params = this.getParamsBundle();
			params.putString("account", account);
			params.putString("passwd", passwordInput.getText().toString()
					.trim());
			params.putString("verifyCode", verifyCodeInput.getText().toString()
					.trim());
			String u = host + "/nlauth/login/sft/resetpwd.htm";
			Handler h = this.getDefaultHandler();
			showProgressBar(R.string.common_message_login, TYPE_PROGRESS_STYLE_CANCELABLE);
			request.execute(u, 0, params, getHeader(), h);
		}
	}

	@Override
	public void updateUi( String strResult) {
		hideProgressBar();
		Log.i("LoginA8Activity", strResult);
		showAlertDialog("密码重置已成功,请重新登陆!");
		LoginFlow.updateLoginState(this, true);
	}

}
