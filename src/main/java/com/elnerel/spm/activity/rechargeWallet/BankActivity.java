/*
 * Bank channel screen for topping up a wallet. onCreate writes the intent's channel code and
 * channel name onto the shared order under "recharge_wallet_order_key", as recordKey and payee. It
 * then shows the target account id and bank name. amountInput and validateAmount are
 * package-private, so listeners in this package such as BankSubmitListener can reach them. When
 * the confirm dialog's positive button comes back through onClick, BankFinishActivity opens; every
 * other button does nothing.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

public class BankActivity extends
		com.elnerel.spm.BaseSpmActivity {

	private TextView targetAccountText;
	private TextView bankNameText;
	EditText amountInput;
	private Button submitButton;

	// Shows an alert and returns false when no amount was entered.
	boolean validateAmount() {
		boolean valid;
		// Only emptiness is checked here, so any non-empty text, such as "0", counts as valid.
		if (StringUtils.isEmpty(amountInput.getText().toString())) {
			showAlertDialog(getResources().getString(R.string.validate_input_amount));
			valid = false;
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
			startActivity(new Intent(this, BankFinishActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_wallet_pay_channel_bank);
		setActivityTitle(getResources().getString(
				R.string.recharge_wallet_title_home));

		Intent it = getIntent();
		String channelCode = it.getStringExtra("channelCode");
		String channelName = it.getStringExtra("channelName");
		RechargeOrderVo order = (RechargeOrderVo) this.getMyApplication().getObject(
				"recharge_wallet_order_key");
		// recordKey holds the channel code. BankFinishActivity later compares it with bank codes
		// and sends it as bankCode.
		order.setRecordKey(channelCode);
		order.setPayee(channelName);
		RechargeOrderVo payOrder = (RechargeOrderVo) this.getMyApplication()
				.getObject("recharge_wallet_order_key");
		targetAccountText = (TextView) findViewById(R.id.targetAccountTxt);
		targetAccountText.setText(payOrder.getAccountId());

		bankNameText = (TextView) findViewById(R.id.bankNameTxt);
		bankNameText.setText(payOrder.getPayee());

		amountInput = (EditText) findViewById(R.id.rechargeAmountInput);

		submitButton = (Button) findViewById(R.id.submitBtn);
		submitButton.setOnClickListener(new BankSubmitListener(this));
		
	}

}
