/*
 * Background job for one B2CRequestSender.pay call. It waits for the service binder, registers the
 * callback, sends the data, unregisters, and posts the reply string as a message with what set to
 * 1. On any exception the message carries the exception text instead. On either path busy is
 * cleared and the service is unbound.
 */
package com.elnerel.spm.pay.secure;

import android.os.Handler;
import android.os.Message;

final class CheckoutTask implements Runnable {
	final B2CRequestSender payer;
	final int type;
	final String data;
	final Handler handler;

	CheckoutTask(B2CRequestSender payer, String data, Handler handler) {
		this.payer = payer;
		this.data = data;
		this.type = 1;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message message = new Message();
		try {
			// Waits only when checkout is still null, until PayerServiceConnection assigns it and
			// calls notify on the same object.
			synchronized (payer.code) {
				if (payer.checkout == null)
					payer.code.wait();
			}

			payer.checkout.registerCallback(payer.callback);

			String str = payer.checkout.requestData(this.data);
			payer.checkout.unregisterCallback(payer.callback);
			payer.busy = false;

			message.what = type;
			message.obj = str;
			handler.sendMessage(message);

		} catch (Exception e) {
			e.printStackTrace();
			payer.busy = false;

			message.what = this.type;
			message.obj = e.toString();
			this.handler.sendMessage(message);
		} finally {
			// Runs on every path, so each task unbinds.
			payer.activity.getApplicationContext().unbindService(
					payer.connection);
		}
	}
}
