/*
 * Wraps an AuthCallback to finish one login flow. Each result is first reported to AutoTestSender
 * unless it equals the stored login error code. Depending on loginMode, the result is then
 * delivered or retried. Delivery goes through doRealCallBack, which records a LoginStat with the
 * flow's elapsed time, uploads the reports and then calls the wrapped callback. In mode 2 this
 * object is passed to a new MobileLoginTask, so the retried task's result comes back into
 * onCallBack, and retryCount and loginMode carry state across those calls.
 */
package com.quararex.config;

import android.content.Context;

import java.util.Date;

import com.quararex.config.common.ErrorMessages;
import com.quararex.config.common.callback.AuthCallback;
import com.quararex.config.common.callback.LoginResultCallback;

public final class FastLoginCallback implements LoginResultCallback, AuthCallback {
	private boolean autoRetry = false;
	private AuthCallback callback;
	private int loginMode;
	private int retryCount = 0;
	/**
	 * The number of extra MobileLoginTask attempts allowed in mode 2; with 1, one retry runs
	 * before the fallback.
	 */
	private int maxRetry = 1;
	private Context context;
	private boolean showDialog;
	private String loginName;
	private boolean strongMode;

	public FastLoginCallback(boolean autoRetryDirectly, AuthCallback callBack,
			int loginMode, Context context, boolean showDialog,
			boolean strongMode, String loginName) {
		this.autoRetry = autoRetryDirectly;
		this.callback = callBack;
		this.loginMode = loginMode;
		this.retryCount = 0;
		this.context = context;
		this.showDialog = showDialog;
		this.loginName = loginName;
		this.strongMode = strongMode;
	}

	/**
	 * Reads LoginProgress.flowStartTime, so it must be set before any result arrives. For example,
	 * a flow started at t and ending at t+800 records 800 ms. The third and fourth values reach
	 * the wrapped callback in the same positions.
	 */
	private void doRealCallBack(int errCode, String retUserId, String ticket, String message) {
		Logger.info("FastLoginCallBack", " FastLoginCallBack.doRealCallBack(), errCode = " + errCode);

		LoginStat loginStat = new LoginStat(this.context, 15, "0",
				LoginProgress.flowStartTime.getTime(), errCode,
				(new Date().getTime() - LoginProgress.flowStartTime.getTime()), 0);
		ReportUploader.submitReport(this.context, loginStat);
		ReportUploader.submitReportNow(this.context, null);
		if (this.callback != null)
			this.callback.onCallBack(errCode, retUserId, ticket, message);
	}

	@Override
	public final void onLoginResult(int errCode, String retUserId, String ticket) {
		// Adapts the LoginResultCallback form: birthday becomes null and the ticket moves to the
		// fourth position.
		this.onCallBack(errCode, retUserId, null, ticket);
	}

 	@Override
	public final void onCallBack(int errCode, String retUserId, String birthday,String ticket) {
        Logger.info("FastLoginCallBack", " FastLoginCallBack.doCallBack(), errCode = " + errCode
        			+ ", nowCallLogin: " + this.loginMode);
        // A result equal to the stored login error code is not reported. The label comes from
        // loginMode, so mode 2 gives "mobileLogin.callback".
        if (errCode != LoginProgress.getLoginErrorCode(context)){
        	String tmpOpName = "n/a " + AutoTestSender.callbackOp;
        	if(this.loginMode == 1){
    			tmpOpName = AutoTestSender.autoLoginType + "." + AutoTestSender.callbackOp;
    		}else if(this.loginMode == 2){
    			tmpOpName = AutoTestSender.mobileLoginType + "." + AutoTestSender.callbackOp;
    		}else if(this.loginMode == 3){
    			tmpOpName = AutoTestSender.customMobileLoginType + "." + AutoTestSender.callbackOp;
    		}
        	
        	AutoTestSender.report(AutoTestSender.opName, tmpOpName, 
    				new String[] { AutoTestSender.codeKey},
    				new Object[] { errCode});
        }

        // Success and -10801017 are delivered unchanged in every mode.
        if (errCode == 0) {
			this.doRealCallBack(errCode, retUserId, birthday, ticket);
		} else if (errCode == -10801017) {
			this.doRealCallBack(errCode, retUserId, birthday, ticket);
		} else
			switch (this.loginMode) {
			case 1:
				this.doRealCallBack(errCode, retUserId, birthday, ticket);
				break;
			case 2:
		        // For example, a first failure with retryCount 0, below maxRetry 1, starts a retry
		        // and sets retryCount to 1; a second failure falls through to the fallback.
		        if (this.maxRetry > 0 && this.maxRetry > this.retryCount) {
		        	this.retryCount++;
					MobileLoginTask task = new MobileLoginTask(context, this, showDialog, loginName);
					task.execute(new String[0]);
				} else {
					if (this.autoRetry) {
						// After the switch to mode 3, any later result sent to this object is
						// delivered directly under case 3.
						this.loginMode = 3;
						if(showDialog){
							LoginService.postDialog(this, strongMode, context, showDialog,
									null, loginName);
						} else {
							doRealCallBack(-10801101, ErrorMessages.getMessage(-10801101),null,null);
						}
					} else {
						this.doRealCallBack(errCode, retUserId, "", "");
					}
				}
				break;
			case 3:
				doRealCallBack(errCode, retUserId, birthday, ticket);
				break;
			default:
				// Any other mode delivers -10801026.
				this.doRealCallBack(-10801026,ErrorMessages.getMessage(-10801027),null,null);
				break;
			}
	}
}
