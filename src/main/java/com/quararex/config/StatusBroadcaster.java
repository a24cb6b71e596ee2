/*
 * Sends the login status as a broadcast and listens for "woa_app_status" replies through a
 * CommandReceiver that is registered in the constructor. setStatus and stopWaiting update the
 * shared command, data and readiness fields.
 */
package com.quararex.config;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Timer;
import java.util.TimerTask;

public final class StatusBroadcaster {
	Context context;
	boolean statusReady = true;
	int command = -1;
	String data = null;
	private TimerTask resetTask;

	public StatusBroadcaster(Context context) {
		this.context = context;
		// The receiver stays registered on the given Context for the life of this object.
		context.registerReceiver(new CommandReceiver(this, this),
				new IntentFilter("woa_app_status"));
	}

	public final void sendStatus(int command, String data) {
		try {
			Intent intent = new Intent();
			intent.putExtra("key_command", command);
			intent.putExtra("key_data", data);
			intent.setAction("woa_login_status");
			this.context.sendBroadcast(intent);
			Logger.debug("woa_app_status", "command"+ ":" + command + " ;data:" + data);
			// Each send schedules an AppStatusTask two seconds later on a new Timer. Any exception
			// is swallowed, so a failed send gives no sign to the caller.
			this.resetTask = new AppStatusTask(this);
			new Timer().schedule(this.resetTask, 2000L);
		} catch (Exception e) {
		}
	}

	/** 已收到其他应用的应答，不再重发 */
	static void stopWaiting(StatusBroadcaster broadcaster) {
		broadcaster.statusReady = false;
	}

	public final void setStatus(int command, String data) {
		Logger.debug("woa_app_status", "command : " + command);
		this.command = command;
		this.data = data;
	}
}
