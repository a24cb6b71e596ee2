/*
 * Sends one checkout request at a time to a payment service reached as an Android bound service.
 * pay binds when no checkout binder is held, then runs a CheckoutTask on a new thread.
 * PayerServiceConnection stores the binder and notifies the task waiting on the shared code
 * object. The busy flag rejects overlapping calls until the task clears it.
 */
package com.elnerel.spm.pay.secure;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.zaltedex.smk.ICheckoutCallback;
import com.zaltedex.smk.ISFTCheckout;

public final class B2CRequestSender {
	/**
	 * Used as the monitor that CheckoutTask waits on and PayerServiceConnection notifies.
	 */
	Integer code;
	ISFTCheckout checkout;
	boolean busy;
	Activity activity;
	ServiceConnection connection;
	ICheckoutCallback callback;
	static String tag = "MobileSecurePayer";

	public B2CRequestSender() {
		this.code = Integer.valueOf(0);
		this.checkout = null;
		this.busy = false;
		this.activity = null;
		this.connection = new PayerServiceConnection(this);
		this.callback = new PayerCheckoutCallback(this);
	}

	/**
	 * Returns false and does nothing while busy. A true result only means the request was started;
	 * the outcome arrives later as a Message on handler.
	 */
	public final boolean pay(String data, Handler handler, Activity callerActivity) {
		boolean result = true;

		if (this.busy) {
			result = false;
		} else {
			this.busy = true;
			this.activity = callerActivity;
			if (this.checkout == null) {
				Intent intent = new Intent(ISFTCheckout.class.getName());
				intent.setPackage("com.zaltedex.smk.plugin");

				// Binds through the application context with flag 1 (BIND_AUTO_CREATE). The
				// intent's action is the ISFTCheckout interface name, restricted to a fixed plugin
				// package.
				this.activity.getApplicationContext().bindService(intent,
						this.connection, 1);
			}
			new Thread(new CheckoutTask(this, data, handler))
					.start();
		}
		return result;
	}
}
