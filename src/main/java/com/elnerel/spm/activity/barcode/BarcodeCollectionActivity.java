/*
 * Collects a payment from a user's barcode. The merchant enters an order name and amount, and
 * fills the barcode field by typing or by scanning through BarcodeCollectionScanActivity.
 * submitCollection validates with checkInput, then posts barCode, amount and orderName on top of
 * the base parameter bundle to the userCollect path, and the reply arrives in updateUi. On a
 * success flag the submit button is hidden, the close button is shown, and the message gains a
 * reminder to pay within payTimeMinutes. The amount limits also feed the explanatory text set in
 * onCreate.
 */
package com.elnerel.spm.activity.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.barcode.collection.BarcodeCollectionScanActivity;
import com.elnerel.spm.activity.barcode.collection.vo.BarcodeCollectionResult;
import com.elnerel.spm.activity.barcode.payment.BarcodePaymentHomeActivity;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

import java.math.BigDecimal;

public class BarcodeCollectionActivity extends BaseSpmActivity {
	private static final String TAG = BarcodePaymentHomeActivity.class.getSimpleName();
	/**
	 * Inclusive limits used both in the on-screen note and in checkInput; the note uses
	 * BigDecimal's toString, so it shows "200.00".
	 */
	private BigDecimal maxAmount = new BigDecimal("200.00");
	private BigDecimal minAmount = new BigDecimal("0.02");
	/**
	 * Used only to fill the reminder text in updateUi; nothing in this class times the payment.
	 */
	private int payTimeMinutes = 3;
	private EditText orderNameInput;
	private EditText amountInput;
	private EditText barcodeInput;
	private Button scanOkButton;
	private Button closeButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_collection);
		
		super.backtoActivity = SpmActivity.class;
		TextView title = (TextView) super.findViewById(R.id.tvTitle);
		title.setText(getResources().getString(R.string.barcode_collection_title));
		
		TextView maxAmtTextView = (TextView)super.findViewById(R.id.barcodeCollectionExplain0);
		String amountStr = getResources().getString(R.string.max_amt_each)+maxAmount+getResources().getString(R.string.yuan);
		maxAmtTextView.setText(amountStr);
		
		orderNameInput = (EditText) findViewById(R.id.userCollectionOrderName);
		amountInput = (EditText) findViewById(R.id.barcodeCollectionAmount);
		barcodeInput = (EditText) findViewById(R.id.scanBarcodeValue);
		
		scanOkButton = (Button) findViewById(R.id.barcodeScanOKBtn);
		closeButton = (Button) findViewById(R.id.barcodeScanCloseBtn);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN){
			  switch(event.getKeyCode()){
			     case KeyEvent.KEYCODE_BACK: {
			    	 gotoMain();
			    	 break;
			     }
			  }
		}
		return super.dispatchKeyEvent (event);
	}	

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Any request code is accepted; a null data intent or a null result extra leaves the
    	// barcode field unchanged.
    	if(data!=null){
    		String result = data.getStringExtra("result");
    		TextView barcodeView = (TextView) findViewById(R.id.scanBarcodeValue);
    		if(result!=null){
    			barcodeView.setText(result);
    		}
    	}
	}
    
    public void submitCollection(View v){
    	Object[] check = checkInput();
    	// check[0] holds a Boolean and check[1] the message; on failure nothing is sent and no
    	// progress bar appears.
    	if((Boolean)check[0] == false){
    		showAlertDialog(R.string.dialog_title, android.R.drawable.ic_dialog_info, (String)check[1]);
    		return;
    	}
    	
    	Logger.d(TAG, "用户条码收款，提交收款");
    	// The progress bar stays visible until updateUi hides it.
    	showProgressBar("",1);
    	HandlerRequest request = new HandlerRequest();
    	Bundle b = getParamsBundle();
    	// Fields are sent exactly as typed, so an amount of "1.5" goes out as "1.5" rather than
    	// "1.50".
    	b.putString("barCode", barcodeInput.getText().toString());
    	b.putString("amount", amountInput.getText().toString());
    	b.putString("orderName", orderNameInput.getText().toString());
    	String url = super.host + ApiPaths.userCollect;
		Handler handler = getDefaultHandler();
		request.execute(url, 0, b, super.getHeader(), handler);
    }
    
    public void closePage(View v){
    	this.finish();
    }
    
    public void startCapture(View v){
		// Uses request code 0; onActivityResult reads the scanned text from the result extra.
		super.startActivityForResult(new Intent(this.getApplicationContext(), BarcodeCollectionScanActivity.class), 0);
	}
    
    @Override
    protected void updateUi(String response) {
        hideProgressBar();
        BarcodeCollectionResult barcodeCollectionResult = new BarcodeCollectionResult();
        // Fills the bean from the JSON reply; its message is shown whether or not the flag signals
        // success.
        json2Bean(response, barcodeCollectionResult);
        String showstr = barcodeCollectionResult.getMsg();
		if(BarcodeCollectionResult.RESULTFLAG_TRUE.equals(barcodeCollectionResult.getResultFlag())){
			scanOkButton.setVisibility(View.GONE);
			closeButton.setVisibility(View.VISIBLE);
			// With payTimeMinutes at 3, the message gets a comma plus the let_payer_pay_in_time
			// string formatted with 3.
			showstr += getResources().getString(R.string.comma)+getResources().getString(R.string.let_payer_pay_in_time, payTimeMinutes);
		}
		showAlertDialog(R.string.dialog_title, android.R.drawable.ic_dialog_info, showstr);
    }
    
	/**
	 * Returns {Boolean ok, String message}. Checks run in order and the first failure returns, so
	 * only one message is ever shown.
	 */
	private Object[] checkInput() {
		//校验订单标题
		Object[] result;
		// More than 10 characters is rejected, while an empty name passes.
		if(orderNameInput.getText().toString().length()>10){
			String msg = getResources().getString(R.string.cash_items_too_leng);
			result = new Object[]{false, msg};
			return result;
		}
		
		//校验金额
		String amountStr = amountInput.getText().toString();
		if("".equals(amountStr)){
			String notNull = getResources().getString(R.string.fillin_collection_amt);
			result = new Object[]{false, notNull};
			return result;
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(amountStr);
		} catch (NumberFormatException e) {
			String msg = getString(R.string.barcode_collection_amt_intro0, minAmount.toString(), maxAmount.toString());
			result = new Object[]{false, msg};
			return result;
		}
		// The range is inclusive: 0.02 and 200.00 pass, while 0.01 and 200.01 fail.
		if(amount.compareTo(minAmount) < 0 || amount.compareTo(maxAmount) > 0){
			String msg = getString(R.string.barcode_collection_amt_intro0, minAmount.toString(), maxAmount.toString());
			result = new Object[]{false, msg};
			return result;
		}
		// Counts the characters after the last dot. "1.234" has 3 and fails, and "1.20" has 2 and
		// passes. Because it runs after the range check, "1.005" reaches it and fails here.
		if((amountStr.indexOf(".") != -1) && (amountStr.length()-amountStr.lastIndexOf(".")-1 > 2)){
			String msg = getString(R.string.barcode_collection_amt_intro0, minAmount.toString(), maxAmount.toString());
			result = new Object[]{false, msg};
			return result;
		}
		
		//校验二维码
		if("".equals(barcodeInput.getText().toString())){
			String msg = getResources().getString(R.string.scan_barcode_please);
			result = new Object[]{false, msg};
			return result;
		}
		
		// Reached only when every check passes; the message slot is null.
		result = new Object[]{true, null};
		return result;
	}
}
