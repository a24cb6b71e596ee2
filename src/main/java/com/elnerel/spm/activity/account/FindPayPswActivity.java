/*
 * Resets the payment password with an SMS-style verification code. The get-code button calls
 * requestVeriCode, which posts the request, disables the button for a 60-second countdown and
 * saves the send time in the application object store. onCreate reads that time back so reopening
 * the screen resumes the remaining countdown. Submit runs submitNewPayPwd, which checks the
 * password and the six-digit code before posting both. A non-zero flag in updateUi marks success,
 * and the next dialog click then finishes the activity.
 */
package com.elnerel.spm.activity.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.util.Date;

public class FindPayPswActivity extends BaseSpmActivity {

	/*
	 * 支付密码
	 */
	EditText newPwdInput;

	/*
	 * 显示密码 CheckBox
	 */
	CheckBox showPwdCheck;

	/*
	 * 验证码
	 */
	EditText veriCodeInput;

	/*
	 * 获取验证码按钮
	 */
	Button getCodeButton;

	/*
	 * 提交按钮
	 */
	Button submitButton;

	/**
	 * 修改密码成功
	 */
	boolean finished = false;

	/**
	 * 倒计时计时器
	 */
	private CountDownTimer countDownTimer = null;

	/**
	 * 初始化倒计时
	 */
	final void startCountdown(int seconds) {

		// Nothing in this class re-enables the button.
		getCodeButton.setEnabled(false);

		// 计时器
		int milliseconds = seconds * 1000;
		// Seconds are converted to milliseconds, for example 45 becomes 45000; the new timer
		// replaces the field without touching any earlier one.
		countDownTimer = new VeriCodeCountDownTimer(this, milliseconds);
		countDownTimer.start();
	}

	/**
	 * 请求发送验证码，并开始60秒倒计时
	 */
	static void requestVeriCode(FindPayPswActivity activity) {
		HandlerRequest handlerRequest = new HandlerRequest();
		Bundle bundle = activity.getParamsBundle();
		String requestUrl = activity.host + ApiPaths.findPayPwdVeriCode;
		Handler handler = activity.getDefaultHandler();
		Logger.debug("FindPayPswActivity", "requestGetVeriCodePostMessage");
		handlerRequest.execute(requestUrl, 0, bundle, activity.getHeader(), handler);
		// The countdown starts right after the request is posted, whatever the response turns out
		// to be.
		activity.startCountdown(60);
		// Stored as epoch milliseconds in the application-wide store, so onCreate can compute the
		// time left after the screen is reopened.
		activity.getMyApplication().putObject(
				"KEY_S_CONTEXT_FINDPAYPWD_SENDCODE",
				Long.valueOf(new Date().getTime()));
	}

	/**
	 * 校验输入后提交新支付密码
	 */
	static void submitNewPayPwd(FindPayPswActivity activity) {
		// Checks run in order (empty, then format, then too simple, then verification code), and
		// only the first failure is reported.
		if (StringUtils.isEmpty(activity.newPwdInput.getText().toString())) {
			activity.showAlertDialog(R.string.pwd_dialog_title,
					R.string.pwd_newPayPwdEmpty);
		} else if (!AmountFormatter.isValidPassword(activity.newPwdInput.getText()
				.toString())) {
			activity.showAlertDialog(R.string.pwd_dialog_title,
					R.string.pwd_newPayPwdFormatError);
		} else if (!AmountFormatter.isAboveMinimum(activity.newPwdInput.getText()
				.toString())) {
			activity.showAlertDialog(R.string.pwd_dialog_title,
					R.string.pwd_newPayPwdTooSimple);
		} else {
			// The code must be exactly six digits; \d matches ASCII digits only by default, so
			// "12345" or "12345a" shows the code error and sends nothing.
			String veriCode = activity.veriCodeInput.getText().toString();
			// 验证码须为6位数字
			if (StringUtils.isEmpty(veriCode) || !veriCode.matches("^\\d{6}$")) {
				activity.showAlertDialog(R.string.pwd_dialog_title,
						R.string.verify_code_error);
			} else {
				activity.showProgressBar(R.string.loading_post, TYPE_PROGRESS_STYLE_CANCELABLE);
				HandlerRequest handlerRequest = new HandlerRequest();
				Bundle bundle = activity.getParamsBundle();
				bundle.putString("validateCode", activity.veriCodeInput.getText()
						.toString());
				bundle.putString("newPassword", activity.newPwdInput.getText()
						.toString());
				String requestUrl = activity.host + ApiPaths.findPayPwd;
				Handler handler = activity.getDefaultHandler();
				Logger.debug("FindPayPswActivity", "requestFindPayPwdPostMessage");
				// Posted with 1 as the second argument, where the code request uses 0.
				handlerRequest.execute(requestUrl, 1, bundle,
						activity.getHeader(), handler);
			}
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		// finished becomes true only on success, so dismissing the success dialog closes the
		// screen while other dialogs just close.
		if (finished) {
			this.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_find_pay_psw);
		setActivityTitle(getString(R.string.account_findPayPwd));

		// 新支付密码
		newPwdInput = (EditText) findViewById(R.id.etNewPwd);

		// 是否显示密码
		showPwdCheck = (CheckBox) findViewById(R.id.cbShowPwd);

		veriCodeInput = (EditText) findViewById(R.id.etVeriCode);

		getCodeButton = (Button) findViewById(R.id.btnGetVeriCode);

		submitButton = (Button) findViewById(R.id.btnSubmit);

		showPwdCheck
				.setOnCheckedChangeListener(new FindPayPswVisibilityListener(
						this));

		getCodeButton.setOnClickListener(new GetVeriCodeClickListener(this));

		submitButton
				.setOnClickListener(new FindPayPswSubmitClickListener(this));

		Object startTime = getMyApplication().getObject(
				"KEY_S_CONTEXT_FINDPAYPWD_SENDCODE");
		if (startTime != null) {
			// The value was stored as a Long, so its string form parses back to epoch
			// milliseconds.
			long start = Long.parseLong(startTime.toString());
			// Example: a code sent 20.4 seconds ago gives (start + 60000 - now) / 1000 = 39.6,
			// truncated to 39, so the countdown resumes at 39; after 60 seconds the result is 0 or
			// less and the button stays enabled.
			int seconds = (int) ((start + 60 * 1000 - new Date().getTime()) / 1000);
			if (seconds > 0) {
				startCountdown(seconds);
			}
		}
	}

	@Override
	protected void updateUi(int flag, String response) {
		Logger.debug("FindPayPswActivity", "updateUi");

		// A zero flag does nothing here, not even hiding the progress bar; any non-zero flag is
		// treated as a successful change.
		if (flag != 0) {
			this.hideProgressBar();

			finished = true;
			showAlertDialog(R.string.pwd_dialog_title,
					R.string.pwd_payPwdModifySuccess);

			// 输入框清空
			newPwdInput.setText("");
			// Both inputs are cleared so the submitted password and code do not stay on screen
			// behind the dialog.
			veriCodeInput.setText("");
		}

	}

}
