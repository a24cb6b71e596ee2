/*
 * Screen where the ID card and name arrive through the intent and only the mobile number is typed.
 * It shows the two given values and wires the agreement and submit buttons.
 * PhoneSubmitClickListener reads mobileEdit and agreeCheck directly.
 */
package com.elnerel.spm.activity.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quararex.pay.R;

public class RealNameInfoEditPhoneActivity extends RealNameInfoBaseActivity {
	/**
	 * These fields are package-private because the click listeners in this package use them.
	 */
	Button agreementButton;
	CheckBox agreeCheck;
	private TextView idCardView;
	private TextView realNameView;
	EditText mobileEdit;
	private Button submitButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		// The idcard and realname extras fill the inherited fields that the submit later sends. A
		// missing extra leaves its field null and its view shows empty text.
		this.idCard = intent.getStringExtra("idcard");
		this.realName = intent.getStringExtra("realname");

		setContentView(R.layout.cp_personal_edit_phone);
		((TextView) findViewById(R.id.tvTitle))
				.setText("彩票");
		this.idCardView = (TextView) findViewById(R.id.cp_show_idcard);
		this.idCardView.setText(this.idCard);
		this.realNameView = (TextView) findViewById(R.id.cp_show_realname);
		this.realNameView.setText(this.realName);
		this.mobileEdit = (EditText) findViewById(R.id.cp_edit_mobile);
		this.agreeCheck = (CheckBox) findViewById(R.id.cp_show_check);
		this.agreementButton = (Button) findViewById(R.id.cp_open_agreement);
		this.agreementButton.setOnClickListener(new PhoneAgreementClickListener(this));
		this.submitButton = (Button) findViewById(R.id.cp_show_submit);
		this.submitButton.setOnClickListener(new PhoneSubmitClickListener(this));
	}
}
