/*
 * Handles the reply to the real-name info query for RealNameInfoShowActivity and routes the user
 * by what the server returned. A success with a usable mobile number fills the activity's
 * realName, idCard and mobile fields and shows them. A success without one forwards to the
 * phone-edit screen, and result code 2001 forwards to the info-edit screen. Any other outcome,
 * including a null reply or a missing JSON key, ends in an error dialog whose buttons change
 * account or finish the activity.
 */
package com.elnerel.spm.activity.lottery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.elnerel.spm.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class RealNameInfoLoadTask extends QueryRealNameInfoTask {

	final RealNameInfoShowActivity activity;
	final Intent intent;

	RealNameInfoLoadTask(RealNameInfoShowActivity realNameInfoShowActivity, String getUserRealNameInfoUrl,
			Activity activity1, Intent intent2) {
		super(getUserRealNameInfoUrl, activity1);
		this.activity = realNameInfoShowActivity;
		intent = intent2;
	}

	@Override
	protected final void onPostExecute(Object result) {
		JSONObject jsonResult = (JSONObject) result;
		// The base class does its own post-execute handling before the progress bar is hidden
		// here.
		super.onPostExecute(jsonResult);
		this.activity.hideProgressBar();
		try {
			if (jsonResult == null) {
				throw new Exception("cannot get result");
			}

			if (jsonResult.getBoolean("success")) {
				JSONObject realNameInfoResult = jsonResult
						.getJSONObject("resultObject");
				// These fields are written into the activity before a screen is chosen, so the
				// phone-edit path below can send them as intent extras.
				this.activity.realName = realNameInfoResult.getString("realname");
				this.activity.idCard = realNameInfoResult.getString("idcard");

				if(realNameInfoResult.has("mobile")){
					this.activity.mobile = realNameInfoResult.getString("mobile");
					
					// A mobile that is blank or the literal text "null" in any case, after
					// trimming, counts as missing and falls through to the phone-edit screen.
					if(this.activity.mobile != null && !this.activity.mobile.trim().equals("") && !this.activity.mobile.trim().toLowerCase().equals("null")){
						RealNameInfoShowActivity.showRealNameInfo(this.activity);
						return;
					}
				}
				// no usable mobile number: ask the user to enter one
				this.intent.setClassName(this.activity, RealNameInfoEditPhoneActivity.class.getName());
				this.intent.putExtra("realname", this.activity.realName);
				this.intent.putExtra("idcard", this.activity.idCard);
				this.activity.startActivity(this.intent);
			} else {
				String resultCode = jsonResult.getString("resultCode");
				if (resultCode != null && resultCode.equals("2001")) {
					this.intent.setClassName(this.activity, RealNameInfoEditActivity.class.getName());
					activity.startActivity(intent);
				} else {
					throw new Exception("cannot get realname info");
				}
			}
		} catch (Exception e) {
			// The message comes from result.resultMessage when that key exists; a missing key
			// leaves it null, so the fixed fallback text is used.
			String errorMsg = null;
			if (jsonResult != null) {
				try {
					errorMsg = jsonResult.getJSONObject("result").getString("resultMessage");
				} catch (JSONException je) {
					errorMsg = null;
				}
			}
			if (StringUtils.isBlank(errorMsg)) {
				errorMsg = "实名认证调用失败";
			}		
			activity.showConfirmDialog(errorMsg);
			new AlertDialog.Builder(activity)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle("确认")
			.setMessage(errorMsg)
			.setPositiveButton("确认", new ChangeAccountOnClickListener(this))
			.setNegativeButton("取消" , new FinishOnClickListener(this))
			.show();
		}
	}
}
