/*
 * Runs the transfer screen: a contacts helper supplies the target account and balance, the user
 * types amount and pay password, and TransferClickListener validates them before asking for
 * confirmation. Confirming sends the transfer request as content type 2 and hides the button,
 * which updateUi or businessError shows again. Every response goes through the helper first, and a
 * type 2 response marks success. Two server error codes for an unregistered or inactive mobile
 * target offer an SMS notice or a new contact instead of the generic error.
 */
package com.elnerel.spm.activity.transfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.common.TransferContactsHelper;
import com.elnerel.spm.dialog.DialogBuilder;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseSpmActivity {

	private AutoCompleteTextView targetAccountEdit;
	EditText amountEdit;
	EditText payPwdEdit = null;
	private LinearLayout sendMsgLayout;
	private CheckBox sendMsgCheckBox;
	private TextView forgetPayPwdText = null;
	private Button transferButton = null;
	/**
	 * Set once a transfer response arrives; only then does the negative dialog button leave the
	 * screen.
	 */
	private boolean transferSucceeded = false;
	TransferContactsHelper transferController;
	/**
	 * Values captured by TransferClickListener at click time; the confirm button and businessError
	 * read these rather than the live fields.
	 */
	String targetAccount;
	String amount;
	String payPasswd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer);
		backtoActivity = SpmActivity.class;
		setActivityTitle(getResources().getString(R.string.txt_menu_01));

		targetAccountEdit = (AutoCompleteTextView) findViewById(R.id.targetAccountEdit);
		amountEdit = (EditText) findViewById(R.id.transferAmountEdit);
		payPwdEdit = (EditText) findViewById(R.id.payPwdEdit);
		transferButton = (Button) findViewById(R.id.transferBtn);
		forgetPayPwdText = (TextView) findViewById(R.id.forgetPayPwdTxt);
		sendMsgLayout = (LinearLayout) findViewById(R.id.transfer_ll_send_msg);
		sendMsgCheckBox = (CheckBox) findViewById(R.id.transfer_ck_send_msg);
		transferButton.setOnClickListener(new TransferClickListener(this));
		forgetPayPwdText.setOnClickListener(new ForgetPayPwdListener(this));
		transferController = new TransferContactsHelper(this);
		transferController.requestHistory(1, "Y");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void updateUi(int contentType, String result) {
		// Every response restores the button hidden when the transfer was sent, whatever its
		// content type.
		hideProgressBar();
		transferButton.setVisibility(View.VISIBLE);
		transferController.handleResponse(result, contentType);
		// 2: 转账请求的返回
		if (contentType == 2) {
			transferSucceeded = true;
			showAlertDialog(getResources().getString(R.string.transfer_success));
		}
	}

	protected final boolean validateTransfer(String targetAccount,
			String amount, String payPasswd) {
		boolean validated = false;
		// Checks run in the order target, amount, decimal format, balance, password; only the
		// first failure is shown and its field focused.
		if (StringUtils.isBlank(targetAccount)) {
			showAlertDialog(getResources().getString(
					R.string.validate_input_target_account));
			targetAccountEdit.requestFocus();
		} else if (StringUtils.isBlank(amount)) {
			showAlertDialog(getResources().getString(
					R.string.validate_input_amount));
			amountEdit.requestFocus();
		} else {

			// 判断转账金额的格式：有小数点时，小数点后须有一到两位
			if (amount.trim().indexOf(".") != -1) {
				String dot = amount.trim()
						.substring(amount.trim().indexOf("."));
				if (dot == null || dot.length() > 3 || dot.length() == 1) {
					showAlertDialog("转账金额格式不对,小数点后最多只可两位!");
					amountEdit.requestFocus();
					return validated;
				}
			}
			// Compares against the balance the helper last loaded; an amount equal to the balance
			// passes.
			double balance = transferController.getBalance();
			double transferAmount = Double.parseDouble(amount);
			if (transferAmount > balance) {
				showAlertDialog("钱包余额不足.");
			} else {
				if (StringUtils.isBlank(payPasswd)) {
					showAlertDialog(getResources().getString(
							R.string.validate_input_pay_passwd));
					payPwdEdit.requestFocus();
				} else {
					validated = true;
				}
			}
		}
		return validated;
	}

	@Override
	protected void businessError(JSONObject response) {
		hideProgressBar();
		transferButton.setVisibility(View.VISIBLE);
		try {
			// Only the two codes below with a mobile-number target get the notify dialog; anything
			// else, including a JSON failure, falls through to the base handling.
			if (response.has(ResponseKey.RESULT_CODE.getKey())) {
				String errorCode = response.getString(ResponseKey.RESULT_CODE
						.getKey());
				// 对方手机号未注册
				if ("AI000017".equals(errorCode)
						&& AmountFormatter.isMobileNumber(targetAccount)) {
					// Type 2 selects the unregistered-recipient SMS text and type 1 the
					// not-activated one in SmsNotifyListener.
					showNotifyDialog(response
							.getString(ResponseKey.RESULT_MESSAGE.getKey()), 2);
					return;
				// 对方手机号未激活
				} else if ("5555".equals(errorCode)
						&& AmountFormatter.isMobileNumber(targetAccount)) {
					showNotifyDialog(response
							.getString(ResponseKey.RESULT_MESSAGE.getKey()), 1);
					return;
				}
			}
		} catch (JSONException e) {
			Log.e("BaseSpmActivity.businessError", e.getMessage());
		}
		super.businessError(response);
	}

	/**
	 * The positive button texts the target through SmsNotifyListener; the negative one reopens the
	 * contact picker.
	 */
	private void showNotifyDialog(CharSequence errorMsg, int smsType) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle("温馨提示");
		builder.setIcon(getResources().getDrawable(R.drawable.title_icon));
		builder.setMessage(errorMsg);
		builder.setPositiveButton("短信通知对方", new SmsNotifyListener(this,
				smsType));
		builder.setNegativeButton("重新选择", new ReselectListener(this));
		builder.create().show();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back key down calls gotoMain but the event is still passed to super.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			gotoMain();
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		transferController.onActivityResult(requestCode, data);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		switch (which) {
		// Sends the values captured at the last transfer click, not the current field contents,
		// under content type 2 so updateUi recognises the reply.
		case R.id.positiveButton:
			HandlerRequest request = new HandlerRequest();
			Bundle bundle = getParamsBundle();
			bundle.putString("amount", amount);
			bundle.putString("targetAccount", targetAccount);
			bundle.putString("payPasswd", payPasswd);
			bundle.putString("sendMsgFlag",
					sendMsgCheckBox.isChecked() ? "Y" : "N");
			showProgressBar();
			request.execute(host + ApiPaths.transAccount, 2, bundle,
					this.getHeader(), getDefaultHandler());
			// Hidden so the transfer can't be resubmitted while the request is in flight.
			transferButton.setVisibility(View.GONE);
			break;
		case R.id.negativeButton:
			// Leaves the screen only once a transfer has succeeded; otherwise nothing more is done
			// here.
			if (transferSucceeded) {
				gotoMain();
			}
			break;
		default:
			break;
		}
	}

}
