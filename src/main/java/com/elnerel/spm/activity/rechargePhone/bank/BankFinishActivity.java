/*
 * Final step of paying a phone recharge by bank. onCreate connects the back button to
 * FinishButtonListener, which closes this screen, and the finish button to PaySuccessListener. It
 * then copies the shared order's phone, amount, discounted amount and pay type into the base
 * class's parameter bundle and shows a cancelable progress bar. updateUi parses a response into
 * BankPayResult and opens WebViewActivity on its resultObject.
 */
package com.elnerel.spm.activity.rechargePhone.bank;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.common.WebViewActivity;
import com.elnerel.spm.activity.rechargePhone.RechargeOrder;
import com.elnerel.spm.network.HandlerRequest;
import com.quararex.pay.R;

public class BankFinishActivity extends BaseSpmActivity {
	
	private Button backButton = null;
	
	private Button finishButton = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_phone_bank_finish);
		setActivityTitle(getResources().getString(
				R.string.recharge_phone_title_home));
		
		backButton = (Button) findViewById(R.id.backBtn);
		
		finishButton = (Button) findViewById(R.id.finishBtn);
		backButton.setOnClickListener(new FinishButtonListener(this));
		
		finishButton.setOnClickListener(new PaySuccessListener(this));

		RechargeOrder order = (RechargeOrder) this.getMyApplication().getObject("recharge_phone_order_key");
		
		HandlerRequest handler = new HandlerRequest();
		
		Bundle paramsBundle = getParamsBundle();
		
		// The bundle keys are the server field names. In the shown code, disamount is set on the
		// order only by BankActivity.updateUi, and bankcode is the channel code that
		// BankActivity.onCreate stored as the pay type.
		paramsBundle.putString("mobileno", order.getPhone());
		paramsBundle.putString("amount", order.getAmount());
		paramsBundle.putString("disamount", order.getDisAmount());
		paramsBundle.putString("bankcode", order.getPayType());
		paramsBundle.putString("page", "mobile");
		
		showProgressBar(TYPE_PROGRESS_STYLE_CANCELABLE);
		
		BankPayResult bankResult = new BankPayResult();
	}
	
	/**
	 * The result's resultObject is passed as the "url" extra, together with a fixed title. The web
	 * view is started before the progress bar is hidden.
	 */
	@Override
	protected void updateUi(String dataJsonStr) {
		
		BankPayResult bankResult = new BankPayResult();
		json2Bean(dataJsonStr, bankResult);
		
		Intent webViewIntent=new Intent(this,WebViewActivity.class);
		webViewIntent.putExtra("url", bankResult.getResultObject());
		webViewIntent.putExtra("title", "手机银行支付");
		startActivity(webViewIntent);	
		this.hideProgressBar();
	
	}

}
