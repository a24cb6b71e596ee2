package com.quararex.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quararex.config.common.ErrorMessages;
import com.quararex.config.common.callback.LoginResultCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**异步任务, 使用移动认证登录 */
public final class MobileLoginTask extends BaseAsyncTask {

	private Context              context;
	private boolean              showProgress;
	LoginResultCallback callback;
	private String               sessionTag;
	// 信息采集
	private LoginStat            mobileStat = null;
	private LoginStat            stat120    = null;
	private LoginStat            stat30     = null;
	private LoginStat smsSendStat = null;
	private LoginStat smsResultStat = null;
	private LoginStat loginWaitStat = null;

	private LoginStat yoaLoginStat = null;

	private LoginStat reserveStat1 = null;
	private LoginStat reserveStat2 = null;
	private LoginStat reserveStat3 = null;
	private LoginStat reserveStat4 = null;
	private boolean              yoaMode;

	private Handler mainHandler;

	public MobileLoginTask(Context context, LoginResultCallback callback,
                           boolean showProgress, String sessionTag) {
		this.context = context;
		this.callback = callback;
		this.showProgress = showProgress;
		this.sessionTag = sessionTag;
        this.mainHandler = new Handler(Looper.getMainLooper());
	}

	private int loginFlow() {
		int errorCode = 0;
		String uuid = null;
		boolean uuidResponsed = false;
		SdkSession session = null;

		if (StringUtils.isBlank(ConfigStore.getSimId(context))) {
			errorCode = -10801004;
			notifyResult(context, errorCode, null, null);

			return errorCode;
		}

		if (!SimUtil.isSimReady(context)) {
			errorCode = -10801013;
			notifyResult(context, errorCode, null, null);

			return errorCode;
		}

		// 需要检查运营商
		String telcs = SimUtil.getNetworkOperator(context);
		boolean isChian = true;
		if (telcs != null && StringUtils.isNotBlank(telcs)
				&& !telcs.startsWith("460")) {
			isChian = false;
		}
		if (!isChian) {
			errorCode = -10801014;
			notifyResult(context, errorCode, null, null);

			return errorCode;
		}

		telcs = SimUtil.getSimOperator(context);
		isChian = true;
		if (telcs == null || !telcs.startsWith("460")) {
			// 尝试不同的方式来获取国家码
			telcs = SimUtil.getSimCountryIso(context);
			isChian = true;
			if (telcs == null || !"cn".equals(telcs)) {
				isChian = false;
			}
		}
		if (!isChian) {
			errorCode = -10801016;
			notifyResult(context, errorCode, null, null);

			return errorCode;
		}

		SmsRecord pendingSms = ConfigStore.getPendingSms(context);
		if (pendingSms != null) {
			ConfigStore.clearPendingSms(context);
			{
				if (LoginProgress.flowState != 15) {
					LoginProgress.flowState = 33;
				}

				String senderno = pendingSms.getPhoneNumber();
				String message = pendingSms.getContent();

				session = SdkSession.create().start();
				SendResult smsSendResult2 = SmsClient.send(context, senderno, message);
				session.stop();
				String send_msg = null;

				if (smsSendResult2.code == 0) {
					send_msg = smsSendResult2.detail;
				}

				stat120 = new LoginStat(context, 33, "120", session.getStartTime(),
						smsSendResult2.code, session.getElapsed(), 1,
						StringUtils.abbreviate(send_msg));

				int code = smsSendResult2.code;

				ConnectionGuard.resetCheck();
				if (showProgress) {
					LoginProgress.dismissDialog();
				}

				final int code_f = code;
				final String uuid_f = send_msg;

				mainHandler.post(new ResultMessageRunnable(this, code_f, uuid_f));

				if (LoginProgress.flowState != 15) {
					Date d = new Date();
					long timestamp_now = d.getTime();
					long timestamp_start = LoginProgress.flowStartTime.getTime();
					long time_used = timestamp_now - timestamp_start;

					mobileStat = new LoginStat(context, 33, "0",
							LoginProgress.flowStartTime.getTime(), code, time_used,
							1, StringUtils.abbreviate(send_msg));
				}

				return 0;
			}
		}

		// 获取保存的uuid
		uuid = ConfigStore.getUuid(context);
		Logger.info("MobileLoginTask", "uuid="
				+ (StringUtils.isBlank(uuid) ? "" : "***"));

		String host = null;

		// 没有保存的UUID时才请求
		if (StringUtils.isBlank(uuid)) {
			// 1 获取UUID
			session = SdkSession.create().start();

			uuid = UuidGenerator.create(context);

			session.stop();

			if (LoginProgress.flowState != 15) {
				LoginProgress.flowState = 30;
			}

			smsSendStat = LoginStat.createRecord(context, 30, "110", session.getStartTime(),
					session.getElapsed(), uuid);

			// 获取发送短信的内容
			boolean bcm = false;
			String msgText = SmsClient.buildMessage(context, uuid, bcm);

			session = SdkSession.create().start();
			int sendCode;
			if (!SimUtil.isSimReady(context)) {
				sendCode = -10801013;
			} else {
				host = ConfigStore.getSmsNumber(context);
				sendCode = SmsSender2.sendSms(context, host, msgText);
			}
			session.stop();

			smsResultStat = new LoginStat(context, "120", session.getStartTime(),
					sendCode, session.getElapsed());

			if (sendCode != 0) {
				errorCode = sendCode;

				notifyResult(context, errorCode, null, null);

				return errorCode;
			} else {
				// 保存UUID
				ConfigStore.saveUuid(context, uuid);
				ConfigStore.saveRecord(context, 6, uuid);

				Logger.error("MobileLoginTask", "发送短信成功");
			}
		}

		// 2等待短信验证结果
		uuidResponsed = ConfigStore.isUuidResponded(context);

		if (uuidResponsed) {// 如果已获得短信回复, 则进行登录
			notifyResult(context, errorCode, uuid, null);
		}

		String authId = "";
		String an = "";

		String errorMessage = null;

		// 开始用uuid登录
		session = SdkSession.create().start();

		long startTime = System.currentTimeMillis();

		Logger.info("MobileLoginTask", "准备登录");

		int count = 0;
		long FlOW_LOGIN_TIMEOUT = LoginConfig.getTimeoutTryLogin(context);
		long wait = LoginConfig.getIntervalNextTry(context);
		List _tmList = new ArrayList(0);
		long lTime1 = System.currentTimeMillis();
		long lTime2 = System.currentTimeMillis();
		String errorUrlInfo = "";

		try {
			Thread.sleep(LoginConfig.getIntervalFirstTry(context));
		} catch (InterruptedException iex) {
		}

		do {
			lTime1 = System.currentTimeMillis();
			SendResult sendResult2 = SmsClient
					.pollLogin(context, uuid, authId, an, false);
			lTime2 = System.currentTimeMillis();

			long usedtime = lTime2 - lTime1;

			_tmList.add(Long.valueOf(usedtime));
			errorUrlInfo += (sendResult2.detail + ",");
			errorCode = sendResult2.code;
			errorMessage = sendResult2.message;

			if (errorCode == 0) {
				break;
			}

			// 假的成功,实际上是未响应.
			if (SdkConfig.successCodes.contains(Integer.valueOf(sendResult2.code))) {

				if (System.currentTimeMillis() - startTime > FlOW_LOGIN_TIMEOUT) {
					errorMessage = "超时";
					ConfigStore.setStoredState(context, ConfigStore.getStoredState(context));

					break;
				} else {
					++count;

					try {
						Thread.sleep(wait);
					} catch (InterruptedException iex) {
					}
				}
			} else {
				break;
			}
		} while (true);

		session.stop();
		loginWaitStat = new LoginStat(context, "150", session.getStartTime(), errorCode,
				session.getElapsed(), count + 1, StringUtils.abbreviate(errorUrlInfo));

		if (!uuidResponsed) {
			notifyResult(context, errorCode, uuid, errorMessage);
		}

		return errorCode;
	}

	/** 通知调用者登录结果 */
	private void notifyResult(Context context, int code, String uuid,
			String errorMessage) {
		String session = null;

		if (StringUtils.isBlank(errorMessage)) {
			errorMessage = ErrorMessages.getMessage(code);
		}

		ConnectionGuard.resetCheck();

		if (showProgress) {
			LoginProgress.dismissDialog();
		}

		final int code_f = code;

		if (code_f == 0) {// 成功
			SendResult sendResult = SmsClient.login(context, uuid, null, true);
			int code2 = sendResult.code;

			String displayName = ErrorMessages.getMessage(code2);

			if (code2 == 0) {
				session = sendResult.detail;
			}

			final String displayName_f = displayName;
			final String sessionTag_f = session;

			mainHandler.post(new SuccessCallbackRunnable(this, code2, displayName_f, sessionTag_f));
		} else {
			final String errorMessage_f = errorMessage;

			mainHandler.post(new ErrorCallbackRunnable(this, code_f, errorMessage_f));
		}

		if (LoginProgress.flowState != 15) {
			Date d = new Date();
			long time_used = d.getTime()
					- LoginProgress.flowStartTime.getTime();

			if (yoaMode) {
				yoaLoginStat = new LoginStat(this.context, 35, "0",
						LoginProgress.flowStartTime.getTime(), code_f,
						time_used, 0, StringUtils.abbreviate(session));
			} else {
				stat30 = new LoginStat(this.context, 30, "0",
						LoginProgress.flowStartTime.getTime(), code_f,
						time_used, 0, StringUtils.abbreviate(session));
			}
		}
	}

	/**
	 * 发送信息采集数据，并对这些信息做转换
	 * 
	 * @param stat
	 */

	private void reportStat(LoginStat stat) {
		if (stat == null) {
			return;
		}

		if (stat != null && LoginProgress.flowState == 15) {
			if (stat.getType() == 30) {
				stat.setText(stat.getText() + "03");
			} else {
				stat.setText(stat.getText() + "05");
			}

		}
		ReportUploader.submitReport(context, stat);
	}

	// BEGIN method of BaseAsyncTask

	@Override
	protected final Object doInBackground(Object[] params) {
		// 检查是否有其他服务在运行
		if (!ConnectionGuard.shouldCheck()) {
			notifyResult(context, -10801019, null, null);

			return Integer.valueOf(-10801019);
		} else {
			int has_error = loginFlow();

			if (has_error != 0) {
				SessionState.reset();
			} else {
				SessionState.setLoggedIn(true);
			}

			return Integer.valueOf(has_error);
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		Integer resultInteger = (Integer) result;

		if (showProgress) {
			LoginProgress.dismissDialog();
		}

		ConnectionGuard.resetCheck();
		Logger.info("MobileLoginTask", "mobilelogin onPostExecute code "
				+ resultInteger);

		reportStat(mobileStat);
		reportStat(stat120);
		reportStat(stat30);
		reportStat(smsSendStat);
		reportStat(smsResultStat);
		reportStat(loginWaitStat);
		reportStat(yoaLoginStat);
		reportStat(reserveStat1);
		reportStat(reserveStat2);
		reportStat(reserveStat3);
		reportStat(reserveStat4);
		ReportUploader.submitReportNow(context, null);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		if (showProgress) {
			String xStr = "检查通讯网络情况";

			LoginProgress.showDialog(context, xStr);
		}
	}
}
