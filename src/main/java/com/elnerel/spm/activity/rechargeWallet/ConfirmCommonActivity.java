/*
 * Shared confirm screen for topping up a wallet. onCreate writes the intent's channel onto the
 * shared order and shows the member id and channel name. It reveals a tips table for the WY or
 * SWINGCARDBANK channel. For SJCZK it swaps the free amount input for a spinner of fixed face
 * values. validateAmount copies the chosen amount into the order. The confirm dialog's positive
 * button then posts a preDeposit request, and updateUi opens an H5 web view on the returned
 * depositUrl. The order field is set only in onCreate, so validateAmount and onClick need onCreate
 * to have run.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.html5pay.H5WebViewLauncher;
import com.elnerel.spm.adapter.AmountAdapter;
import com.elnerel.spm.enums.PayChannelCode;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import org.json.JSONObject;

/**
 * 充值到钱包 － 通用确认界面。
 *
 */

public class ConfirmCommonActivity extends BaseSpmActivity {

	private TextView targetAccountText;

	private TextView bankNameText;

	EditText amountInput;

	private Button submitButton;
	
	RechargeOrderVo order;
	
	private LinearLayout inputAmountLayout;
	
	LinearLayout cardAmountLayout;
	
    Spinner amountSpinner;
	
	private TableLayout wapBankTipsTable;
	private TableLayout miniPosTipsTable;

	// Stores the entered or selected amount in the order; shows an alert and returns false when it is empty.
	boolean validateAmount() {
		String amount = amountInput.getText().toString();
		// Visibility of the card layout, set in onCreate for SJCZK, decides the source. The typed
		// text is then replaced by phone_card_amount_values at the spinner position; for example,
		// position 2 takes the third value. The labels and values arrays must therefore line up
		// index by index.
		if (cardAmountLayout.getVisibility() == View.VISIBLE) {
			int selectedItemPosition = amountSpinner.getSelectedItemPosition();
			amount = getResources().getStringArray(R.array.phone_card_amount_values)[selectedItemPosition];
		}
		// The amount is stored before the emptiness check, so a failed validation still overwrites
		// any amount the order held before.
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
	        // The server field memberId is filled from getAccountId and account from getMemberId.
	        // contactorType is "1" only when extraInfo equals "SDO"; because the constant is on
	        // the left, a null extraInfo gives "0".
	        paramsBundle.putString("amount", order.getAmount());
	        paramsBundle.putString("memberId", order.getAccountId());
	        paramsBundle.putString("account", order.getMemberId());
	        paramsBundle.putString("paymentType", order.getRecordKey());
	        paramsBundle.putString("contactorType", "SDO".equals(order.getExtraInfo())
					? "1" : "0");
	        showProgressBar(TYPE_PROGRESS_STYLE_CANCELABLE);
	        // Request code 1 is passed along, but updateUi here handles every response the same
	        // way regardless of code.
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
		setContentView(R.layout.recharge_wallet_confirm);
		
		order = (RechargeOrderVo) this.getMyApplication().getObject(
				"recharge_wallet_order_key");
		Intent intent = getIntent();
		order.setRecordKey(intent.getStringExtra("channelCode"));
		order.setPayee(intent.getStringExtra("channelName"));
		
		setActivityTitle(getResources().getString(
				R.string.recharge_wallet_title_home));

		RechargeOrderVo payOrder = (RechargeOrderVo) this.getMyApplication()
				.getObject("recharge_wallet_order_key");
		targetAccountText = (TextView) findViewById(R.id.targetAccountTxt);
		targetAccountText.setText(payOrder.getMemberId());

		bankNameText = (TextView) findViewById(R.id.bankNameTxt);
		bankNameText.setText(payOrder.getPayee());

		amountInput = (EditText) findViewById(R.id.rechargeAmountInput);
		
		submitButton = (Button) findViewById(R.id.submitBtn);
		inputAmountLayout = (LinearLayout) findViewById(R.id.deposit_wallet_confirm_amount_ll1);
		cardAmountLayout = (LinearLayout) findViewById(R.id.deposit_wallet_confirm_amount_ll2);
		amountSpinner = (Spinner) findViewById(R.id.amountSlc);
		wapBankTipsTable = (TableLayout)findViewById(R.id.deposit_wallet_confirm_tips_wapbank);
		miniPosTipsTable = (TableLayout)findViewById(R.id.deposit_wallet_confirm_tips_minipos);
		// At most one tips table is made visible here. Neither is hidden, so for other channels
		// both keep the visibility set in the layout.
		if (PayChannelCode.WY.getCode().equals(payOrder.getRecordKey())) {
			wapBankTipsTable.setVisibility(View.VISIBLE);
		}
		else if (PayChannelCode.SWINGCARDBANK.getCode().equals(payOrder.getRecordKey())) {
			miniPosTipsTable.setVisibility(View.VISIBLE);
		}
		submitButton.setOnClickListener(new ConfirmCommonClickListener(this));
		// The adapter gets the labels array, the values array and a label pattern with a {0}
		// placeholder. The values array must match the one validateAmount indexes.
		if(PayChannelCode.SJCZK.getCode().equals(order.getRecordKey())){
			inputAmountLayout.setVisibility(View.GONE);
			cardAmountLayout.setVisibility(View.VISIBLE);
        	
	        AmountAdapter adapter = new AmountAdapter(this, R.array.phone_card_amount_labels, R.array.phone_card_amount_values, "面额：{0}");
			amountSpinner.setAdapter(adapter);
        }
        else{
        	inputAmountLayout.setVisibility(View.VISIBLE);
			cardAmountLayout.setVisibility(View.GONE);
        }
	}
	
	/**
	 * Has the public void (View) shape an android:onClick attribute needs. It opens a fixed web
	 * page through ACTION_VIEW in whatever app handles it.
	 */
	public void buyMiniPos(View v) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://coupon-api.wallet.example/minipos/index.html")));
	}

	@Override
	protected 	void onPause(){
		super.onPause();
	}

	/**
	 * The result object under ResponseKey.RESULT is read. Without a depositUrl key nothing further
	 * happens beyond hiding the progress bar. Malformed JSON or a missing result object falls into
	 * the catch, which shows a maintenance alert and logs the exception message.
	 */
	@Override
	protected void updateUi(int code, String dataJsonStr) {
		hideProgressBar();
		try {
			JSONObject responseJson = (new JSONObject(dataJsonStr))
					.getJSONObject(ResponseKey.RESULT.getKey());
			if(responseJson.has("depositUrl")){
				H5WebViewLauncher.startH5WebView(this, "网关支付", responseJson.getString("depositUrl"));
			}
		} catch (Exception e) {
			showAlertDialog("系统维护中,请稍后再试!.");
			Log.e("BaseSpmActivity.businessError", e.getMessage());
		}
	}
}
