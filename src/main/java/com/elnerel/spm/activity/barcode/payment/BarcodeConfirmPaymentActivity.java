/*
 * A confirmation screen that shows the payee, reason and amount of the BarcodePaymentRequest
 * passed as a Serializable extra keyed by its class name. doSubmit branches on order type. Type 0
 * builds a JSON request and sends it through B2CRequestSender, with ConfirmPaymentHandler taking
 * the reply. Type 1 forwards the order to BarcodeUserPaymentActivity and closes. Any other type
 * does nothing.
 */
package com.elnerel.spm.activity.barcode.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.barcode.payment.model.BarcodePaymentRequest;
import com.elnerel.spm.pay.secure.B2CRequestSender;
import com.elnerel.spm.util.StringUtils;
import com.elnerel.spm.util.Logger;
import com.zaltedex.smk.PluginInstaller;
import com.quararex.pay.R;

import org.json.JSONObject;

public class BarcodeConfirmPaymentActivity extends BaseSpmActivity{
	private static final String TAG = BarcodeConfirmPaymentActivity.class.getSimpleName();
	/**
	 * onCreate reads this from the intent and uses it at once, so the caller must supply it.
	 */
	private BarcodePaymentRequest paymentOrder;
	// 是否做过非纯软键盘安全认证
	private boolean authChecked = false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_confirm_payment);
		setActivityTitle(getString(R.string.barcode_confirm_payment));
		paymentOrder = (BarcodePaymentRequest)getIntent().getSerializableExtra(BarcodePaymentRequest.class.getName());
		TextView payeeNoView = (TextView)findViewById(R.id.barcodePaymentPayeeIdTv);
		TextView payeeNameView = (TextView)findViewById(R.id.barcodePaymentPayeeNameTv);
		TextView paymentReasonView = (TextView)findViewById(R.id.barcodePaymentReasonTv);
		TextView amountView = (TextView)findViewById(R.id.barcodePaymentAmountTv);
		payeeNoView.setText(paymentOrder.getPayeeMemberID());
		// A blank payee name hides the whole name row instead of leaving it empty.
		if(StringUtils.isBlank(paymentOrder.getPayeeMemberName())){
			findViewById(R.id.barcodePaymentPayeeNameLay).setVisibility(View.GONE);
		}else{
			payeeNameView.setText(paymentOrder.getPayeeMemberName());
		}
		paymentReasonView.setText(paymentOrder.getOrderTitle());
		// The amount goes through the money_key format and is rendered as HTML.
		amountView.setText(Html.fromHtml(getString(R.string.money_key, paymentOrder.getAmount())));
	}

	public void doSubmit(View v){
		if(paymentOrder.getOrderType() == 0){
			Logger.debug(TAG,"开始支付商户条码收款订单");
			if (!authChecked) {
				// Without the plugin, the tap returns with no message and authChecked stays false,
				// so the next tap checks again.
				if(PluginInstaller.getInstance(this).isPluginInstalled()){
					authChecked = true;
				}else{
					return;
				}
			}
			
			try {
				// Builds {"BarcodePaymentRequest":{authenId, sessionId, tokenId, productName}}.
				// authenId comes from the application's token; the other fields come from the
				// order.
				JSONObject json = new JSONObject();
				json.put("authenId", getMyApplication().getTokenId());
				json.put("sessionId", paymentOrder.getSessionId());
				json.put("tokenId", paymentOrder.getTokenId());
				json.put("productName", paymentOrder.getProductName());
				JSONObject data = new JSONObject();
				data.put("BarcodePaymentRequest", json);
				String request = data.toString();
				B2CRequestSender sender = new B2CRequestSender();
				sender.pay(request,responseHandler,this);
			} catch (Exception e) {
				showToast(R.string.smk_remote_call_failed);
			}
		}else if(paymentOrder.getOrderType() == 1){
			Logger.debug(TAG, "开始支付用户条码收款订单");
			Intent intent = new Intent(this, BarcodeUserPaymentActivity.class);
			intent.putExtra(BarcodePaymentRequest.class.getName(), paymentOrder);
			startActivity(intent);
			// Finishing here means back from the user payment screen skips this confirmation.
			finish();
		}
	}
	
	/**
	 * A field initializer, so it exists before onCreate and holds this activity.
	 */
	Handler responseHandler = new ConfirmPaymentHandler(
			this);
}
