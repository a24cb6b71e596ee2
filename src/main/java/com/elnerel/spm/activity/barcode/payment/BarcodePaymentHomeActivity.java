/*
 * The payer's barcode payment home. It shows the available balance, takes an amount, checks its
 * range and decimals, warns when the amount exceeds a known balance, then requests a barcode and
 * opens BarcodePaymentViewActivity with the returned record. Both server calls use the default
 * handler and differ only by tag: 0 for the barcode and 1 for the balance. updateUi(int, String)
 * branches on that tag. The balance is fetched in onResume only while it is still null and a token
 * is present.
 */
package com.elnerel.spm.activity.barcode.payment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.barcode.payment.model.BarcodeRecord;
import com.elnerel.spm.model.BalanceInfo;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.math.BigDecimal;

/**
 * <p>条码支付主菜单</p>
 */
public class BarcodePaymentHomeActivity extends BaseSpmActivity {
	private EditText amountInput;
	private TextView balanceView;
	/**
	 * Null until the tag 1 reply arrives; while null, genBarcode skips the balance comparison.
	 */
	private BigDecimal balance;
	private static final String TAG = BarcodePaymentHomeActivity.class.getSimpleName();
	/**
	 * Inclusive bounds; compareTo ignores scale, so "200.00" is within range.
	 */
	private static final BigDecimal MAX_AMOUNT = new BigDecimal("200");//单笔最大200元
	private static final BigDecimal MIN_AMOUNT = new BigDecimal("0.02");//两分
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_payment_home);
		setActivityTitle(getString(R.string.barcode_payment_home_title));
		backtoActivity = SpmActivity.class;
		balanceView = (TextView)super.findViewById(R.id.barcodePaymentHomeAmountTv);
		amountInput = (EditText)super.findViewById(R.id.barcodePaymentHomeAmountTx);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// 如果是按下按键
		if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			int keyCode = keyEvent.getKeyCode();
			switch (keyCode) {
			// 点击回到首页
			case KeyEvent.KEYCODE_BACK:
				// The event still reaches super afterward, so default back handling also runs.
				gotoMain();
				break;
			}
		}
		return super.dispatchKeyEvent(keyEvent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once loaded, the balance is not refreshed on later resumes of this instance.
		if(balance == null && StringUtils.isNotBlank(this.getTokenId())){
			// 查询可用余额
			Logger.debug(TAG, "开始从服务器查询用户余额");
			this.showProgressBar("正在查询余额", TYPE_PROGRESS_STYLE_UNCANCELABLE);
			HandlerRequest request = new HandlerRequest();
			Bundle data = this.getParamsBundle();
			String url = this.host + "/json/account/accountBalance.htm";
			Handler handler = this.getDefaultHandler();
			// Tag 1 routes the reply to the balance branch of updateUi.
			request.execute(url, 1, data, this.getHeader(), handler);
		}
	}

	/**
	 * 向服务器请求条码编号
	 */
	final void requestBarcode(BigDecimal amount) {
		Logger.debug(TAG, "开始从服务器获得条码编号amount="+amount);
		this.showProgressBar(this.getString(R.string.barcode_loading), 1);
		HandlerRequest request = new HandlerRequest();
		Bundle data = this.getParamsBundle();
		// BigDecimal.toString keeps the typed scale, so "1.50" is sent as "1.50".
		data.putString("amount", amount.toString());
		String url = this.host + ApiPaths.genBarcode;
		Handler handler = this.getDefaultHandler();
		// Tag 0 routes the reply to the barcode branch of updateUi.
		request.execute(url, 0, data, this.getHeader(), handler);
	}
	public void genBarcode(View view) {
		String str = amountInput.getText().toString();
		// Whitespace-only input counts as blank here. Input such as " 1" is not blank, but the
		// BigDecimal constructor rejects it, so the user gets the range message.
		if(StringUtils.isBlank(str)){
			showAlertDialog(R.string.dialog_title,R.string.barcode_payment_amount_null);
			//金额为空
			amountInput.setFocusable(true);
		}else{
			BigDecimal amt;
			try {
				amt = new BigDecimal(str);
			} catch (NumberFormatException e) {
				showAlertDialog(getString(R.string.barcode_collection_amt_intro0, MIN_AMOUNT.toString(), MAX_AMOUNT.toString()));
				amountInput.setFocusable(true);
				return;
			}
			// Same rule as the collection screen: "0.019" fails both the minimum and the
			// two-decimal limit, while "0.02" passes.
			if (amt.compareTo(MIN_AMOUNT) < 0 || amt.compareTo(MAX_AMOUNT) > 0 || (str.indexOf(".") != -1 && (str.length() - str.lastIndexOf(".")-1) > 2)) {
				showAlertDialog(getString(R.string.barcode_collection_amt_intro0, MIN_AMOUNT.toString(), MAX_AMOUNT.toString()));
				amountInput.setFocusable(true);
			} else if(balance != null && amt.compareTo(balance) > 0){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.dialog_title));
				builder.setMessage(Html.fromHtml(getString(R.string.barcode_payment_balance_not_enough, AmountFormatter.formatAmount(amt))));
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setPositiveButton(getString(R.string.charge_wallet),new RechargeWalletClickListener(this));
				builder.setNegativeButton(getString(R.string.barcode_continue), new AmountClickListener(this, amt));
				builder.create();
				builder.show();
			}else{
				requestBarcode(amt);
			}
		}
	}
	
	@Override
	protected void updateUi(int tag,String responseString) {
		this.hideProgressBar();
		if (tag == 0) {
			Logger.debug(TAG,"获得条码编号成功");
			BarcodeRecord record = new BarcodeRecord();
			// Fills the record from the reply; the record is passed on as an extra keyed by its
			// class name.
			this.json2Bean(responseString, record);
			Intent intent = new Intent(this,BarcodePaymentViewActivity.class);
			intent.putExtra(BarcodeRecord.class.getName(), record);
			startActivity(intent);
		}else if(tag == 1){
			Logger.debug(TAG,"可用余额查询成功"+responseString);
			BalanceInfo info = new BalanceInfo();
			this.json2Bean(responseString, info);
			// Once set, balance stops onResume from querying again and enables the over-balance
			// warning.
			this.balance = new BigDecimal(info.getAvailableBalance());
			this.balanceView.setText(Html.fromHtml(getString(R.string.money_key, AmountFormatter.formatAmount(balance))));
		}
	}
}
