/*
 * Registration screen. onCreate binds the phone, password and code fields and attaches listeners
 * that validate input and post requests. Results come back through updateUi, which shows a
 * code-sent notice for code 1 and a success dialog for code 2. The code listener posts with type 1
 * and the submit listener with type 2, the same numbers updateUi switches on.
 */
package com.elnerel.spm.activity.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quararex.pay.R;

public class LoginSftRegActivity extends BaseLoginActivity {

	/**
	 * Package-private so the submit and code listeners can read the typed values.
	 */
	EditText phoneEdit;
	EditText passwdEdit;

	EditText veriCodeEdit;

	private Button submitButton;
	private CheckBox showPasswordCheck;

	private Button getVeriCodeButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_sft_register);
		setActivityTitle("新用户注册");
		backtoActivity = LoginActivity.class;

		phoneEdit = (EditText) findViewById(R.id.login_sfgreg_phone);
		passwdEdit = (EditText) findViewById(R.id.login_sfgreg_passwd);
		showPasswordCheck = (CheckBox) findViewById(R.id.login_sfgreg_passwd_show);
		submitButton = (Button) findViewById(R.id.login_sfgreg_submit);

		submitButton.setOnClickListener(new LoginSftRegSubmitListener(this));

		veriCodeEdit = (EditText) findViewById(R.id.etVeriCode);
		getVeriCodeButton = (Button) findViewById(R.id.btnGetVeriCode);

		getVeriCodeButton.setOnClickListener(new LoginSftRegVeriCodeListener(this));

	}

	/**
	 * Switches the password field between visible text and masked input based on the checkbox
	 * state. If the checkbox was not found, the field stays masked.
	 */
	public void showPassword(View v) {
		if (showPasswordCheck != null && showPasswordCheck.isChecked()) {
			// 显示明码
			passwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		else {
			// 显示密码(六个点)
			passwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	@Override
	public void updateUi(int rspCode, String msg) {

		// The progress bar is hidden for every response code, including codes not handled below.
		hideProgressBar();

		switch (rspCode) {
			case 1:
				showAlertDialog("验证码已发送!");
				break;
			case 2:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// Confirming this dialog goes through LoginSftRegDialogListener to gotoMain.
				builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("确认").setMessage("注册成功,请登陆!").setPositiveButton("确认", new LoginSftRegDialogListener(this))
						.show();
				break;

		}
	}

}
