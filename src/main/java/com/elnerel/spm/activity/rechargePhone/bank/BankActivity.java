/*
 * Shows a phone-recharge order that will be paid through a bank channel. onCreate takes the shared
 * order from the application object store under "recharge_phone_order_key", writes the channel
 * code and name from the launching intent onto it, and fills the phone, bank and amount labels.
 * The pay button's PayButtonListener opens a confirm dialog, and this activity's onClick routes
 * that dialog's buttons. updateUi takes a server response, stores the discounted amount on the
 * same shared order, and shows that amount.
 */
package com.elnerel.spm.activity.rechargePhone.bank;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.rechargePhone.DepositInfo;
import com.elnerel.spm.activity.rechargePhone.PayChannelActivity;
import com.elnerel.spm.activity.rechargePhone.RechargeOrder;
import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

public class BankActivity extends
		com.elnerel.spm.BaseSpmActivity {
	private TextView phoneText = null;
	private TextView bankText = null;
	private TextView amountText = null;
	private TextView payAmountText = null;
	private Button payButton = null;

	/**
	 * which is compared with the layout ids R.id.positiveButton and R.id.negativeButton, not with
	 * DialogInterface constants, so this depends on the base class passing those ids. Positive
	 * opens BankFinishActivity, negative goes back to PayChannelActivity, and any other value does
	 * nothing.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		switch (which) {
		case R.id.positiveButton:
			Intent bkFinishIntent = new Intent(this, BankFinishActivity.class);
			startActivity(bkFinishIntent);
			break;
		case R.id.negativeButton:
			Intent cancelIntent = new Intent(this, PayChannelActivity.class);
			startActivity(cancelIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_phone_pay_channel_bank);
		setActivityTitle(getResources().getString(
				R.string.recharge_phone_title_home));
		RechargeOrder order = (RechargeOrder) this.getMyApplication().getObject("recharge_phone_order_key");
		Intent it = getIntent();
		String channelCode = it.getStringExtra("channelCode");
		String channelName = it.getStringExtra("channelName");
		// The channel is stored on the shared order here so that PayButtonListener and
		// BankFinishActivity, which read the order again from the application, can see the pay
		// type and channel name.
		order.setPayType(channelCode);
		order.setChannelName(channelName);
		RechargeOrder payOrder = (RechargeOrder) this.getMyApplication().getObject("recharge_phone_order_key");
		phoneText = (TextView) findViewById(R.id.phoneTxt);
		phoneText.setText(payOrder.getPhone());

		bankText = (TextView) findViewById(R.id.bankTxt);
		bankText.setText(payOrder.getChannelName());

		amountText = (TextView) findViewById(R.id.amountTxt);
		
		// The formatted amount is wrapped in a red font tag and put in front of the label's
		// existing layout text, then parsed with Html.fromHtml, so the static suffix from the
		// layout stays after the number.
		String formatAmount = AmountFormatter.formatAmountOrZero(payOrder.getAmount());
		
		String strHtml = "<font color=red>" + formatAmount + "</font>"
		+ amountText.getText();
		amountText.setText(Html.fromHtml(strHtml));

		payAmountText = (TextView) findViewById(R.id.payAmountTxt);

		payButton = (Button) findViewById(R.id.payBtn);
		payButton.setOnClickListener(new PayButtonListener(this));
		
		String phone = order.getPhone();
		String amount = order.getAmount();

	}

	/**
	 * The response JSON is mapped into a DepositInfo, and its disAmount is copied onto the shared
	 * order. PayButtonListener's confirm text and BankFinishActivity's "disamount" parameter read
	 * it from there. It is then shown in red in front of the payAmountText label text.
	 */
	@Override
	protected void updateUi(String dataJsonStr) {
		hideProgressBar();
		DepositInfo dp = new DepositInfo();
		json2Bean(dataJsonStr,dp);
		String amount = dp.getDisAmount();
		
		RechargeOrder order = (RechargeOrder) this.getMyApplication().getObject("recharge_phone_order_key");
		order.setDisAmount(amount);
		
		String formatAmount = AmountFormatter.formatAmountOrZero(order.getDisAmount());
		String strHtml = "<font color=red>" + formatAmount + "</font>"
				+ payAmountText.getText();
		payAmountText.setText(Html.fromHtml(strHtml));

	}

}
