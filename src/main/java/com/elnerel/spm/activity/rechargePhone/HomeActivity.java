/*
 * Entry screen of the phone recharge. It prefills the phone field from the best available source,
 * offers recharge amounts in a spinner and wires the contact and next buttons. A
 * TransferContactsHelper created here requests history at start and receives every network reply
 * through updateUi and every activity result through onActivityResult. NextClickListener reads
 * phoneEdit, amountSpinner, contactPicker and self directly, so those fields are package-private.
 */
package com.elnerel.spm.activity.rechargePhone;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.common.TransferContactsHelper;
import com.elnerel.spm.adapter.AmountAdapter;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

public class HomeActivity extends BaseSpmActivity {
	HomeActivity self = null;
	private ImageButton contactButton = null;
	private Button nextButton = null;
	EditText phoneEdit = null;
	Spinner amountSpinner = null;
	
	TransferContactsHelper contactPicker;
	
	/**
	 * 响应返回按钮的Key事件
	 * @param event
	 * @return
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		// On back-key down it calls gotoMain and still passes the event to the base class, so the
		// default back handling runs too.
		if(event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			{
				this.gotoMain();
			}
		}
		
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		contactPicker.onActivityResult(requestCode, data);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_phone);
		setActivityTitle(getResources().getString(R.string.recharge_phone_title_home));
		
		self = this;
		contactButton = (ImageButton)this.findViewById(R.id.contactBtn);
		nextButton = (Button)this.findViewById(R.id.rechargeNextBtn);
		
		phoneEdit = (EditText)this.findViewById(R.id.targetAccountEdit);
		amountSpinner = (Spinner)this.findViewById(R.id.amountSlc);
		
		
		//页面携带信息为优先
		String currentRechargePhoneNum = this.getIntent().getStringExtra("currentDepositPhoneNum");
		// The prefill order is the intent extra, then the number cached under
		// last_recharge_phone_no in the application, then the current_phone_number preference,
		// then the last_recharge_phone_no preference. Each of the first three is used only if it
		// is non-blank and passes isMobileNumber.
		if(StringUtils.isNotBlank(currentRechargePhoneNum) && AmountFormatter.isMobileNumber(currentRechargePhoneNum)){
			phoneEdit.setText(currentRechargePhoneNum);
		}else{
			//先查缓存中的充话费号码
			String depositedPhoneNumber = (String) this.getMyApplication().getObject("last_recharge_phone_no");
			if(StringUtils.isNotBlank(depositedPhoneNumber) && AmountFormatter.isMobileNumber(depositedPhoneNumber)){
				phoneEdit.setText(depositedPhoneNumber);
			}else{
				String currentPhoneNumber = this.getMyApplication().getPreference("current_phone_number", null);
				
				if(StringUtils.isNotBlank(currentPhoneNumber) && AmountFormatter.isMobileNumber(currentPhoneNumber)){
					phoneEdit.setText(currentPhoneNumber);
				}else{
					// The last fallback is set without validation and defaults to an empty field.
					String rechargePhoneNo = this.getMyApplication().getPreference("last_recharge_phone_no", "");
					phoneEdit.setText(rechargePhoneNo);
				}
			}
		}
		
		// The labels and values arrays are parallel: NextClickListener reads the value at the
		// spinner's selected position.
		AmountAdapter adapter = new AmountAdapter(self, R.array.recharge_phone_amount_labels, R.array.recharge_phone_amount_values, "充值金额：{0}");
		amountSpinner.setAdapter(adapter);
		

		contactButton.setOnClickListener(new ContactClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		
		contactPicker = new TransferContactsHelper(self, 3);
		
		contactPicker.requestHistory(3, "N");

	}

	@Override
	protected void onResume(){
		super.onResume();
	}

	
	
	@Override
	protected void updateUi(int msgId,String responseStr){
		this.hideProgressBar();
		
		// Every reply goes to the contact helper, whatever its msgId.
		contactPicker.handleResponse(responseStr, msgId);
	}
	
}
