/*
 * Form screen where the user types a name, mobile number and ID card number. confirmInfo validates
 * them in order, requires the agreement box, then posts them with RealNameAuthTask. That task's
 * reply opens the confirm dialog, and the dialog's handler goes on to the token request.
 */
package com.elnerel.spm.activity.lottery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quararex.pay.R;

public class RealNameInfoEditActivity extends RealNameInfoBaseActivity {
	private EditText realNameEdit;
	private EditText mobileEdit;
	/**
	 * Package-private so IdCardFocusListener can rewrite its text.
	 */
	EditText idCardEdit;
	private CheckBox agreeCheck;

	public void confirmInfo(View view) {		
		mobile = mobileEdit.getText().toString();
		idCard = idCardEdit.getText().toString();
		realName = realNameEdit.getText().toString();
		
		// The name must be 2 to 6 characters inclusive, so 3 passes and 7 fails. Each failed check
		// shows one alert and returns, so only the first problem is reported.
		if(realName != null && realName.length()<= 6 && realName.length() >=2){
		}else{
			showAlertDialog("姓名填写有误");
			return;
		}
		if(mobile != null && FormValidator.isMobileNumber(mobile)){
		}else{
			showAlertDialog("手机号码填写错误");
			return;
		}
		if(idCard != null && FormValidator.isIdCardNumber(idCard)){
		}else{
			showAlertDialog("身份证填写错误");
			return;
		}
		if(!agreeCheck.isChecked()){
			showAlertDialog("请阅读《电话短信代购规则》并确认");
			return;
		}
		// RealNameAuthTask.onPostExecute hides this progress bar.
		showProgressBar(getString(R.string.cp_loding), 1);
		PostRealNameInfoTask task = new RealNameAuthTask(this,
				getMyApplication().getHost() + "/json/realname/postInfo.htm",
				this);
		// The order must match PostRealNameInfoTask's parameters: id card, mobile, name, authentic
		// ID, ptId.
		task.execute(new String[] { idCard, mobile, realName, authenticId,
				ptId });
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cp_personal_edit);
		((TextView) findViewById(R.id.tvTitle)).setText("彩票");
		this.realNameEdit = (EditText) findViewById(R.id.cp_edit_realname);
		this.mobileEdit = (EditText) findViewById(R.id.cp_edit_mobile);
		this.idCardEdit = (EditText) findViewById(R.id.cp_edit_idcard);
		// The focus listener uppercases x in the ID card whenever the field loses focus.
		this.idCardEdit.setOnFocusChangeListener(new IdCardFocusListener(this));
		this.agreeCheck = (CheckBox) findViewById(R.id.cp_edit_check);
		final Button confirmButton = (Button) findViewById(R.id.cp_edit_submit);
		final Button agreementButton = (Button) findViewById(R.id.cp_open_agreement);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		agreementButton.setOnClickListener(new AgreementClickListener(this));
	}
}
