/*
 * Collects a phone top-up card's number, password and face value to credit the account held in the
 * shared recharge order. onCreate copies the chosen channel into that order, shows the target
 * account and channel name, and binds the amount spinner and submit button. The submit listener is
 * handed this activity, and validateInput checks the fields. The positive dialog button posts the
 * card to the depositWalletByCard path, and updateUi then records the recipient in history and
 * opens the success screen.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.common.ContactHistory;
import com.elnerel.spm.activity.common.PaySuccessActivity;
import com.elnerel.spm.adapter.AmountAdapter;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

/**
 * <p>
 * 电话充值卡
 * </p>
 * 
 */
public class PhoneCardActivity extends BaseSpmActivity {

	private TextView targetAccountView;

	private TextView cardLabelView;

	EditText cardNoInput;

	EditText cardPwdInput;

	Spinner amountSpinner;

	private Button submitButton;

	// 校验卡号和密码，出错时提示并返回 false
	static boolean validateInput(PhoneCardActivity activity) {
		// The card number fails when blank, but the password only when empty, so an all-space
		// password passes this check.
		boolean valid = false;
		if (StringUtils.isBlank(activity.cardNoInput.getText().toString())) {
			activity.cardNoInput.requestFocus();
			activity.showAlertDialog(activity.getResources().getString(R.string.recharge_wallet_cardno_error));
		} else if (StringUtils.isEmpty(activity.cardPwdInput.getText().toString())) {
			activity.cardPwdInput.requestFocus();
			activity.showAlertDialog(activity.getResources().getString(R.string.recharge_wallet_passwd_error));
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);

		switch (which) {
		case R.id.positiveButton:
			// 提交支付请求
			RechargeOrderVo order = (RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key");

			// The spinner position indexes phone_card_amount_values, the same array handed to
			// AmountAdapter as its values, so position 0 maps to the first value.
			int index = amountSpinner.getSelectedItemPosition();

			String amount = getResources().getStringArray(R.array.phone_card_amount_values)[index];

			// Only the card number is trimmed; the password is sent exactly as typed.
			String cardNo = cardNoInput.getText().toString().trim();
			String cardPwd = cardPwdInput.getText().toString();
			// The record key holds the channel code saved in onCreate and is sent as the carrier
			// type.
			String cardType = order.getRecordKey();
			String targetPtid = order.getAccountId();

			HandlerRequest httpRequest = new HandlerRequest();
			Bundle params = getParamsBundle();
			params.putString("cardNo", cardNo);
			params.putString("cardPwd", cardPwd);
			params.putString("carrierType", cardType);
			// The selected face value goes out as both cardValue and amount.
			params.putString("cardValue", amount);
			params.putString("amount", amount);
			params.putString("targetptid", targetPtid);

			showProgressBar();
			httpRequest.execute(host + ApiPaths.depositWalletByCard, 0, params, getHeader(), getDefaultHandler());

			break;
		default:
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_wallet_pay_channel_phonecard);

		setActivityTitle(getResources().getString(R.string.recharge_wallet_title_home));

		// Any exception while copying the intent extras into the order is swallowed, and the
		// screen still renders from the stored order below.
		try {
			Intent intent = getIntent();
			String code = intent.getStringExtra("channelCode");
			String name = intent.getStringExtra("channelName");
			RechargeOrderVo order = (RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key");
			order.setRecordKey(code);
			order.setPayee(name);
		} catch (Exception e) {
		}

		RechargeOrderVo order = (RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key");

		targetAccountView = (TextView) findViewById(R.id.targetAccountTxt);
		targetAccountView.setText(order.getAccountId());

		cardLabelView = (TextView) findViewById(R.id.cardLabelTxt);
		cardLabelView.setText(order.getPayee());

		cardNoInput = (EditText) findViewById(R.id.cardNoInput);
		cardPwdInput = (EditText) findViewById(R.id.cardPwdInput);
		amountSpinner = (Spinner) findViewById(R.id.amountSlc);

		submitButton = (Button) findViewById(R.id.submitBtn);

		// 初始化控件
		AmountAdapter adapter = new AmountAdapter(this, R.array.phone_card_amount_labels, R.array.phone_card_amount_values, "面额：{0}");
		amountSpinner.setAdapter(adapter);

		submitButton.setOnClickListener(new PhoneCardConfirmListener(this));
	}

	@Override
	protected void updateUi(String responseData) {
		// responseData is not read here; the order's user id is written to history before the
		// success screen opens.
		ContactHistory.addHistory("recharge_wallet_history",
				((RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key")).getUserId(), this);

		Intent intent = new Intent(this, PaySuccessActivity.class);
		intent.putExtra("app_title", getResources().getString(R.string.txt_menu_04));
		intent.putExtra("subTitle", getResources().getString(R.string.result_recharge_wallet_subtitle));
		startActivity(intent);
		hideProgressBar();
	}
}
