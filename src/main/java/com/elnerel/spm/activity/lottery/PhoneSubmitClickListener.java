/*
 * Handles submit on the phone-number screen. It reads the typed mobile number into the activity,
 * checks that number and the agreement box, then starts a background post of the real-name data.
 */
package com.elnerel.spm.activity.lottery;

import android.view.View;

import com.quararex.pay.R;

final class PhoneSubmitClickListener implements View.OnClickListener {
	final RealNameInfoEditPhoneActivity activity;

	PhoneSubmitClickListener(RealNameInfoEditPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.mobile = this.activity.mobileEdit.getText().toString();

		// Each failed check shows one alert and returns, so no progress bar or request starts.
		if (this.activity.mobile == null
				|| !FormValidator.isMobileNumber(this.activity.mobile)) {
			this.activity.showAlertDialog("手机号码填写错误");
			return;
		}
		if (!this.activity.agreeCheck.isChecked()) {
			this.activity.showAlertDialog("请阅读《电话短信代购规则》并确认");
			return;
		}

		this.activity.showProgressBar(this.activity.getString(R.string.cp_loding), 1);
		RealNameSubmitTask task = new RealNameSubmitTask(this,
				this.activity.getMyApplication().getHost() + "/json/realname/postInfo.htm",
				this.activity);
		// The array order is idCard, mobile, realName, authenticId, ptId, which is the order
		// PostRealNameInfoTask reads; idCard and realName come from the intent extras.
		task.execute(new String[] { this.activity.idCard, this.activity.mobile,
				this.activity.realName, this.activity.authenticId,
				this.activity.ptId });
	}
}
