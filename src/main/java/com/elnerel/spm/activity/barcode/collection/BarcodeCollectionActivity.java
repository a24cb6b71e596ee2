/*
 * A payee-side screen that takes the payer's scanned barcode, an amount and an optional order
 * name, checks them locally, and posts them to the collection endpoint. The scan button opens
 * BarcodeCollectionScanActivity for a result, and onActivityResult copies its "result" extra into
 * the scan field that submitCollection reads later. The server reply arrives in updateUi. On
 * success, updateUi swaps the submit button for the close button and adds a pay-in-time note to
 * the message.
 */
package com.elnerel.spm.activity.barcode.collection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.barcode.collection.vo.BarcodeCollectionResult;
import com.elnerel.spm.activity.barcode.payment.BarcodePaymentHomeActivity;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

import java.math.BigDecimal;

public class BarcodeCollectionActivity extends BaseSpmActivity {

	private EditText userOrderNameInput;
	private EditText amountInput;
	private EditText scanValueInput;
	private Button submitButton;
	private Button closeButton;
	
	/**
	 * Inclusive upper bound for submitCollection, also shown in the explanation text built in
	 * onCreate and in the out-of-range message.
	 */
	private BigDecimal maxAmount = new BigDecimal("200.00");//单笔最大收款金额
	/**
	 * Inclusive lower bound; compareTo ignores scale, so "0.02" and "0.020" both equal it.
	 */
	private BigDecimal minAmount = new BigDecimal("0.02");//两分
	
	/**
	 * Inserted as the minutes argument of the success note in updateUi.
	 */
	private int payerTimeoutMinutes=3;//支付者有效时间
	
	/**
	 * Uses the payment home screen's class name, so log lines from this screen carry that tag.
	 */
	private static final String TAG = BarcodePaymentHomeActivity.class
			.getSimpleName();
	
	public void closePage(View v){
		finish();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// 如果是按下按键
		if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			int keyCode = keyEvent.getKeyCode();
			switch (keyCode) {
			// 点击回到首页
			case KeyEvent.KEYCODE_BACK:
				// The event still goes on to super below, so the default back handling runs after
				// gotoMain.
				gotoMain();
				break;
			}
		}
		return super.dispatchKeyEvent(keyEvent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Neither requestCode nor resultCode is checked; only an Intent with a non-null "result"
		// extra changes the field.
		if(data != null){
			String value = data.getStringExtra("result");
			// This is the same view as scanValueInput, so the scanned text becomes the barcode
			// that submitCollection sends.
			TextView showScanValueTextView = (TextView)findViewById(R.id.scanBarcodeValue);
			if(value != null){
				showScanValueTextView.setText(value);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_collection);
		backtoActivity = SpmActivity.class;
		TextView tvCollectionExplain0 = (TextView) super
				.findViewById(R.id.barcodeCollectionExplain0);
		tvCollectionExplain0.setText(getResources()
				.getString(R.string.max_amt_each)
				+ maxAmount
				+ getResources().getString(R.string.yuan));

		userOrderNameInput=(EditText)findViewById(R.id.userCollectionOrderName);
		amountInput=(EditText)findViewById(R.id.barcodeCollectionAmount);
		scanValueInput=(EditText)findViewById(R.id.scanBarcodeValue);
		submitButton = (Button)findViewById(R.id.barcodeScanOKBtn);
		closeButton = (Button)findViewById(R.id.barcodeScanCloseBtn);
	}

	

	
	public void startCapture(View v){
		Intent intent = new Intent(getApplicationContext(),
				BarcodeCollectionScanActivity.class);
		super.startActivityForResult(intent, 0);
	}
	
	/**
	 * 点击确定
	 */
	public void submitCollection(View v){
		// Holds {Boolean passed, String message}; only the first failing check sets it, and
		// message is null when all pass.
		Object[] check=null;
		
		//1名称长度不能超过10字符
		if(userOrderNameInput.getText().toString().length()>10){
			check=new Object[]{false,getResources().getString(R.string.cash_items_too_leng)};
		}
		else{
			String str = amountInput.getText().toString();
			
			if ("".equals(str)) {
				check = new Object[] { Boolean.FALSE, getResources().getString(R.string.fillin_collection_amt) };
			} else {
				BigDecimal amt;
				try {
					amt = new BigDecimal(str);
				} catch (NumberFormatException e) {
					// Non-numeric input such as "abc" becomes 0, which is below minAmount, so the
					// user sees the range message rather than a parse error.
					amt = BigDecimal.ZERO;//非数字按零处理，提示金额范围
				}
				// The last clause rejects more than two fraction digits: for "1.234", 5 - 1 - 1 =
				// 3 > 2, so it is rejected; "1.23" gives 2 and passes. "200.00" passes, and
				// "200.01" fails the max.
				if (amt.compareTo(minAmount) < 0 || amt.compareTo(maxAmount) > 0 || (str.indexOf(".") != -1 && (str.length() - str.lastIndexOf(".")-1) > 2)) {
					check = new Object[] { Boolean.FALSE, getString(R.string.barcode_collection_amt_intro0, minAmount.toString(), maxAmount.toString()) };
				}
				else{
					// The barcode is checked only after the name and amount pass.
					if("".equals(scanValueInput.getText().toString())){
						check = new Object[]{false,getResources().getString(R.string.scan_barcode_please)};
					}
					else{
						check = new Object[]{true,null};
					}
					
				}
				
			}
		}
		
		if (!((Boolean) check[0])) {
			this.showAlertDialog(R.string.dialog_title,
					android.R.drawable.ic_dialog_info, (String) check[1]);
		}
		else{
			Logger.debug(TAG, "用户条码收款，提交收款");
			this.showProgressBar("", TYPE_PROGRESS_STYLE_UNCANCELABLE);
			HandlerRequest request = new HandlerRequest();
			// The amount is sent as the raw typed text, not as the parsed BigDecimal.
			Bundle params = getParamsBundle();
			//用户条码
			params.putString("barCode", scanValueInput.getText().toString());
			//收款金额
			params.putString("amount", amountInput.getText().toString());
			
			//用户订单标题10字限制
			params.putString("orderName",userOrderNameInput.getText().toString());
			String url = host + ApiPaths.userCollect;
			Handler handler = this.getDefaultHandler();
			// Tag 0 marks this collection request.
			request.execute(url, 0, params, this.getHeader(), handler);
		}
	}

	
	@Override
	protected void updateUi(String o) {
		this.hideProgressBar();
		
		BarcodeCollectionResult result = new BarcodeCollectionResult();
		// json2Bean fills msg and resultFlag from the reply.
		json2Bean(o, result);
		
		String message=result.getMsg();
		
		// Only the exact string "true" counts as success. Any other flag, including null, just
		// shows the server message.
		if(BarcodeCollectionResult.RESULTFLAG_TRUE.equals(result.getResultFlag())){
			//隐藏确定  出现关闭
			submitButton.setVisibility(View.GONE);
			// Hiding submit stops the same entries from being posted again from this screen.
			closeButton.setVisibility(View.VISIBLE);
			//提示付款方在有效时间内付款
			message+=getResources().getString(R.string.comma)+getResources().getString(R.string.let_payer_pay_in_time,payerTimeoutMinutes);
		}
		
		showAlertDialog(R.string.dialog_title,android.R.drawable.ic_dialog_info,message);
	}

}
