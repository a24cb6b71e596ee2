/*
 * Shows a network-check dialog, then sends and verifies an SMS code through SmsClient if
 * ConnectionGuard allows a check. Results are posted to the main thread and recorded in LoginStat
 * reports, which onPostExecute submits, followed by a flush through submitReportNow. The
 * constructor fixes showDialog to true and callbackEnabled to false. As a result the send branch
 * always runs when the guard allows it, and onPostExecute never calls the callback.
 */
package com.quararex.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quararex.config.common.callback.AuthCallback;

import java.util.Date;

/**
 * 验证短信验证码
 * 
 */
public final class VerifyCodeTask extends BaseAsyncTask {

	String appKey;
	String loginName;
	private Context context;
	private LoginStat pendingReport = null;
	private LoginStat finalReport = null;
	private boolean showDialog = false, callbackEnabled = false;
	private Handler handler = null;
	AuthCallback callback = null;
	String resultMessage = null;

	/**
	 * 构造方法
	 */
	public VerifyCodeTask(Context context, String loginName, String appKey,
			AuthCallback callback) {
		this.context = context;
		this.showDialog = true;
		this.appKey = appKey;
		this.loginName = loginName;
		this.callback = callback;
		this.callbackEnabled = false;
		this.handler = new Handler(Looper.getMainLooper());
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		SendResult result;
		// Within 60 seconds of the last check, it posts the error callback and returns -10801019
		// without a network call. No reports are built in that case.
		if (!ConnectionGuard.shouldCheck()) {
			handler.post(new ErrorCallbackRunnable2(this));
			result = new SendResult(-10801019);
		} else {
			if (!callbackEnabled) {
				// Besides swapping in a secondary app id, this zeroes the guard timestamp that
				// shouldCheck just set.
				ConnectionGuard.resetCheck();
				if (showDialog) {
					LoginProgress.dismissDialog();
				}
				SendResult tryresult = SmsClient.sendVerifyCode(context,
						appKey, loginName, false);
				int errorCode = tryresult.code;
				// On failure resultMessage stays null, and that null goes into the report built
				// below.
				if (errorCode == 0) {
					resultMessage = tryresult.message;
				}
				handler.post(new CodeCallbackRunnable(this, errorCode));
				// No send report is built in flow state 15; that state instead appends "04" to the
				// final report's text in onPostExecute.
				if (LoginProgress.flowState != 15) {
					long end = (new Date()).getTime();
					// Elapsed milliseconds since the flow started; for example, a start of 1000
					// and a current time of 4500 give 3500.
					long loglen = end - LoginProgress.flowStartTime.getTime();
					pendingReport = new LoginStat(context,
							LoginProgress.flowState, "0",
							LoginProgress.flowStartTime.getTime(), errorCode,
							loglen, 1, StringUtils.abbreviate(resultMessage));
				}
			}
			SdkSession session = null;
			// The session times the verify call and supplies the start and end times for
			// finalReport.
			session = SdkSession.create().start();
			result = SmsClient.verifyCode(context, appKey, loginName,
					"", callbackEnabled);
			session.stop();
			finalReport = new LoginStat(context, LoginProgress.flowState,
					"120", session.getStartTime(), result.code,
					session.getEndTime(), result.code == 0 ? "" : result.message);
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		SendResult tmpresult = (SendResult) result;
		super.onPostExecute(tmpresult);
		if (showDialog) {
			LoginProgress.dismissDialog();
		}
		// Zeroing the guard when each run ends means the 60-second limit only blocks runs that
		// start before this point.
		ConnectionGuard.resetCheck();
		if (pendingReport != null) {
			ReportUploader.submitReport(context, pendingReport);
		}
		if (finalReport != null) {
			if (finalReport != null){
				if(LoginProgress.flowState == 15)
					finalReport.setText(finalReport.getText()+"04");
			}
			ReportUploader.submitReport(context, finalReport);
		}
		ReportUploader.submitReportNow(context, null);
		if (callbackEnabled) {
			callback.onCallBack(tmpresult.code, tmpresult.message,
					null, null);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (showDialog) {
			LoginProgress.showDialog(context, "检查通讯网络情况");
		}
	}
}
