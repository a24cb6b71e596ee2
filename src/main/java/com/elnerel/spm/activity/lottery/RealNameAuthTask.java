/*
 * Handles the reply to the edit screen's real-name post on the UI thread. A successful reply opens
 * RealNameConfirmDialog with the entered details, and the dialog sends the user's choice to the
 * activity's confirmHandler. Known error codes show their own alerts.
 */
package com.elnerel.spm.activity.lottery;

import android.app.Activity;

import org.json.JSONObject;

final class RealNameAuthTask extends PostRealNameInfoTask {
	final RealNameInfoEditActivity editActivity;

	RealNameAuthTask(RealNameInfoEditActivity editActivity, String url,
			Activity activity) {
		super(url, activity);
		this.editActivity = editActivity;
	}

	@Override
	protected final void onPostExecute(Object result) {
		final JSONObject json = (JSONObject) result;
		this.editActivity.hideProgressBar();
		try {
			if (json == null) {
				throw new Exception("cannot get result");
			}
			if (json.getBoolean("success")) {
				RealNameConfirmDialog dialog = new RealNameConfirmDialog(this.editActivity,
						"请确认您的信息：");
				dialog.setUserInfo(this.editActivity.idCard, this.editActivity.mobile, this.editActivity.realName);
				dialog.setSubmitHandler(this.editActivity.confirmHandler);
				dialog.show();
			} else if (json.getString("resultCode").equals("9999")) {
				this.editActivity.showAlertDialog("您的实名认证信息填写错误");
			} else if (json.getString("resultCode").equals("104")) {
				this.editActivity.showAlertDialog("您已经通过实名认证，无需再次提交信息");
			} else {
				throw new Exception("authen failure");
			}
		} catch (Exception e) {
			this.editActivity.showAlertDialog("实名认证调用失败");
		}
	}
}
