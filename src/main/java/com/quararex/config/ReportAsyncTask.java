package com.quararex.config;

import android.content.Context;
import android.os.AsyncTask;

/**
 * 上报统计信息：每条统计作为一条事件交给数据采集（按类型），
 * 需要立即上报或遇到null时发送所有已保存的事件
 * 
 */
final class ReportAsyncTask extends AsyncTask {

	private Context context;
	private boolean immediately;

	ReportAsyncTask(Context context, boolean immediately) {
		this.context = context;
		this.immediately = immediately;
	}

	@Override
	protected final Object doInBackground(Object[] reports) {
		boolean flush = immediately;
		for (Object report : reports) {
			if (report == null) {
				flush = true;
			} else {
				SdoAnalyzeAgent.logEvent(context, String.valueOf(((LoginStat) report).getType()),
						report.toString());
			}
		}
		if (flush) {
			SdoAnalyzeAgent.flush(context);
		}
		return null;
	}
}
