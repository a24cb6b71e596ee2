/*
 * Lets the user confirm and pay a barcode order received as a BarcodePaymentRequest extra.
 * onCreate fills in payee and amount and requests the account balance as request 1. updateUi shows
 * the balance and the balance after payment. doPayment either stops on a blank password or a short
 * balance, or sends the transfer as request 2. Both replies come back through updateUi by request
 * ID, and balance is the state doPayment reads from the first reply.
 */
package com.elnerel.spm.activity.barcode.payment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.barcode.payment.model.BarcodePaymentRequest;
import com.elnerel.spm.model.BalanceInfo;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.math.BigDecimal;

/**
 * 条码付款确认页面
 * 
 * 
 */
public class BarcodeUserPaymentActivity extends BaseSpmActivity {
	
	/** 日志标记 */
	private static final String TAG = BarcodeUserPaymentActivity.class.getSimpleName();
	/** 付款单 */
	private BarcodePaymentRequest paymentOrder;
	/** 账户余额 */
	private BigDecimal balance;
	/** 账户余额Tv */
	private TextView balanceText;
	/** 付款后账户余额Tv */
	private TextView afterBalanceText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_user_payment);
		setActivityTitle(getString(R.string.barcode_confirm_payment));
		paymentOrder = (BarcodePaymentRequest) getIntent().getSerializableExtra(
				BarcodePaymentRequest.class.getName());
		
		balanceText = (TextView) findViewById(R.id.barcodeUserPaymentBalanceTv);
		afterBalanceText = (TextView) findViewById(R.id.barcodeUserPaymentAfterBalanceTv);
		TextView barcodePaymentPayeeIdTv = (TextView) findViewById(R.id.barcodePaymentPayeeIdTv);
		TextView barcodePaymentPayeeNameTv = (TextView) findViewById(R.id.barcodePaymentPayeeNameTv);
		TextView barcodeUserPaymentAmountTv = (TextView) findViewById(R.id.barcodeUserPaymentAmountTv);
		
		// A blank payee name hides the whole name row instead of showing an empty label.
		if ( StringUtils.isBlank(paymentOrder.getPayeeMemberName()) ) {
			findViewById(R.id.barcodePaymentPayeeNameLay).setVisibility(View.GONE);
		} else {
			barcodePaymentPayeeNameTv.setText(paymentOrder.getPayeeMemberName());
		}
		barcodeUserPaymentAmountTv.setText(Html.fromHtml(getString(R.string.money_key,
				paymentOrder.getAmount())));
		barcodePaymentPayeeIdTv.setText(paymentOrder.getPayeeMemberID());
		
		showProgressBar("正在查询余额", TYPE_PROGRESS_STYLE_UNCANCELABLE);
		// 查询余额
		HandlerRequest h = new HandlerRequest();
		Bundle params = getParamsBundle();
		String url = host + "/json/account/accountBalance.htm";
		Handler handler = getDefaultHandler();
		// Request ID 1 marks this as the balance query when the reply reaches updateUi.
		h.execute(url, 1, params, getHeader(), handler);
	}
	
	/**
	 * 付款
	 * 
	 * @param v
	 *            事件触发原始控件
	 */
	public void doPayment(View v) {
		EditText barcodeUserPaymentPayPwdTxt = (EditText) findViewById(R.id.barcodeUserPaymentPayPwdTxt);
		final String payPwd = barcodeUserPaymentPayPwdTxt.getText().toString();
		// Checks run in order: blank password first, then balance, then the transfer; the password
		// sent is the payPwd value read above.
		if ( StringUtils.isBlank(barcodeUserPaymentPayPwdTxt.getText().toString()) ) {
			showAlertDialog(R.string.dialog_title, R.string.payment_password_null);
			barcodeUserPaymentPayPwdTxt.setFocusable(true);
		} else if ( balance != null && balance.compareTo(new BigDecimal(paymentOrder.getAmount())) < 0 ) {
			// Reached when the loaded balance is below the amount, e.g. balance 50.00 and amount
			// "80.00" give compareTo -1. If the balance reply has not arrived, balance is null and
			// this check is skipped. Recharge opens the wallet top-up screen and Cancel opens
			// SpmActivity; both finish this screen.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle(R.string.dialog_title);
			builder.setMessage(Html.fromHtml(getString(R.string.barcode_payment_balance_not_enough,
					AmountFormatter.formatAmountOrZero(paymentOrder.getAmount()))));
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setPositiveButton(R.string.charge_wallet, new RechargeWalletFinishListener(this));
			builder.setNeutralButton(getString(R.string.cancel), new SpmActivityClickListener(this));
			builder.create();
			builder.show();
		} else {
			showProgressBar("付款中", TYPE_PROGRESS_STYLE_CANCELABLE);
			HandlerRequest h = new HandlerRequest();
			Bundle params = getParamsBundle();
			// Fields come straight from the order: the payee name is sent as targetAccount and the
			// outer order number as orderNo, and request ID 2 marks the reply as the transfer.
			params.putString("amount", paymentOrder.getAmount());
			params.putString("targetAccount", paymentOrder.getPayeeMemberName());
			params.putString("payPasswd", payPwd);
			params.putString("orderNo", paymentOrder.getOutOrderNo());
			params.putString("isNotifyPayee", "true");
			h.execute(host + ApiPaths.newTransAccount, 2, params, getHeader(), getDefaultHandler());
		}
	}

	@Override
	protected void updateUi(int requestID, String result) {
		// The progress bar is hidden for either request ID before the reply is handled.
		hideProgressBar();
		if ( requestID == 1 ) {
			Logger.debug(TAG, "账户余额查询成功");
			BalanceInfo balanceInfo = new BalanceInfo();
			json2Bean(result, balanceInfo);
			// Both the available balance and the order amount are strings that must parse as
			// BigDecimal. The after-payment figure is shown even when negative, e.g. balance 50
			// and amount 80 display -30; doPayment then refuses the transfer.
			balance = new BigDecimal(balanceInfo.getAvailableBalance());
			// 账户余额
			balanceText.setText(AmountFormatter.formatAmount(balance) + getString(R.string.yuan));
			// 付款后的账户余额
			afterBalanceText.setText(AmountFormatter.formatAmount(balance.subtract(new BigDecimal(
					paymentOrder.getAmount())))
					+ getString(R.string.yuan));
		} else if ( requestID == 2 ) {
			// The success dialog cannot be cancelled; its OK button goes to the main screen and
			// finishes this one.
			Logger.debug(TAG, "转账成功");
			String info = getString(R.string.transfer_success);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle(R.string.dialog_title);
			builder.setMessage(info);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setNeutralButton(getString(R.string.ok), new GotoMainAndFinishListener(this));
			builder.create();
			builder.show();
		}
	}
}
