/*
 * Runs one barcode status check for BarcodePaymentViewActivity on the task executor. It waits five
 * seconds, then posts the barcode number to the check-order path with the activity's params,
 * header and default handler, using request ID 0.
 */
package com.elnerel.spm.activity.barcode.payment;

import android.os.Bundle;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;

/** 轮询线程 */
final class BarcodePollTask implements Runnable {
	/** 条码支付展示的Activity */
	final BarcodePaymentViewActivity activity;
	
	/**
	 * 构造方法
	 * @param activity 条码支付展示的Activity
	 */
	BarcodePollTask(BarcodePaymentViewActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// 每隔5000毫秒check一次
		try {
			// Interrupted when onDestroy cancels the future; returning here means no request is
			// sent.
			Thread.sleep(5000L);
		} catch ( InterruptedException e ) {
			Logger.errorWithThrowable(BarcodePaymentViewActivity.TAG, "当前线程被中断", e);
			return;
		}
		HandlerRequest hr = new HandlerRequest();
		Bundle params = activity.getParamsBundle();
		params.putString("barcodeNo", activity.barcodeInfo.getBarcodeNo());
		hr.execute(
			activity.host + ApiPaths.checkBarcodeOrder,
			0,
			params,
			activity.getHeader(),
			activity.getDefaultHandler());
	}
}
