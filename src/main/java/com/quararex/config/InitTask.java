/*
 * Runs start-up work on a worker thread. It sets login progress to 10 and initialises ConfigStore.
 * It then loads and logs the cached config values, starts AutoTestSender, requests a GUID and
 * selects a host. After all of that, onPostExecute sets progress to 100 on the UI thread.
 */
package com.quararex.config;

import android.content.Context;
import android.os.AsyncTask;

/**
 * 初始化任务
 */
public final class InitTask extends AsyncTask {

	private Context context;

	/**
	 * 构造方法
	 */
	public InitTask(Context context) {
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		LoginProgress.updateState(10);
		// ConfigStore is initialised before every later step in this method runs.
		ConfigStore.init(context);
		Logger.info("InitTask", "versioncode: " + AppConfig.loadDeviceId(context));
		Logger.info("InitTask", "versionname: " + AppConfig.loadMacAddress(context));
		Logger.info("InitTask", "appid: " + AppConfig.loadAppId(context));
		Logger.info("InitTask", "productid: " + AppConfig.loadProductId(context));
		Logger.info("InitTask", "channelid: " + AppConfig.loadChannelId(context));
		AutoTestSender.init(context.getApplicationContext());
		GuidService.requestGuid(context, "212");
		ConfigObtainer.selectHost(context);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		LoginProgress.updateState(100);
	}

}
