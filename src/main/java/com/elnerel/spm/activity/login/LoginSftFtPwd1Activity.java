package com.elnerel.spm.activity.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import org.json.JSONObject;

public class LoginSftFtPwd1Activity extends BaseLoginActivity {
	EditText accountInput;
	private Button submitButton;

	/**
	 * 带着账号进入重置密码第二步
	 */
	static void openResetStep(LoginSftFtPwd1Activity activity) {
		String account = activity.accountInput.getText().toString();
		Intent intent = new Intent();
		intent.setClassName(activity, LoginSftFtPwd2Activity.class.getName());
		intent.putExtra("account", account);
		activity.startActivity(intent);
	}

	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			LoginFlow.updateLoginState(this, true);
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_forget_sft_psw_step1);
		this.setActivityTitle("忘记密码");
		backtoActivity = LoginActivity.class;
		accountInput = (EditText) this
				.findViewById(R.id.login_forget_sft_pwd1_account);
		submitButton = (Button) this
				.findViewById(R.id.login_forget_sft_pwd1_submit);
		submitButton.setOnClickListener(new LoginSftFtPwd1SubmitListener(this));
	}

	public void submitAccount() {
		this.showProgressBar();
		String account = accountInput.getText().toString();
		if (StringUtils.isBlank(account)) {
			hideProgressBar();
			this.showAlertDialog("请输入需要找回密码的账号!");
		} else {
			HandlerRequest request = new HandlerRequest();
			Bundle params = this.getParamsBundle();
			params.putString("account", account);
			String u = host + "/nlauth/login/sft/sendverifycode.htm";
			Handler h = this.getDefaultHandler();
			request.execute(u, 0, params, getHeader(), h);
		}
	}

	@Override
	public void updateUi( String strResult) {
		hideProgressBar();
		Log.i("LoginSftFtPwd1Activity", strResult);
		try {
			JSONObject result = new JSONObject(strResult);
			if (result.has(ResponseKey.RESULT.getKey())) {
				JSONObject resultData = result
						.getJSONObject(ResponseKey.RESULT.getKey());
				String verifyType = resultData
						.getString("verifyType");
				String verifyEntry = resultData
						.getString("verifyEntry");
				
				String verifyMethod ="手机";

				if("1".equals(verifyType)){
					verifyMethod ="邮箱";
				} 
				
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("确认")
						.setMessage("验证码已经发送到你的"+verifyMethod+"["+verifyEntry+"],请在后续操作中填入对应验证码后继续")
						.setPositiveButton("确认",new LoginSftFtPwd1DialogListener(this)).show();
			}


		} catch (Exception e) {
			this.showAlertDialog("服务返回错误,请稍后再试!");
		}


	}

}
