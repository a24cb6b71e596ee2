/*
 * Hands one JSON message to the SdoAnalyzeAgent singleton, choosing logJson, sendJson or
 * flushCollected from the message's type field; any type other than the log and send types goes to
 * flushCollected.
 */
package com.quararex.config;

import android.content.Context;

import org.json.JSONObject;

/**
 * 数据推送线程
 */
public final class FlushTask implements Runnable {

	private Context context;
	private SdoAnalyzeAgent dispatcher;
	private JSONObject message;
	/**
	 * A single static lock is shared by every instance, so agent calls from different FlushTask
	 * threads run one at a time.
	 */
	private static final Object lock = new Object();

	/**
	 * 构造方法
	 */
	FlushTask(Context context, JSONObject data) {
		dispatcher = SdoAnalyzeAgent.INSTANCE;
		this.context = context;
		message = data;
	}

	/**
	 * 数据推送线程执行
	 */
	@Override
	public final void run() {
		// Null or empty messages are dropped without any log.
		if (message != null && message.length() > 0) {
			try {
				if (EventType.logType.equals(message.getString(EventType.typeKey))) {
					synchronized (lock) {
						dispatcher.logJson(context, message);
					}
				} else if (EventType.sendType.equals(message.getString(EventType.typeKey))) {
					synchronized (lock) {
						dispatcher.sendJson(context, message);
					}
				} else {
					synchronized (lock) {
						dispatcher.flushCollected(context, message);
					}
				}
			} catch (Exception e) {
				// A message without the type key makes getString throw, and it is logged here
				// instead of being dispatched.
				Logger.error("ReportMessageHandler", e.getMessage());
			}
		}
	}

}
