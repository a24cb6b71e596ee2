/*
 * Shows a bill payment for the user to confirm before it is submitted. It reads two serialized
 * extras: orderConfirm, with the account, channel, field and bank maps, and orderInfo, with the
 * amounts and order number. If either extra is missing, the activity finishes at once. Labels,
 * principal, the optional fee and total, the order number and an optional discount are written
 * into the layout. The submit button is bound to ConfirmClickListener, and handler holds a
 * PayResultHandler.
 */
package com.elnerel.spm.activity.publicservice;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.util.ConfigManager;
import com.quararex.pay.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Properties;

public class OrderConfirmActivity extends BaseSpmActivity {

	private View.OnClickListener submitListener = new ConfirmClickListener(this);

	PublicServiceManager orderHelper;
	PayParam orderInfo;
	OrderDetail orderConfirm;
	Handler handler = new PayResultHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdm_pay_confirm);
		orderConfirm = (OrderDetail) getIntent().getSerializableExtra("orderConfirm");
		if (orderConfirm == null) {
			OrderConfirmActivity.this.finish();
			return;
		}
		Properties p = ConfigManager.getInstance(getApplicationContext()).getProperties();
		// The title is the config value under "ps." plus the public service's toString, e.g. a
		// service that prints as X looks up ps.X.
		setActivityTitle(p.getProperty("ps." + orderConfirm.getAccount().getPublicService().toString()));
		orderInfo = (PayParam) getIntent().getSerializableExtra("orderInfo");
		if (orderInfo == null) {
			OrderConfirmActivity.this.finish();
			return;
		}

		TextView billTypeLabel = (TextView) OrderConfirmActivity.this.findViewById(R.id.selectedBillType);
		StringBuilder sb = new StringBuilder();
		String billTypeValue = (String) orderConfirm.getChannelMap().get("label");
		// Two- and three-letter labels get spaces between their characters: AB becomes A, six
		// spaces, B; ABC becomes A, two spaces, B, two spaces, C. Labels of any other length stay
		// as they are.
		if (billTypeValue.length() == 2) {
			char[] chs = billTypeValue.toCharArray();
			billTypeValue = chs[0] + "      " + chs[1];
		} else if (billTypeValue.length() == 3) {
			char[] chs = billTypeValue.toCharArray();
			billTypeValue = chs[0] + "  " + chs[1] + "  " + chs[2];
		}
		// A full-width colon follows the label.
		billTypeLabel.setText(sb.append(billTypeValue).append("：").toString());

		orderHelper = PublicServiceManager.getInstance(this);
		((TextView) OrderConfirmActivity.this.findViewById(R.id.selectedZone)).setText((CharSequence) orderConfirm.getFieldsMap().get("label"));
		((TextView) OrderConfirmActivity.this.findViewById(R.id.selectedBureau)).setText((CharSequence) orderConfirm.getBankMap().get("label"));
		TextView lateAmount = (TextView) OrderConfirmActivity.this.findViewById(R.id.amount);
		// Groups thousands and keeps two decimals, e.g. 1234.5 shows as 1,234.50.
		NumberFormat formatter = new DecimalFormat("#,##0.00");
		// money_key is a format string resource that takes the formatted amount; the result is
		// parsed as HTML.
		lateAmount.setText(Html.fromHtml(getString(R.string.money_key, formatter.format(orderInfo.getPrincipal()))));
		View lateAmountBar = findViewById(R.id.lateAmountBar);
		TextView lateAmount2 = (TextView) findViewById(R.id.lateAmount);
		View totalAmountBar = findViewById(R.id.totalAmountBar);
		TextView totalAmount = (TextView) findViewById(R.id.totalAmount);
		// The fee and total rows appear only when feeCent is positive; a zero or negative fee
		// hides both rows.
		if (orderInfo.getFeeCent() > 0) {
			lateAmount2.setText(Html.fromHtml(formatter.format(orderInfo.getFee())));
			totalAmount.setText(Html.fromHtml(formatter.format(orderInfo.getTotal())));
			lateAmountBar.setVisibility(View.VISIBLE);
			totalAmountBar.setVisibility(View.VISIBLE);
		} else {
			lateAmountBar.setVisibility(View.GONE);
			totalAmountBar.setVisibility(View.GONE);
		}
		TextView oderNo = (TextView) OrderConfirmActivity.this.findViewById(R.id.billContractNo);
		oderNo.setText(orderInfo.getOrderNo());
		// Any nonzero discount shows the balance row; cents are divided by 100 before formatting,
		// e.g. 250 becomes 2.50.
		if (orderInfo.getDiscountCent() != 0) {
			OrderConfirmActivity.this.findViewById(R.id.billbalancebar).setVisibility(View.VISIBLE);
			TextView billBalance = (TextView) OrderConfirmActivity.this.findViewById(R.id.billbalance);
			billBalance.setText(Html.fromHtml(getString(R.string.money_key, formatter.format(new BigDecimal(orderInfo.getDiscountCent()).divide(new BigDecimal(100))))));
		}
		((Button) findViewById(R.id.submit)).setOnClickListener(submitListener);
	}
}
