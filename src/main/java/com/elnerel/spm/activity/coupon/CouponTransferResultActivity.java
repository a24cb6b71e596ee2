/*
 * Shows the finished transfer from the request object the confirm screen passed under
 * KEY_S_COMMON_REQUEST. It fills the target, amount, fee and remaining-coupon lines into their
 * layout patterns, and its button calls gotoMain through ResultMainClickListener.
 */
package com.elnerel.spm.activity.coupon;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.text.MessageFormat;

public class CouponTransferResultActivity extends
		BaseSpmActivity {

	private static final String LOG_TAG_KEY = "CouponTransferActivity";
	private TextView balanceText;
	private TextView targetText;
	private TextView amountText;
	private TextView feeText;
	private TextView remainText;
	private Button submitButton;
	private CouponTransferRequest transferRequest;

	// 只将第一个参数标红后填入控件文本中的格式占位符
	private static void setHighlightedText(TextView view,
			Object... args) {
		// Every call here passes exactly one argument, and numbers become strings before
		// formatting, so 12345 is inserted ungrouped.
		String text = view.getText().toString();
		for (int index = 0; index <= 0; index++) {
			args[index] = "<font color=red>" + args[index] + "</font>";
		}
		view.setText(Html.fromHtml(MessageFormat.format(text, args)));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(LOG_TAG_KEY, "onCreate....");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_coupon_transfer_result);
		setActivityTitle(R.string.txt_menu_20);

		balanceText = (TextView) findViewById(R.id.coupon_transfer_balance);
		targetText = (TextView) findViewById(R.id.coupon_transfer_target);
		amountText = (TextView) findViewById(R.id.coupon_transfer_amount);
		feeText = (TextView) findViewById(R.id.coupon_transfer_feeinfo);
		remainText = (TextView) findViewById(R.id.coupon_transfer_remain);
		submitButton = (Button) findViewById(R.id.coupon_transfer_btn_submit);

		submitButton.setOnClickListener(new ResultMainClickListener(this));
		this.transferRequest = (CouponTransferRequest) this.getIntent()
				.getSerializableExtra("KEY_S_COMMON_REQUEST");
		CouponTransferRequest couponTransferRequest = transferRequest;

		// Unlike the confirm screen, the real name here is not masked.
		if (StringUtils.isNotBlank(couponTransferRequest.getToUserRealName())) {
			targetText.setText(couponTransferRequest.getToUserRealName() + "("
					+ couponTransferRequest.getToUser() + ")");
		} else {
			targetText.setText(couponTransferRequest.getToUser());
		}

		setHighlightedText(amountText, couponTransferRequest.getAmount());
		// The fee line here gets the fee alone, while the confirm screen's line for a nonzero fee
		// gets total, amount and fee.
		setHighlightedText(feeText, couponTransferRequest.getFee());
		setHighlightedText(remainText, couponTransferRequest.getRemain());
		backtoActivity = SpmActivity.class;
	}
}
