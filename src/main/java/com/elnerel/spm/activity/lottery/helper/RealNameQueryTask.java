/*
 * Handles the real-name query started by RealNameControl and forwards to the matching screen
 * through the supplied intent. On success it opens RealNameInfoShowActivity with the realName,
 * mobile and idcard extras. Result code 2001 opens RealNameInfoEditActivity with no extras.
 * Anything else, including a null reply or any missing key, shows a confirm dialog with a failure
 * message.
 */
package com.elnerel.spm.activity.lottery.helper;

import android.app.Activity;
import android.content.Intent;

import com.elnerel.spm.activity.lottery.QueryRealNameInfoTask;
import com.elnerel.spm.activity.lottery.RealNameInfoEditActivity;
import com.elnerel.spm.activity.lottery.RealNameInfoShowActivity;

import org.json.JSONObject;

final class RealNameQueryTask extends QueryRealNameInfoTask {

	final RealNameControl control;
	final Intent intent;

	RealNameQueryTask(RealNameControl realNameControl, String getUserRealNameInfoUrl,
			Activity context, Intent intent1) {
		super(getUserRealNameInfoUrl, context);
		this.control = realNameControl;
		intent = intent1;
	}

	@Override
	protected final void onPostExecute(Object result) {
		JSONObject jsonResult = (JSONObject) result;
		super.onPostExecute(jsonResult);
		this.control.hideProgressBar();
		try {
			if (jsonResult == null) {
				throw new Exception("cannot get result");
			}

			if (jsonResult.getBoolean("success")) {
				JSONObject realNameInfoResult = jsonResult
						.getJSONObject("resultObject");
				String realName = realNameInfoResult.getString("realname");
				// Unlike in RealNameInfoLoadTask, mobile is required here: a missing key throws
				// and ends in the failure dialog.
				String mobile = realNameInfoResult.getString("mobile");
				String idCard = realNameInfoResult.getString("idcard");

				this.intent.setClassName(this.control,
						RealNameInfoShowActivity.class.getName());
				this.intent.setAction(Intent.ACTION_VIEW);
				// Key case differs: realName here against idcard, and the load task's intents use
				// realname.
				this.intent.putExtra("realName", realName);
				this.intent.putExtra("mobile", mobile);
				this.intent.putExtra("idcard", idCard);
				this.control.startActivity(intent);
			} else {
				String resultCode = jsonResult.getString("resultCode");
				if (resultCode != null && resultCode.equals("2001")) {
					this.intent.setClassName(this.control,
							RealNameInfoEditActivity.class.getName());
					this.control.startActivity(intent);
				} else {
					throw new Exception("cannot get user realname info");
				}
			}
		} catch (Exception e) {
			this.control.showConfirmDialog("实名认证调用失败");
		}

	}

}
