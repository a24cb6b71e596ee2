/*
 * Tops up coupons either for the signed-in account or for another account typed into an
 * autocomplete field fed by the recharge_coupon_history list. onCreate prefills the amount from
 * the coupon extra and picks a radio button from the barcode.code extra. It warns with a dialog
 * when the wallet is not activated and requests the account balance with request code 1, and
 * updateUi shows the formatted available balance. The radio buttons and the drop-down,
 * forgotten-password and submit buttons delegate to listener classes that receive this activity,
 * and several fields are package-visible, so those same-package classes can reach them.
 */
package com.elnerel.spm.activity.barcode;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.barcode.util.MaskUtil;
import com.elnerel.spm.activity.common.ContactHistory;
import com.elnerel.spm.adapter.LoginHistoryAdapter;
import com.elnerel.spm.model.BalanceInfo;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

import java.util.List;

public class PayDetailActivity extends BaseSpmActivity {
	static String TAG = PayDetailActivity.class.toString();
	EditText amountInput;
	AutoCompleteTextView accountInput;
	EditText passwordInput;
	LinearLayout inputLayout;
	RadioButton currentAccountRadio;
	RadioButton otherAccountRadio;
	private Button forgetPasswordButton;
	private Button submitButton;
	Button downButton;
	private TextView balanceView;
	ProgressDialog progressDialog;
	String accountNumber;
	private boolean walletActivated = false;
	
	// Shows a message dialog on behalf of this screen's listeners.
	static void showMessageDialog(PayDetailActivity activity, String message) {
		// The positive button hands this activity to FinishActivityClickListener; the title and
		// button text come from resources.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		builder.setTitle(activity.getString(R.string.dialog_title));
		builder.setPositiveButton(activity.getString(R.string.positive_button), new FinishActivityClickListener(activity));
		builder.create().show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_pay_coupon);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setText("点券充值");
		
		accountInput = (AutoCompleteTextView) findViewById(R.id.otherAccountInput);
		downButton = (Button) findViewById(R.id.downBtn);
		downButton.setOnClickListener(new DropDownClickListener(this));
		List couponAccounts = ContactHistory.loadHistory("recharge_coupon_history", this);
		// The adapter gets the loaded history and a CouponHistoryCallback bound to this activity.
		LoginHistoryAdapter adapter = new LoginHistoryAdapter(this, couponAccounts, new CouponHistoryCallback(this));
		accountInput.setAdapter(adapter);
		
		amountInput = (EditText) findViewById(R.id.pay_amount);
		passwordInput = (EditText) findViewById(R.id.pay_password);
		inputLayout = (LinearLayout) findViewById(R.id.llInput);
		currentAccountRadio = (RadioButton) findViewById(R.id.currentAccountRadio);
		// Displays the current account passed through MaskUtil.mask rather than in full.
		currentAccountRadio.setText("为本账号充值："+MaskUtil.mask(getMyApplication().getCurrentAccount()));
		otherAccountRadio = (RadioButton) findViewById(R.id.otherAccountRadio);
		currentAccountRadio.setOnCheckedChangeListener(new RechargeCouponCheckedListener(this));
		otherAccountRadio.setOnCheckedChangeListener(new WalletCheckedListener(this));
		
		forgetPasswordButton = (Button) findViewById(R.id.pay_forget_password);
		forgetPasswordButton.setOnClickListener(new FindPayPswClickListener(this));
		balanceView = (TextView) findViewById(R.id.availableBalance);
		submitButton = (Button) findViewById(R.id.submitBtn);
		submitButton.setOnClickListener(new ResubmitClickListener(this));
		// accountNumber holds the token id, not the account shown on screen.
		accountNumber = getMyApplication().getTokenId();
		walletActivated = getMyApplication().isActivated();
		
        Intent i = getIntent();
        amountInput.setText(i.getStringExtra("coupon"));
        // Code 0301010000 preselects the other-account option, and any other code selects the
        // current account. The checked-change listeners are attached above, so they also run on
        // this initial selection.
        if(i.getStringExtra("barcode.code").equals("0301010000")){
        	otherAccountRadio.setChecked(true);
        } else {
        	currentAccountRadio.setChecked(true);
        }
		// When the wallet is not activated, the dialog's button goes to WalletOpenClickListener,
		// and the balance request below is still sent.
		if(!walletActivated) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.pay_wallet_not_actived));
			builder.setTitle(getString(R.string.dialog_title));
			builder.setPositiveButton(getString(R.string.positive_button), new WalletOpenClickListener(this));
			builder.create().show();
		}
		HandlerRequest request = new HandlerRequest();
		Bundle b = getParamsBundle();
		// Request code 1 is the only code updateUi acts on.
		request.execute(host+"/json/account/accountBalance.htm", 1, b, getHeader(), getDefaultHandler());
	}
	
	@Override
	protected void updateUi(int requestCode, String response) {
		hideProgressBar();
		// Replies with any other request code only hide the progress bar.
		if(requestCode == 1) {
			try {
    			BalanceInfo balanceInfo = new BalanceInfo();
    			json2Bean(response, balanceInfo);
    			// A parse or format failure is caught silently and leaves the balance text as it
    			// was.
    			String balanceStr = AmountFormatter.formatAmountOrZero(balanceInfo.getAvailableBalance());
    			balanceView.setText(Html.fromHtml("您的钱包余额为<font color=red>"+balanceStr+"</font>"+getString(R.string.order_unit)+"。"));
    		} catch (Exception e) {
    		}
		}
	}



}
