package com.elnerel.spm.activity.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quararex.pay.R;
import com.elnerel.spm.ui.FormHelper;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.PasswordStore;
import com.elnerel.spm.util.StringUtils;

/**
 * 忘记密码
 *
 */
public class ForgetPwdActivity extends BaseLoginActivity {
	private EditText accountInput;
	private EditText newPasswordInput;
	
	/**
	 * 提交修改密码
	 * @param view
	 */
	public void doForgetPassword(View view) {
		FormHelper.beforeSubmit(this);
		String account = accountInput.getText().toString();
		String password = newPasswordInput.getText().toString();
		
		// An empty account or password ends here with an alert, and no SMS is sent.
		if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password)) {
			this.showAlertDialog("账户名和密码不可为空!");
			return ;
		}else{
			// The success dialog follows as soon as this call returns. Back cannot dismiss it;
			// only OK does, and its listener gets this activity.
			PasswordStore.sendPasswordSms(this, account, password);
			new AlertDialog.Builder(this).setTitle("提示信息")
			.setMessage(R.string.success_to_modify_password)
			.setCancelable(false)
			.setPositiveButton(R.string.ok, new ForgetPwdFinishListener(this))
			.show();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("ForgetPwdActivity","onCreate.............");
		setContentView(R.layout.login_forget_password);
		// doForgetPassword and showPassword both use these fields, so they must be found here
		// first.
		this.accountInput = (EditText)findViewById(R.id.login_forget_password_account);
		this.newPasswordInput = (EditText)findViewById(R.id.login_forget_password_newpasswd);
		setActivityTitle(getResources().getString(R.string.login_title_forget_password));
		
	}
	
	public void showPassword(View v)
	{
		CheckBox chbox = (CheckBox)findViewById(R.id.login_forget_password_show);
		// A missing checkbox and an unchecked one both leave the password masked.
		if(chbox != null && chbox.isChecked())
			this.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		else
			this.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);		
	}
}
