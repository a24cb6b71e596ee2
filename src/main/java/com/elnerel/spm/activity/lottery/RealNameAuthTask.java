package com.elnerel.spm.activity.lottery;

import android.app.Activity;

import org.json.JSONObject;

final class RealNameAuthTask extends PostRealNameInfoTask {
	final RealNameInfoEditActivity activity2;

	RealNameAuthTask(RealNameInfoEditActivity activity2, String url,
			Activity activity) {
		super(url, activity);
		this.activity2 = activity2;
	}

	@Override
	protected final void onPostExecute(Object result) {
		final JSONObject json = (JSONObject) result;
		this.activity2.hideProgressBar();
		try {
			if (json == null) {
				throw new Exception("cannot get result");
			}
			if (json.getBoolean("success")) {
				RealNameConfirmDialog dialog = new RealNameConfirmDialog(this.activity2,
						"请确认您的信息：");
				dialog.setUserInfo(this.activity2.idCard, this.activity2.mobile, this.activity2.realName);
				dialog.setSubmitHandler(this.activity2.confirmHandler);
				dialog.show();
			} else if (json.getString("resultCode").equals("9999")) {
				this.activity2.showAlertDialog("您的实名认证信息填写错误");
			} else if (json.getString("resultCode").equals("104")) {
				this.activity2.showAlertDialog("您已经通过实名认证，无需再次提交信息");
			} else {
				throw new Exception("authen failure");
			}
		} catch (Exception e) {
			this.activity2.showAlertDialog("实名认证调用失败");
		}
	}
}
