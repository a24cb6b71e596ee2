/*
 * Confirmation screen for a phone recharge. onCreate needs the order stored under
 * recharge_phone_order_key, copies the chosen channel code and name from the intent into it, fills
 * the labels and posts depositCheck as request 2. updateUi stores the disAmount from that reply.
 * The pay button opens a confirm dialog, and onClick with R.id.positiveButton posts the order to
 * preDepositPhone.htm as request 1. A depositPhoneUrl in that reply is opened in an H5 web view.
 */
package com.elnerel.spm.activity.rechargePhone;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.html5pay.H5WebViewLauncher;
import com.elnerel.spm.enums.PayChannelCode;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

import org.json.JSONObject;

public class Deposit2PhoneConfirmActivity extends BaseSpmActivity{
	private TextView phoneText =null;
	private TextView amountText = null;
	private TextView payAmountText = null;
	private TextView payTypeText = null;
	private Button payButton = null;
	
	/**
	 * Only when this is true does the negative button return to PayChannelActivity and close this
	 * screen.
	 */
	boolean  payChannelNeeded = false;
	
	/**
	 * Order read in onCreate; updateUi writes the server's disAmount into it.
	 */
	private RechargeOrder order;
	
	private TableLayout tipsLayout;

	/**
	 * 处理页面点击回调
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		
		switch (which) {
			case R.id.negativeButton :
			    if(payChannelNeeded){
			        //重新选择支付方式
                    startActivity(new Intent(this, PayChannelActivity.class));
                    finish();
			    }
				
				break;
			case R.id.positiveButton :

				
				// The posted fields come from the order stored under the key at click time.
				RechargeOrder rechargeOrder = (RechargeOrder)getMyApplication().getObject("recharge_phone_order_key");
				
				HandlerRequest handler = new HandlerRequest();
				
				Bundle bundle = getParamsBundle();
				bundle.putString("mobileno", rechargeOrder.getPhone());
				bundle.putString("amount", rechargeOrder.getAmount());
				bundle.putString("disamount", rechargeOrder.getDisAmount());
				bundle.putString("payType", rechargeOrder.getPayType());
				
				// This is plain concatenation, so with no saved number the text reads
				// {phoneNumber:null}.
				String uaInfo = "{phoneNumber:" + getMyApplication().getPreference("current_phone_number", null) + "}";
				
				bundle.putString("uaInfo", uaInfo);
				
				showProgressBar(TYPE_PROGRESS_STYLE_CANCELABLE);
				handler.execute(host + "/json/phone/preDepositPhone.htm", 1, bundle, getHeader(),getDefaultHandler());
				
				//Submit
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_phone_pay_channel_wallet);
		setActivityTitle(getResources().getString(R.string.recharge_phone_title_home));
		
		order = (RechargeOrder)getMyApplication().getObject("recharge_phone_order_key");
		
		Intent intent = getIntent();
		String payChannel = intent.getStringExtra("channelCode");
		String channelName = intent.getStringExtra("channelName");
		// Without a stored order the screen returns to HomeActivity and finishes before touching
		// any view.
		if(order == null){
			Intent i = new Intent(this, HomeActivity.class);
			startActivity(i);
			finish();
			return;
		}
		// The channel code and name from the intent extras feed the submit's payType and the
		// pay-type label.
		order.setPayType(payChannel);
		order.setChannelName(channelName);
		
		RechargeOrder rechargeInfo = (RechargeOrder)getMyApplication().getObject("recharge_phone_order_key");

		//充值号码
		phoneText = (TextView)this.findViewById(R.id.walletPhoneTxt);
		phoneText.setText(rechargeInfo.getPhone());
		
		//充值金额（红色）
		amountText = (TextView)this.findViewById(R.id.walletAmountTxt);
		String showHotAmount = "<font color=red>" + AmountFormatter.formatAmountOrZero(rechargeInfo.getAmount()) + "</font>";
		// The formatted amount is prepended in red, so the text the layout already holds stays as
		// a suffix.
		showHotAmount += amountText.getText();
		
		amountText.setText(Html.fromHtml(showHotAmount));
		
		//实际支付金额
		payAmountText = (TextView)this.findViewById(R.id.walletPayAmountTxt);
		//支付方式
		payTypeText = (TextView)this.findViewById(R.id.deposit_phone_pay_type);
		payTypeText.setText(rechargeInfo.getChannelName());
		
		payButton = (Button)this.findViewById(R.id.walletPayBtn);
		
		tipsLayout = (TableLayout)this.findViewById(R.id.recharge_phone_info_tips);
		
		
		//submit
		payButton.setOnClickListener(new ConfirmClickListener(this));
		
		RechargeOrder order = (RechargeOrder)getMyApplication().getObject("recharge_phone_order_key");
		String phoneNo = order.getPhone();
		String chargeAmount = order.getAmount();
		
		String payType = order.getPayType();
		
		
		//查询实际需要支付金额
		HandlerRequest handler = new HandlerRequest();
		Bundle postData =getParamsBundle();
		postData.putString("mobileno", phoneNo);
		postData.putString("amount", chargeAmount);
		showProgressBar();
		// Request id 2 routes the reply to the first branch of updateUi.
		handler.execute(getHost() + "/nlauth/phone/depositCheck.htm", 2, postData, this.getHeader(), this.getDefaultHandler());
		
		// setVisibility(0) is View.VISIBLE and 8 is View.GONE, so the tips table shows only for
		// SWINGCARDBANK.
		if(PayChannelCode.SWINGCARDBANK.getCode().equals(this.order.getPayType())){
			//刷卡银行显示说明表格
			tipsLayout.setVisibility(0);
		}else{
			tipsLayout.setVisibility(8);
		}
		
	}

	@Override
	protected void onPause (){
		super.onPause();
	}

	@Override
	protected void updateUi(int msgId,String responseStr){
		// For the depositCheck reply, json2Bean fills a DepositInfo, and its disAmount goes onto
		// the order and into the pay-amount label.
		if(msgId == 2)
		{
			DepositInfo depositInfo = new DepositInfo();
			json2Bean(responseStr, depositInfo);
			
			String disAmount = depositInfo.getDisAmount();
			
			order.setDisAmount(disAmount);

			String showHotAmount = "<font color=red>" + AmountFormatter.formatAmountOrZero(order.getDisAmount()) + "</font>";
			showHotAmount += payAmountText.getText();
			
			payAmountText.setText(Html.fromHtml(showHotAmount));
			
			hideProgressBar();
		}else if(msgId == 1){//网关支付处理
			
			try {
				JSONObject jo = new JSONObject(responseStr);
				jo = jo.getJSONObject(ResponseKey.RESULT.getKey());

				 // If the result has no depositPhoneUrl, nothing is opened.
				 if(jo.has("depositPhoneUrl")){
					 H5WebViewLauncher.startH5WebView(this, "网关支付", jo.getString("depositPhoneUrl"));
				 }
				

			} catch (Exception e) {
				// Any parse failure, such as a missing result object, shows the maintenance alert
				// and logs the message.
				showAlertDialog("系统维护中,请稍后再试!.");
				Log.e("BaseSpmActivity.businessError",e.getMessage());
			}
			
			
		}
		
	}
	
}
