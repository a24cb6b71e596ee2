/*
 * Handles the server reply after real-name info is posted, acting on the activity held by
 * PhoneSubmitClickListener. On success it opens a RealNameConfirmDialog filled with the activity's
 * idCard, mobile and realName and wired to its confirmHandler. Codes 9999 and 104 get their own
 * alerts, and any other outcome shows a generic failure alert.
 */
package com.elnerel.spm.activity.lottery;

import android.app.Activity;

import org.json.JSONObject;

final class RealNameSubmitTask extends PostRealNameInfoTask {

	final PhoneSubmitClickListener listener;

	RealNameSubmitTask(PhoneSubmitClickListener listener, String postRealNameInfoUrl,
			Activity activity) {
		super(postRealNameInfoUrl, activity);
		this.listener = listener;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		JSONObject jsonResult = (JSONObject) result;
		this.listener.activity.hideProgressBar();
		try {
			if (jsonResult == null) {
				throw new Exception("cannot get result");
			}

			if (jsonResult.getBoolean("success")) {
				RealNameConfirmDialog confirmDialog = new RealNameConfirmDialog(this.listener.activity, "请确认您的信息：");
				confirmDialog.setUserInfo(this.listener.activity.idCard, this.listener.activity.mobile, this.listener.activity.realName);
				confirmDialog.setSubmitHandler(this.listener.activity.confirmHandler);
				confirmDialog.show();
			} else {
				// A missing resultCode key throws a JSONException, which also ends in the generic
				// failure alert.
				if (jsonResult.getString("resultCode").equals("9999")) {
					this.listener.activity.showAlertDialog("您的实名认证信息填写错误");
				} else if (jsonResult.getString("resultCode").equals("104")) {
					this.listener.activity.showAlertDialog("您已经通过实名认证，无需再次提交信息");
				} else {
					// 非法的返回码
					throw new Exception("authen failure");
				}

			}
		} catch (Exception e) {
			this.listener.activity.showAlertDialog("实名认证调用失败");
		}
	}

}
