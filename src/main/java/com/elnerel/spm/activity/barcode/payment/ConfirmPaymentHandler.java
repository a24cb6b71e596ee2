/*
 * Handles the reply to the confirm-payment request of BarcodeConfirmPaymentActivity. It hides the
 * progress bar, reads the reply string as JSON and, only when the payment is confirmed, sends the
 * user to the main screen and closes the activity.
 */
package com.elnerel.spm.activity.barcode.payment;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.elnerel.spm.BaseSpmActivity;
import com.quararex.pay.R;

import org.json.JSONObject;

/** 确定付款后调用的handler */
final class ConfirmPaymentHandler extends Handler {
	/** 确定条码支付的activity */
	final BarcodeConfirmPaymentActivity activity;

	/**
	 * 构造器
	 * @param activity 确定条码支付的activity
	 */
	ConfirmPaymentHandler(BarcodeConfirmPaymentActivity activity) {
		this.activity = activity;
	}
	
	public final void handleMessage(Message message) {
		activity.hideProgressBar();
		try {
			String result = (String) message.obj;
			JSONObject jsonObject = new JSONObject(result);
			String status = jsonObject.getString("status");
			// 是否付账了
			boolean isPay = false;
			// Paid only when status is OK and result carries transStatus "01", e.g.
			// {"status":"OK","result":{"transStatus":"01"}}; a reply like {"status":"OK"} leaves
			// the activity open.
			if ( "OK".equals(status) ) {
				if ( jsonObject.has("result") ) {
					JSONObject resultJson = jsonObject.getJSONObject("result");
					if ( resultJson != null ) {
						if ( resultJson.has("transStatus") ) {
							if ( "01".equals(resultJson.getString("transStatus")) ) {
								isPay = true;
							}
						}
					}
				}
			}

			if ( isPay ) {
				activity.gotoMain();
				activity.finish();
			}
			super.handleMessage(message);
		} catch ( Exception e ) {
			// A non-string message object, bad JSON or a missing status key lands here and shows a
			// system-error dialog whose OK goes to the main screen.
			BaseSpmActivity baseActivity = activity;
			String info = activity.getString(R.string.system_error);
			AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
			builder.setCancelable(false);
			builder.setTitle(R.string.dialog_title);
			builder.setMessage(info);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setNeutralButton(baseActivity.getString(R.string.ok),
					new GotoMainClickListener(baseActivity));
			builder.create();
			builder.show();
		}
	}
}
