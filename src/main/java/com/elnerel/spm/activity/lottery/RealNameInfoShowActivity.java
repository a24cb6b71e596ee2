/*
 * Screen for a user whose real-name details are already on record. onCreate shows a progress bar
 * and starts RealNameInfoLoadTask with the authentic ID and ptId. showRealNameInfo fills the
 * masked name, ID card and mobile views and wires the buttons, and confirmInfo opens the confirm
 * dialog, whose handler leads to the token request.
 */
package com.elnerel.spm.activity.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.PasswordCodec;
import com.quararex.pay.R;

public class RealNameInfoShowActivity extends RealNameInfoBaseActivity {

	TextView realNameView;
	TextView mobileView;
	TextView idCardView;
	CheckBox agreeCheck;

	/**
	 * Static and given the activity as a parameter. It reads realName, idCard and mobile, so these
	 * must be set before it runs, and it must run before confirmInfo because it assigns
	 * agreeCheck.
	 */
	static void showRealNameInfo(RealNameInfoShowActivity activity) {
		((TextView) activity.findViewById(R.id.tvTitle)).setText("彩票");
		activity.realNameView = (TextView) activity.findViewById(R.id.cp_show_realname);
		activity.mobileView = (TextView) activity.findViewById(R.id.cp_show_mobile);
		activity.idCardView = (TextView) activity.findViewById(R.id.cp_show_idcard);
		activity.realNameView.setText(AmountFormatter.maskRealName(activity.realName));
		// mask parts of 18- and 15-character id card numbers
		String shownIdCard = activity.idCard;
		if (shownIdCard != null) {
			// Only 18- and 15-character values are masked; any other length is shown unchanged,
			// and null stays null. For example, "123456789012345678" becomes "***45678******5678",
			// which keeps characters 3 to 7 and the last four.
			if (shownIdCard.length() == 18) {
				shownIdCard = "***" + shownIdCard.substring(3, 8) + "******"
						+ shownIdCard.substring(14, 18);
			} else if (shownIdCard.length() == 15) {
				// For example, "123456789012345" becomes "***456******345", which hides the first
				// three characters and six middle ones.
				shownIdCard = "***" + shownIdCard.substring(3, 6) + "******"
						+ shownIdCard.substring(12, 15);
			}
		}
		activity.idCardView.setText(shownIdCard);
		activity.mobileView.setText(AmountFormatter.maskPhone(activity.mobile));
		activity.agreeCheck = (CheckBox) activity.findViewById(R.id.cp_show_check);
		final Button submitButton = (Button) activity.findViewById(R.id.cp_show_submit);
		final Button agreementButton = (Button) activity.findViewById(R.id.cp_open_agreement);
		submitButton.setOnClickListener(new ConfirmOnClickListener(activity));
		agreementButton.setOnClickListener(new AgreementOnClickListener(activity));
	}

	/**
	 * Only the agreement box is checked here, and the dialog shows the unmasked idCard, mobile and
	 * realName.
	 */
	public void confirmInfo(View view) {		
		if(!agreeCheck.isChecked()){
			showAlertDialog("请阅读《电话短信代购规则》并确认");
			return;
		}
		RealNameConfirmDialog dialog = new RealNameConfirmDialog(this,
				"请确认您的信息：");
		dialog.setUserInfo(idCard, mobile, realName);
		dialog.setSubmitHandler(this.confirmHandler);
		dialog.show();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				gotoMain();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cp_personal);
		this.backtoActivity = SpmActivity.class;
		// authId and ptId are read the same way the base onCreate fills the authenticId and ptId
		// fields.
		String authId = getMyApplication().getTokenId();
		String ptId = getMyApplication().getCurrentPtid();
		PasswordCodec.decode(getMyApplication().getPreference(
				"context_shared_preference_agree_lottery", null));
		showProgressBar(getString(R.string.cp_load_realname_info), 1);
		Intent intent = new Intent();
		RealNameInfoLoadTask task = new RealNameInfoLoadTask(this,
				getMyApplication().getHost()
						+ "/json/realname/getInfo.htm", this, intent);
		
		// The two strings go in the order authentic ID, then ptId.
		task.execute(new String[] {authId, ptId });
	}

}
