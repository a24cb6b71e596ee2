/*
 * Takes a prepaid card number and password to top up the account in the shared recharge order,
 * optionally with a typed amount when useBalance is set. The card number can be typed, picked from
 * bound cards through SftCardPopActivity, or scanned, and both pickers return through
 * onActivityResult. Payment runs in two server steps, both handled by updateUi. A requestCode 1
 * reply is checked against the card balance and turned into a confirmation dialog, whose positive
 * button posts buildPayParams as requestCode 2. The requestCode 2 reply marks the top-up paid and
 * clears the order.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.common.ContactHistory;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.math.BigDecimal;

/**
 * <p>
 * 卡充值
 * </p>
 * 
 */
public class PpcCardActivity extends BaseSpmActivity {

	private RadioGroup amountRadioGroup;
	private RadioButton currentAmountRadio;
	private RadioButton otherAmountRadio;
	LinearLayout otherAmountLayout;
	private TextView targetAccountView;

	EditText otherAmountInput;
	EditText cardNoInput;

	EditText cardPwdInput;

	private Button popButton;
	private Button scanButton;
	private Button submitButton;
	/**
	 * Set when the requestCode 2 reply arrives; after that, the dialog's negative button returns
	 * to the main screen.
	 */
	private boolean paid = false;

	// 是否使用钱包支付，默认否
	boolean useBalance = false;

	/**
	 * Builds the final payment request from the shared order and the inputs; money is always taken
	 * from the amount field, and isBalance carries useBalance as Y or N.
	 */
	final Bundle buildPayParams() {
		RechargeOrderVo order = (RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key");

		String cardNo = cardNoInput.getText().toString().trim();
		String cardPwd = cardPwdInput.getText().toString();
		String targetPtid = order.getAccountId();

		Bundle params = getParamsBundle();
		params.putString("cardNo", cardNo);
		params.putString("cardPwd", cardPwd);
		params.putString("targetPtid", targetPtid);

		params.putString("isBalance", useBalance ? "Y" : "N");
		params.putString("money", otherAmountInput.getText().toString());

		return params;
	}

	// 校验卡号、密码和金额，出错时提示并返回 false
	static boolean validateInput(PpcCardActivity activity) {
		boolean valid = false;
		// The prefix check is case-insensitive: "YA12" and "ya12" pass, as does any number
		// starting with 801331, while blank input fails.
		String cardNo = activity.cardNoInput.getText().toString();
		boolean cardNoValid;
		if (!StringUtils.isBlank(cardNo)) {
			String lowerCardNo = cardNo.toLowerCase();
			if (lowerCardNo.startsWith("ya") || lowerCardNo.startsWith("yb") || lowerCardNo.startsWith("801331")) {
				cardNoValid = true;
			} else {
				cardNoValid = false;
			}
		} else {
			cardNoValid = false;
		}
		if (!cardNoValid) {
			activity.cardNoInput.requestFocus();
			activity.showAlertDialog(activity.getResources().getString(R.string.recharge_wallet_cardno_error));
		} else if (StringUtils.isBlank(activity.cardPwdInput.getText().toString())) {
			activity.cardPwdInput.requestFocus();
			activity.showAlertDialog(activity.getResources().getString(R.string.recharge_wallet_passwd_error));
		} else {
			// The amount is checked only when useBalance is true; it is parsed as a BigDecimal, so
			// non-numeric text throws instead of raising the range alert.
			if (activity.useBalance) {
				String money = activity.otherAmountInput.getText().toString();
				if (StringUtils.isBlank(money)) {
					activity.otherAmountInput.requestFocus();
					activity.showAlertDialog("请填写正确的充值金额！（范围在0.25-1000.00元之间，最多保留小数点后两位）");
					return valid;
				}
				BigDecimal moneyDecimal = new BigDecimal(money);
				BigDecimal minDecimal = new BigDecimal("0.25");
				BigDecimal maxDecimal = new BigDecimal("1000.00");
				// The bounds are inclusive: 0.25 and 1000.00 pass, while 0.24 and 1000.01 get the
				// range alert.
				if (moneyDecimal.compareTo(minDecimal) < 0 || moneyDecimal.compareTo(maxDecimal) > 0) {
					activity.showAlertDialog("请填写正确的充值金额！（范围在0.25-1000.00元之间，最多保留小数点后两位）");
					return valid;
				}
			}
			valid = true;
		}
		return valid;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String value = "";

		// Dispatches on the result code, not the request code: RESULT_CODE_GET_CARD_NO carries the
		// picked card under CARD_NO_KEY, 4 carries a value under "result", and RESULT_CODE_ERROR
		// alerts that no card is bound.
		switch (resultCode) {
		case SftCardPopActivity.RESULT_CODE_GET_CARD_NO:
			value = data.getStringExtra(SftCardPopActivity.CARD_NO_KEY);
			break;
		case 4:
			value = data.getStringExtra("result");
			break;
		case SftCardPopActivity.RESULT_CODE_ERROR:
			String noCardMessage = "您的账户未绑定示例卡";
			showAlertDialog(noCardMessage);
			break;
		default:
		}
		// Only an all-digit value is copied into the field, with the cursor moved to its end; any
		// other value leaves the field unchanged.
		if (StringUtils.isNotBlank(value) && StringUtils.isDigits(value)) {
			cardNoInput.setText(value);
			cardNoInput.setSelection(value.length());
		}

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);

		switch (which) {
		case R.id.positiveButton:

			// 提交支付请求
			Bundle params = buildPayParams();
			HandlerRequest httpRequest = new HandlerRequest();
			showProgressBar();
			// Request code 2 routes the reply to the second branch of updateUi.
			httpRequest.execute(host + ApiPaths.depositSftCardSure, 2, params, getHeader(), getDefaultHandler());

			break;
		case R.id.negativeButton:
			if (paid) {
				gotoMain();
			}
			break;
		default:
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_wallet_pay_channel_ppc);

		setActivityTitle(getResources().getString(R.string.recharge_wallet_title_home));

		// Copies the chosen channel code and name into the shared order as its record key and
		// payee.
		Intent intent = getIntent();
		String code = intent.getStringExtra("channelCode");
		String name = intent.getStringExtra("channelName");
		RechargeOrderVo order = (RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key");
		order.setRecordKey(code);
		order.setPayee(name);

		RechargeOrderVo order1 = (RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key");

		targetAccountView = (TextView) findViewById(R.id.targetAccountTxt);
		targetAccountView.setText(order1.getAccountId());

		cardNoInput = (EditText) findViewById(R.id.cardNoInput);
		cardPwdInput = (EditText) findViewById(R.id.cardPwdInput);

		popButton = (Button) findViewById(R.id.popBtn);
		scanButton = (Button) findViewById(R.id.scanBtn);

		submitButton = (Button) findViewById(R.id.submitBtn);

		amountRadioGroup = (RadioGroup) findViewById(R.id.amountRadioGroup);
		currentAmountRadio = (RadioButton) findViewById(R.id.currentAmountRadio);
		otherAmountRadio = (RadioButton) findViewById(R.id.otherAmountRadio);
		otherAmountInput = (EditText) findViewById(R.id.otherAmountInput);
		otherAmountLayout = (LinearLayout) findViewById(R.id.otherAmountLv);

		// 初始化控件
		popButton.setOnClickListener(new PpcCardPopListener(this));
		scanButton.setOnClickListener(new PpcCardScanListener(this));

		submitButton.setOnClickListener(new PpcCardSubmitListener(this));
		amountRadioGroup.setOnCheckedChangeListener(new PpcCardAmountRadioListener(this));

		otherAmountInput.addTextChangedListener(new DecimalLimitWatcher(this));

	}

	@Override
	protected void updateUi(int requestCode, String responseData) {
		hideProgressBar();

		// With useBalance, the typed amount replaces the quoted one, and the remainder is amount
		// minus fee. For example, a quote of 100 with 30 typed and a fee of 0.50 gives 29.50;
		// typing 150 exceeds 100 and shows the insufficient-balance alert instead.
		if (requestCode == 1) {
			RechargeFormVo form = new RechargeFormVo();
			json2Bean(responseData, form);

			String fee = form.getFee();
			String oAmount = form.getAmount();
			String amount = oAmount;

			if (useBalance) {
				amount = otherAmountInput.getText().toString();
			}

			BigDecimal oAmountDecimal = new BigDecimal(oAmount);
			BigDecimal amountDecimal = new BigDecimal(amount);
			BigDecimal feeDecimal = new BigDecimal(fee);
			BigDecimal restAmountDecimal = amountDecimal.subtract(feeDecimal);

			if (amountDecimal.compareTo(oAmountDecimal) > 0) {
				String message = "余额不足！";
				showAlertDialog(message);
			} else {
				CharSequence alertHtml = Html.fromHtml(getResources().getString(R.string.confirm_recharge_wallet_ppc,
						AmountFormatter.formatAmountOrZero(oAmount), AmountFormatter.formatAmountOrZero(amount), AmountFormatter.formatAmountOrZero(fee),
						AmountFormatter.formatAmount(restAmountDecimal)));
				showConfirmDialog(alertHtml);
			}

		} else if (requestCode == 2) {
			RechargeAmountVo form = new RechargeAmountVo();
			json2Bean(responseData, form);

			paid = true;
			// History must be written before the order is removed, because the user id is read
			// from it.
			ContactHistory.addHistory("recharge_wallet_history",
					((RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key")).getUserId(), this);
			getMyApplication().removeObject("recharge_wallet_order_key");
			getMyApplication().removeObject("need_pay_pwd");

			CharSequence alertHtml = Html.fromHtml(getResources().getString(R.string.confirm_recharge_wallet_ppc_result,
					AmountFormatter.formatAmountOrZero(form.getAmount())));
			showAlertDialog(alertHtml);

		}

	}
}
