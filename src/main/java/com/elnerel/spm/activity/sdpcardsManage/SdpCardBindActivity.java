/*
 * Card-binding form where the user types or scans a 16-digit card number and a 6 to 12 digit
 * password. onClick validates both fields with regular expressions and posts them with the current
 * pt id to the bind endpoint. updateUi confirms with a dialog that leads to the card management
 * screen. Scanning goes through ScanActivity, and onActivityResult copies a digits-only result
 * into the number field when the result code is 4.
 */
package com.elnerel.spm.activity.sdpcardsManage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.common.ScanActivity;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.util.regex.Pattern;

public class SdpCardBindActivity extends BaseSpmActivity implements View.OnClickListener {
	
	private String logTag = "SdpCardBindActivity";
	
	private Button bindButton;
	private Button scanButton;
	private EditText cardNumEdit;
	private EditText cardPwdEdit;
	/**
	 * Exactly sixteen digits; the anchors make find() act as a whole-string match, so a 17-digit
	 * or 15-digit input fails.
	 */
	private final static Pattern cardNumPattern = Pattern.compile("^\\d{16,16}$");
	/**
	 * Six to twelve digits inclusive: "123456" passes, "12345" and any input with letters fail.
	 */
	private final static Pattern cardPwdPattern = Pattern.compile("^\\d{6,12}$");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sftcard_bind);
		setActivityTitle(R.string.bind_sdpcard);
		bindButton = (Button) findViewById(R.id.btnBindSpdCard);
		scanButton = (Button)findViewById(R.id.btnScanSpdCard);
		bindButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		cardNumEdit = (EditText) findViewById(R.id.etSdpCardNum);
		// The field starts with six prefilled digits, leaving ten more to reach the sixteen that
		// cardNumPattern requires.
		cardNumEdit.setText("801331");
		
		cardPwdEdit = (EditText) findViewById(R.id.etSdpCardPwd);
		
	}
	
	@Override
	protected void updateUi(String result) {
		Logger.debug(logTag,"updateUi");
		hideProgressBar();
		// Shows a cancelable success dialog without inspecting result; its OK button opens card
		// management and closes this screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(getResources().getString(R.string.dialog_title));
		builder.setMessage(getResources().getString(R.string.bind_sdpcard_success));
		builder.setPositiveButton(R.string.ok, new OpenCardsManageListener(this));
		builder.show();
	}
	
	@Override
	public void onClick(View v) {
		// flag stays true only if both fields pass. The password is checked only after the number
		// is valid, so at most one error dialog appears per click.
		boolean flag = true;
		switch (v.getId()) {
		case R.id.btnBindSpdCard:
			String num = cardNumEdit.getText().toString();
			if (!cardNumPattern.matcher(num).find()){
				cardNumEdit.requestFocus();
				showAlertDialog(getResources().getString(R.string.cardnum_error));
				flag = false;
			}else{
				String pwd = cardPwdEdit.getText().toString();
				if(!cardPwdPattern.matcher(pwd).find()){
					cardPwdEdit.requestFocus();
					showAlertDialog(getResources().getString(R.string.cardpwd_error));
					flag = false;
				}
			}
			
			
			if (flag) {
				showProgressBar();
				HandlerRequest request = new HandlerRequest();
				Bundle bundle = getParamsBundle();
				bundle.putString("pt", getMyApplication().getCurrentPtid());
				// Both values are read again from the views, so they are the same strings the
				// patterns just accepted.
				bundle.putString("cardnum", cardNumEdit.getText().toString());
				bundle.putString("cardpwd", cardPwdEdit.getText().toString());
				String url = host + ApiPaths.checkAndBindSdpCard;
				Handler handler = getDefaultHandler();
				Logger.debug(logTag,"requestPostMessage");
				request.execute(url, 0, bundle, getHeader(), handler);
			}
			break;
			
		case R.id.btnScanSpdCard:
			Intent intent = new Intent(this,ScanActivity.class);
			intent.putExtra("tips", getResources().getString(R.string.tips_scan_sft_card));
			// Request code 3 is not checked in onActivityResult; only the result code decides
			// whether the scan is used.
			startActivityForResult(intent, 3);
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Starts empty so a cancelled scan or any other result code leaves the number field
		// untouched.
		String resultString = "";
		if (4 == resultCode) {
			resultString = data.getStringExtra("result");
		}
		
		// Non-digit results are ignored, but length is not checked here; cardNumPattern still
		// rejects a wrong length when bind is pressed.
		if (StringUtils.isNotBlank(resultString) && StringUtils.isDigits(resultString)) {
			cardNumEdit.setText(resultString);
			// Places the cursor after the inserted number.
			cardNumEdit.setSelection(resultString.length());
		}
	}
}
