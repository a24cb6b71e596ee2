/*
 * Confirm screen for topping up a wallet with a phone card. onCreate writes the intent's channel
 * onto the shared order, shows the member id, and at once requests the mobile channel list with
 * request code 2. updateUi branches on the code. Code 2 fills the channel spinner and hands a
 * price list per channel to AmountSelectListener. Code 1 is the preDeposit response sent from the
 * confirm dialog's positive button, and it launches the MAS order screen. validateAmount copies
 * the amount spinner's selection into the order.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.smk.MasOrderHelper;
import com.elnerel.spm.adapter.AmountAdapter;
import com.elnerel.spm.enums.BusinessType;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值到钱包 － 话费卡 确认界面。
 */

public class ConfirmPhoneCardActivity extends BaseSpmActivity {
	
	private TextView targetAccountText;
	private Button submitButton;
	private Spinner channelSpinner;
	RechargeOrderVo order;
	Spinner amountSpinner;


	/**
	 * Each element of the JSON array becomes a map whose "value" is the element as a string and
	 * whose "text" is the same string with a fixed suffix. For example, [50, 100] gives two maps
	 * with values "50" and "100", in array order. An empty array gives an empty list.
	 */
	private static List buildPriceList(JSONArray jsonArray) throws JSONException {
		List<Map<String,Object>> priceList = new ArrayList<Map<String,Object>>();
		for(int j=0;j<jsonArray.length();j++) {
			Map<String,Object> item = new HashMap<String,Object>();
			item.put("text", jsonArray.get(j).toString()+"元");
			item.put("value", jsonArray.get(j).toString());
			priceList.add(item);
		}
		return priceList;
	}

	// Stores the selected amount in the order; shows an alert and returns false when it is empty.
	boolean validateAmount() {
		// This needs a selected item. The amount is whatever that item's toString returns, which
		// depends on the adapter placed on amountSpinner; this class does not set that adapter
		// itself.
		String amount = amountSpinner.getSelectedItem().toString();
		order.setAmount(amount);
		boolean valid;
		if (StringUtils.isEmpty(amount)) {
			showAlertDialog(getResources().getString(R.string.validate_input_amount));
			valid = false;
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		switch (which) {
		case R.id.positiveButton:

	        HandlerRequest request = new HandlerRequest();


	        Bundle paramsBundle = getParamsBundle();
	        paramsBundle.putString("amount", order.getAmount());
	        paramsBundle.putString("memberId", order.getAccountId());
	        paramsBundle.putString("account", order.getMemberId());
	        paramsBundle.putString("paymentType", order.getRecordKey());
	        // The field mapping matches ConfirmCommonActivity: memberId comes from getAccountId
	        // and account from getMemberId. contactorType, however, is always "4" here.
	        paramsBundle.putString("contactorType", "4");
	        showProgressBar(TYPE_PROGRESS_STYLE_CANCELABLE);
	        // Request code 1 sends the response to the code == 1 branch of updateUi.
	        request.execute(host + "/json/deposit/preDeposit.htm",
	        		1, paramsBundle, getHeader(),
	                            getDefaultHandler());
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_wallet_confirm_phonecard);
		
		order = (RechargeOrderVo) this.getMyApplication().getObject(
				"recharge_wallet_order_key");
		Intent intent = getIntent();
		String channelCode = intent.getStringExtra("channelCode");
		String channelName = intent.getStringExtra("channelName");
		order.setRecordKey(channelCode);
		order.setPayee(channelName);
		
		setActivityTitle(getResources().getString(
				R.string.recharge_wallet_title_home));

		RechargeOrderVo payOrder = (RechargeOrderVo) this.getMyApplication()
				.getObject("recharge_wallet_order_key");
		targetAccountText = (TextView) findViewById(R.id.targetAccountTxt);
		targetAccountText.setText(payOrder.getMemberId());

		submitButton = (Button) findViewById(R.id.submitBtn);

		amountSpinner = (Spinner) findViewById(R.id.amountSlc);
		channelSpinner = (Spinner) findViewById(R.id.deposit_wallet_phonecard_channelSlc);
		submitButton.setOnClickListener(new ConfirmPhoneCardClickListener(this));

        // The channel list is fetched as soon as the screen is created, with request code 2 and a
        // cancelable progress bar. The channel spinner stays without an adapter until that
        // response arrives.
        HandlerRequest request = new HandlerRequest();
        Bundle paramsBundle = getParamsBundle();
        showProgressBar(TYPE_PROGRESS_STYLE_CANCELABLE);
        request.execute(host + "/json/deposit/mobileChannels.htm",
        		2, paramsBundle, getHeader(),
                            getDefaultHandler());

	}

	@Override
	protected 	void onPause(){
		super.onPause();
	}

	@Override
	protected void updateUi(int code, String dataJsonStr) {
		this.hideProgressBar();
		try {
			JSONObject json = new JSONObject(dataJsonStr);
			// A MAS order activity opens only when the result contains masOrderId. A code-1 result
			// without that key does nothing.
			if(code == 1){
				JSONObject result = json.getJSONObject(ResponseKey.RESULT.getKey());
				if(result.has("masOrderId")){
					String masOrderId = result.getString("masOrderId");
					MasOrderHelper.launchMasOrderActivity(this, BusinessType.DEPOSIT_QIANBAO, masOrderId, "1", false);
				}
			}
			else if(code == 2){
				JSONArray channelJsonArray = json.getJSONArray(ResponseKey.RESULT.getKey());
				List<Map<String,Object>> channelList = new ArrayList<Map<String,Object>>();
				List<List<Map<String,Object>>> priceLists = new ArrayList<List<Map<String,Object>>>();
				// channelList[i] and priceLists[i] are built in the same pass, so they stay
				// index-aligned. For example, three channels give three spinner entries and three
				// price lists. AmountSelectListener receives priceLists in that same order.
				for(int i=0;i<channelJsonArray.length();i++) {
					Map<String,Object> channelItem = new HashMap<String,Object>();
					channelItem.put("text", channelJsonArray.getJSONObject(i).getString("channelTypeDesc"));
					channelItem.put("value", channelJsonArray.getJSONObject(i).getString("channelType"));
					channelList.add(channelItem);
					
					JSONArray priceJsonArray = channelJsonArray.getJSONObject(i).getJSONArray("priceList");
					priceLists.add(buildPriceList(priceJsonArray));
				}
				this.channelSpinner.setAdapter(new AmountAdapter(this, channelList));
				
				channelSpinner.setOnItemSelectedListener(new AmountSelectListener(this, priceLists));

			}
		} catch (Exception e) {
			showAlertDialog("系统维护中,请稍后再试!.");
			Log.e("BaseSpmActivity.businessError", e.getMessage());
		}
	}

}
