/*
 * Collects a coupon transfer, taking the target account and balance from TransferContactsHelper
 * and the amount from a text field. doSubmit validates the amount, stores it in a
 * CouponTransferRequest and posts it with request code 1. updateUi handles that reply: it rejects
 * a transfer back to the sender's own account and otherwise opens CouponTransferConfirmActivity
 * with the request. The helper also receives every reply and every activity result, and it reloads
 * the coupon history on each resume.
 */
package com.elnerel.spm.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.common.TransferContactsHelper;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

public class CouponTransferActivity extends BaseSpmActivity {
	private Button submitButton;
	private TransferContactsHelper accountHelper;
	private EditText amountEditText;
	/**
	 * Built in doSubmit and read in updateUi, so a code-1 reply relies on a submit having created
	 * it first.
	 */
	private CouponTransferRequest transferInfo;

	final void doSubmit() {
		boolean flag = true;
		if (StringUtils.isEmpty(this.accountHelper.getAccount())) {
			showAlertDialog("输入方账号不可为空!");
			flag = false;
		} else {
			String s = amountEditText.getText().toString();
			if (StringUtils.isEmpty(s)) {
				showAlertDialog("点券数量不可为空,并且必须为100的整数倍，请重新输入!");
				amountEditText.requestFocus();
				flag = false;
			} else {
				Long amountValue = Long.parseLong(s);
				// Accepts 100 to 5000 in steps of 100: 150 fails the multiple check, 5100 fails
				// the limit, and 300 moves on to the balance check.
				if (amountValue < 100L || amountValue % 100L != 0L) {
					showAlertDialog("点券数量必须为100的整数倍，请重新输入!");
					amountEditText.requestFocus();
					flag = false;
				} else if (amountValue > 5000L) {
					showAlertDialog("点券数量单次不可超过5000!");
					amountEditText.requestFocus();
					flag = false;
				} else {
					Double balance = this.accountHelper.getBalance();
					// Rejects any amount above the balance and any balance below 1; for example,
					// 300 against a balance of 200.0 is refused.
					if (Integer.valueOf(
							Integer.parseInt(s)).intValue() > balance
							|| balance < 1) {
						showAlertDialog("点券余额不足，请重新输入!");
						amountEditText.requestFocus();
						flag = false;
					}
				}
			}
		}
		if (flag) {
			this.transferInfo = new CouponTransferRequest();
			this.transferInfo.setAmount(Integer
					.parseInt(this.amountEditText.getText().toString().trim()));
			// The balance is cast to int, so 250.7 is stored as 250.
			this.transferInfo.setBalance((int) this.accountHelper.getBalance());
			this.transferInfo.setToUser(this.accountHelper.getAccount());
			showProgressBar();
			HandlerRequest request = new HandlerRequest();
			Bundle bundle = getParamsBundle();
			bundle.putString("amount", "" + this.transferInfo.getAmount());
			bundle.putString("targetAccount",
					this.transferInfo.getToUser());
			showProgressBar();
			// Request code 1 is the one updateUi treats as the transfer-info reply.
			request.execute(this.host + "/json/coupon/getTransInfo.htm", 1,
					bundle, getHeader(), getDefaultHandler());
		}
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		// A key-down of key code 4 goes to the main screen, and the event is still passed on to
		// super.
		if ((event.getAction() == 0)
				&& (event.getKeyCode() == 4))
			gotoMain();
		return super.dispatchKeyEvent(event);
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code and data are forwarded; the helper does not receive resultCode.
		this.accountHelper.onActivityResult(requestCode, data);
	}

	public void onCreate(Bundle savedInstanceState) {
		Log.i("CouponTransferActivity", "onCreate....");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_coupon_transfer);
		setActivityTitle(R.string.txt_menu_20);
		this.amountEditText = ((EditText) findViewById(R.id.coupon_transfer_amount));
		this.submitButton = ((Button) findViewById(R.id.coupon_transfer_btn_submit));
		this.submitButton
				.setOnClickListener(new CouponTransferSubmitListener(this));
		this.accountHelper = new TransferContactsHelper(this);
		backtoActivity = SpmActivity.class;
	}

	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the one right after onCreate, so the history is
		// requested each time the activity returns to the foreground.
		this.accountHelper.requestCouponHistory("Y");
	}

	protected void updateUi(int requestCode, String response) {
		hideProgressBar();
		// The helper sees every reply, including code 1, before the self-transfer check below.
		this.accountHelper.handleResponse(response, requestCode);
		if (requestCode == 1) {
			json2Bean(response, this.transferInfo);
			// Comparing through "" + value turns null into the text "null", so two missing
			// accounts count as equal and block the transfer.
			if ((("" + this.transferInfo.getFromUser()).equals(""
					+ this.transferInfo.getToUser()))
					|| (("" + this.transferInfo.getFromUser()).equals(""
							+ this.transferInfo.getToUserPtid()))) {
				showAlertDialog("转入方账号与转出方账号不能相同，请修改转入方账号!");
			} else {
				Intent intent = new Intent();
				intent.setClass(this, CouponTransferConfirmActivity.class);
				intent.putExtra("KEY_S_COMMON_REQUEST",
						this.transferInfo);
				startActivity(intent);
			}
		}
	}
}
