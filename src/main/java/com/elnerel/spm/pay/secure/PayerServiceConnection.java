/*
 * Receives bind events for B2CRequestSender. On connect it wraps the binder as ISFTCheckout and
 * wakes the waiting CheckoutTask; on disconnect it drops the reference, so the next pay call binds
 * again.
 */
package com.elnerel.spm.pay.secure;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zaltedex.smk.ISFTCheckout;

final class PayerServiceConnection implements ServiceConnection {
	final B2CRequestSender payer;

	PayerServiceConnection(B2CRequestSender payer) {
		this.payer = payer;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// Assign and notify under the lock the task waits on, so the task either sees checkout
		// already set or is woken by notify.
		synchronized (payer.code) {
			payer.checkout = ISFTCheckout.Stub.asInterface(service);
			payer.code.notify();
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		payer.checkout = null;
	}
}
