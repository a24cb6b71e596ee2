/*
 * Static entry point for a login and pay flow. init must run first: it stores the activity, resets
 * and begins LoginProgress, starts logging and an InitTask, submits an initial LoginStat report,
 * and sets the app, channel and product ids to one fixed value. startPayment reports its arguments
 * to AutoTestSender and wraps the caller's AuthCallback. It then either fails at once through that
 * wrapper or starts a LoginRunnable on a new thread.
 */
package com.elnerel.spm.pay;

import android.util.Log;

import com.elnerel.spm.BaseSpmActivity;
import com.quararex.config.AppConfig;
import com.quararex.config.AutoTestSender;
import com.quararex.config.CallbackWrapper;
import com.quararex.config.InitTask;
import com.quararex.config.LoginProgress;
import com.quararex.config.LoginRunnable;
import com.quararex.config.LoginStat;
import com.quararex.config.NetworkState;
import com.quararex.config.ReportUploader;
import com.quararex.config.StringUtils;
import com.quararex.config.common.ErrorMessages;
import com.quararex.config.common.callback.AuthCallback;

public final class PayStarter {
	/**
	 * Set only by init; if startPayment runs before init, it passes null as the context.
	 */
	private static BaseSpmActivity activity = null;

	private static String appId = "261";
	private static String productId = "261";
	private static String channelId = "261";

	public static void init(BaseSpmActivity context) {
		Log.i("WOACaller", "set context");
		activity = context;
		LoginProgress.reset();
		LoginProgress.begin();
		AppConfig.initLog(activity);
		new InitTask(activity).execute(new String[0]);
		LoginStat stat = new LoginStat(activity, 10, "0", 0L, 0, 0L, 1);

		ReportUploader.submitReportNow(activity, stat);
		AppConfig.setAppId(appId);
		AppConfig.setChannelId(channelId);
		AppConfig.setProductId(productId);
	}

	public static void startPayment(AuthCallback authCallback) {
		// The static field is read once, so every check below uses the same activity.
		BaseSpmActivity currentActivity = activity;
		// Parameter names and values are paired by position; both arrays have seven entries and
		// must stay in the same order.
		AutoTestSender.report(AutoTestSender.autoLoginType, AutoTestSender.initOp,
				new String[] { "callBack", "needUI", "tryMobileLoginTimes",
						"tryCustomMobileLogin", "showCountryList", "ctx",
						"attributes" },
				new Object[] { authCallback, Boolean.valueOf(false),
						Integer.valueOf(3), Boolean.valueOf(false),
						Boolean.valueOf(false), currentActivity, "" });
		CallbackWrapper callbackWrapper = new CallbackWrapper(authCallback);

		// There are three immediate failures, each delivered on the caller's thread with null
		// data: LoginProgress not ready; a blank network name while the network reports available;
		// and a blank network name with no network available.
		if (!LoginProgress.isReady()) {
			callbackWrapper.onCallBack(-10801099, ErrorMessages.getMessage(-10801099),
					null, null);
		} else if (StringUtils.isBlank(NetworkState.getNetworkName(currentActivity))) {

			if (NetworkState.isAvailable(currentActivity))
				callbackWrapper.onCallBack(-10801309, ErrorMessages.getMessage(-10801309),
						null, null);
			else
				callbackWrapper.onCallBack(-10801303, ErrorMessages.getMessage(-10801303),
						null, null);
		} else {
			// LoginProgress and flowState are updated on the caller's thread before the login
			// thread starts.
			LoginProgress.begin();
			LoginProgress.flowState = 15;

			LoginRunnable loginRunnable = new LoginRunnable(currentActivity,
					callbackWrapper, "");

			Thread loginThread = new Thread(loginRunnable);
			// 启动线程
			loginThread.start();
		}
	}

}
