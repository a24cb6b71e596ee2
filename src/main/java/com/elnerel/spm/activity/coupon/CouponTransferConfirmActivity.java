/*
 * Shows a coupon transfer passed in by intent and collects what its input info asks for: a pay
 * password, an SMS code, and one of three security-value forms picked by secu type. The submit
 * listener reads this activity's package-private fields and calls back into it to send the
 * transfer. The transfer reply, operation 1, reaches updateUi, which hands the same request object
 * to the result screen. A security rank other than High or Medium turns submit into a close
 * button.
 */
package com.elnerel.spm.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.publicservice.ViewUtils;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.text.MessageFormat;

public class CouponTransferConfirmActivity extends BaseSpmActivity {

	private static final String LOG_TAG_KEY = "CouponTransferConfirmActivity";
	/**
	 * Cast from the intent extra in onCreate and read by ConfirmSubmitListener for its input info;
	 * it is also passed on unchanged to the result screen.
	 */
	CouponTransferRequest transferRequest;

	private TextView balanceText;
	private TextView levelText;
	private TextView targetText;
	private TextView amountText;
	private TextView feeText;
	private TextView remainText;
	private TextView bindPhoneText;
	private TextView mibaoKeyText;
	private TextView a8KeyText;
	/**
	 * Read by ConfirmSubmitListener as the labels inside the card secu value.
	 */
	TextView cardShow1Text;
	TextView cardShow2Text;
	TextView cardShow3Text;

	EditText passwordEdit;
	EditText verifyCodeEdit;
	EditText mibaoValueEdit;
	EditText a8ValueEdit;
	EditText cardPost1Edit;
	EditText cardPost2Edit;
	EditText cardPost3Edit;

	private Button submitButton;
	private Button sendCodeButton;
	private Button helpButton;

	private LinearLayout passwordLayout;
	private LinearLayout phoneCodeLayout;
	/**
	 * ConfirmSubmitListener checks which of these three is visible to choose the secu value it
	 * sends.
	 */
	LinearLayout mibaoLayout;
	LinearLayout a8Layout;
	LinearLayout cardLayout;

	// 将所有参数标红后填入控件文本中的格式占位符
	private static void setHighlightedText(TextView view , Object...args) {
		// The view's layout text is the MessageFormat pattern, so each {n} gets args[n] wrapped in
		// a red font tag, and args is changed in place. Each arg becomes a string before
		// formatting, so 12345 is inserted as 12345, not grouped as 12,345.
		String text = view.getText().toString();
		for(int index = 0 ; index < args.length ; index++) {
			args[index] = "<font color=red>" + args[index] + "</font>";
		}
		view.setText(Html.fromHtml(MessageFormat.format(text, args)));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(LOG_TAG_KEY, "onCreate....");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_coupon_transfer_confirm);
		setActivityTitle(R.string.txt_menu_20);

		// 读取通用请求对象.
		transferRequest = (CouponTransferRequest) this.getIntent()
				.getSerializableExtra("KEY_S_COMMON_REQUEST");
		balanceText = (TextView) findViewById(R.id.coupon_transfer_balance);
		targetText = (TextView) findViewById(R.id.coupon_transfer_target);
		amountText = (TextView) findViewById(R.id.coupon_transfer_amount);
		feeText = (TextView) findViewById(R.id.coupon_transfer_feeinfo);
		remainText = (TextView) findViewById(R.id.coupon_transfer_remain);
		passwordEdit = (EditText) findViewById(R.id.coupon_transfer_passwd);
		bindPhoneText = (TextView) findViewById(R.id.coupon_transfer_bindphone);
		verifyCodeEdit = (EditText) findViewById(R.id.etVeriCode);
		mibaoKeyText = (TextView) findViewById(R.id.coupon_transfer_mibaokey);
		mibaoValueEdit = (EditText) findViewById(R.id.coupon_transfer_mibaovalue);
		a8KeyText = (TextView) findViewById(R.id.coupon_transfer_a8key);
		a8ValueEdit = (EditText) findViewById(R.id.coupon_transfer_a8value);

		cardShow1Text = (TextView) findViewById(R.id.coupon_transfer_cardshow1);
		cardShow2Text = (TextView) findViewById(R.id.coupon_transfer_cardshow2);
		cardShow3Text = (TextView) findViewById(R.id.coupon_transfer_cardshow3);

		cardPost1Edit = (EditText) findViewById(R.id.coupon_transfer_cardpost1);
		cardPost2Edit = (EditText) findViewById(R.id.coupon_transfer_cardpost2);
		cardPost3Edit = (EditText) findViewById(R.id.coupon_transfer_cardpost3);

		// Each of the first two card entries gets a ViewUtils watcher built with the next entry
		// field; the third entry gets none.
		cardPost1Edit.addTextChangedListener(ViewUtils.createFocusWatcher((View) cardPost2Edit));
		cardPost2Edit.addTextChangedListener(ViewUtils.createFocusWatcher((View) cardPost3Edit));

		submitButton = (Button) findViewById(R.id.coupon_transfer_btn_submit);
		submitButton.setOnClickListener(new ConfirmSubmitListener(this));
		sendCodeButton = (Button) findViewById(R.id.btnGetVeriCode);
		sendCodeButton.setOnClickListener(new SendSmsListener(this));
		levelText = (TextView) findViewById(R.id.coupon_transfer_level);
		passwordLayout = (LinearLayout) findViewById(R.id.coupon_transfer_llpasswd);
		a8Layout = (LinearLayout) findViewById(R.id.coupon_transfer_lla8);
		cardLayout = (LinearLayout) findViewById(R.id.coupon_transfer_llecard);
		mibaoLayout = (LinearLayout) findViewById(R.id.coupon_transfer_llmibao);

		phoneCodeLayout = (LinearLayout) findViewById(R.id.coupon_transfer_llphonecode);

		helpButton = (Button) findViewById(R.id.coupon_transfer_bthelp);
		helpButton.setOnClickListener(new HelpClickListener(this));
		CouponTransferRequest couponTransferRequest = transferRequest;
		setHighlightedText(balanceText, couponTransferRequest.getBalance());
		// A non-blank real name is masked by AmountFormatter and shown before the account in
		// parentheses; otherwise only the account is shown.
		if (StringUtils.isNotBlank(couponTransferRequest.getToUserRealName())) {
			String userName = AmountFormatter
					.maskRealName(couponTransferRequest.getToUserRealName());
			targetText.setText(userName + "("
					+ couponTransferRequest.getToUser() + ")");
		} else {
			targetText.setText(couponTransferRequest.getToUser());
		}
		setHighlightedText(amountText, couponTransferRequest.getAmount());
		// A zero fee replaces the fee line's pattern with the amount alone in red; otherwise the
		// pattern gets total, amount and fee, e.g. 102, 100 and 2 for amount 100 and fee 2.
		if (couponTransferRequest.getFee() == 0) {
			feeText.setText(Html.fromHtml("<font color=red>"
					+ couponTransferRequest.getAmount() + "</font>点券"));
		} else {
			setHighlightedText(feeText, couponTransferRequest.getAmount()
					+ couponTransferRequest.getFee(),
					couponTransferRequest.getAmount(),
					couponTransferRequest.getFee());
		}
		setHighlightedText(remainText, couponTransferRequest.getRemain());
		setHighlightedText(bindPhoneText,
				AmountFormatter.maskPhone(couponTransferRequest.getBindPhone()));
		// The same secu key fills both the a8 and mibao labels, but only the mibao one goes
		// through the highlight pattern.
		a8KeyText.setText(couponTransferRequest.getSecuKey());
		setHighlightedText(mibaoKeyText, couponTransferRequest.getSecuKey());

		// Concatenation turns a null secu type into the text null, so indexOf never meets null.
		// Only an ECard key that splits on | into exactly three parts, e.g. A1|B2|C3, replaces the
		// card labels; any other count keeps the layout's labels.
		if (("" + transferRequest.getSecuType()).indexOf("ECard") != -1) {
			String key = transferRequest.getSecuKey();
			if (StringUtils.isNotBlank(key)) {
				String[] keys = key.split("\\|");
				if (keys.length == 3) {
					cardShow1Text.setText(keys[0]);
					cardShow2Text.setText(keys[1]);
					cardShow3Text.setText(keys[2]);
				}
			}
		}
		// Each token found in input info makes its layout visible, and the other layouts keep the
		// layout file's visibility. The EKey branch shows at most one security layout, testing A6,
		// then A8, then ECard.
		String inputInfo = couponTransferRequest.getInputInfo();
		if (StringUtils.isNotBlank(inputInfo)) {
			if (inputInfo.indexOf("PayPassword") != -1) {
				passwordLayout.setVisibility(View.VISIBLE);
			}
			if (inputInfo.indexOf("PhoneCode") != -1) {
				phoneCodeLayout.setVisibility(View.VISIBLE);
			}
			if (inputInfo.indexOf("EKey") != -1) {
				String type = "" + couponTransferRequest.getSecuType();
				if (type.indexOf("A6") != -1) {
					mibaoLayout.setVisibility(View.VISIBLE);
				} else if (type.indexOf("A8") != -1) {
					a8Layout.setVisibility(View.VISIBLE);
				} else if (type.indexOf("ECard") != -1) {
					cardLayout.setVisibility(View.VISIBLE);
				}
			}
		}
		String levelText_ = "";
		// Ranks are compared ignoring case. High and Medium show today's remaining allowance in
		// red, and any other rank, null included, shows a notice and makes submit finish this
		// screen.
		if ("High"
				.equalsIgnoreCase(couponTransferRequest.getSecurityRank())) {
			levelText_ = "转账提醒:您的转账安全为高.(您今日还可以转账"
					+ "<font color=red>" + couponTransferRequest.getTransferRemain()
					+ "</font>点券)";
		} else if ("Medium".equalsIgnoreCase(couponTransferRequest
				.getSecurityRank())) {
			levelText_ = "转账提醒:您的转账安全为中,每日转账有一定限额,如需提高额度,请登录http://pay.example认证手机"
					+ ".(您今日还可以转账" + "<font color=red>"
					+ couponTransferRequest.getTransferRemain() + "</font>点券)";
		} else {
			levelText_ = "转账提醒:您的转账安全为低,请登录http://pay.example设置点券支付密码后再试用.";
			submitButton.setText("返回");
			submitButton.setOnClickListener(new FinishClickListener(this));
		}
		levelText.setText(Html.fromHtml(levelText_));
		backtoActivity = CouponTransferActivity.class;
	}

	@Override
	protected void updateUi(int operationId, String errorMessage) {
		// The progress bar is hidden for every reply, but only operation 1, the transfer, opens a
		// screen; the send-SMS reply, operation 2, does nothing else here.
		hideProgressBar();
		switch (operationId) {
		case 1:
			Intent goTransferResult = new Intent();
			goTransferResult.setClass(this,
					CouponTransferResultActivity.class);
			goTransferResult.putExtra("KEY_S_COMMON_REQUEST",
					transferRequest);
			startActivity(goTransferResult);
			break;
		}
	}
}
