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
		Message localMessage = new Message();
		try {
			synchronized (payer.code) {
				if (payer.checkout == null)
					payer.code.wait();
			}

			payer.checkout.registerCallback(payer.callback);

			String str = payer.checkout.requestData(this.data);
			payer.checkout.unregisterCallback(payer.callback);
			payer.busy = false;

			localMessage.what = type;
			localMessage.obj = str;
			handler.sendMessage(localMessage);

		} catch (Exception localException) {
			localException.printStackTrace();
			payer.busy = false;

			localMessage.what = this.type;
			localMessage.obj = localException.toString();
			this.handler.sendMessage(localMessage);
		} finally {
			payer.activity.getApplicationContext().unbindService(
					payer.connection);
		}
	}
}
