package com.elnerel.spm.activity.lottery;

import android.app.Activity;

import org.json.JSONObject;

final class RealNameSubmitTask extends PostRealNameInfoTask {

	final PhoneSubmitClickListener activity3;

	RealNameSubmitTask(PhoneSubmitClickListener activity3, String postRealNameInfoUrl,
			Activity activity) {
		super(postRealNameInfoUrl, activity);
		this.activity3 = activity3;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		JSONObject jsonResult = (JSONObject) result;
		this.activity3.activity.hideProgressBar();
		try {
			if (jsonResult == null) {
				throw new Exception("cannot get result");
			}

			if (jsonResult.getBoolean("success")) {
				RealNameConfirmDialog confirmDialog = new RealNameConfirmDialog(this.activity3.activity, "请确认您的信息：");
				confirmDialog.setUserInfo(this.activity3.activity.idCard, this.activity3.activity.mobile, this.activity3.activity.realName);
				confirmDialog.setSubmitHandler(this.activity3.activity.confirmHandler);
				confirmDialog.show();
			} else {
				if (jsonResult.getString("resultCode").equals("9999")) {
					this.activity3.activity.showAlertDialog("您的实名认证信息填写错误");
				} else if (jsonResult.getString("resultCode").equals("104")) {
					this.activity3.activity.showAlertDialog("您已经通过实名认证，无需再次提交信息");
				} else {
					// 非法的返回码
					throw new Exception("authen failure");
				}

			}
		} catch (Exception e) {
			this.activity3.activity.showAlertDialog("实名认证调用失败");
		}
	}

}
