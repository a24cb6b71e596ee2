package com.quararex.config;

import android.content.Intent;

import java.util.TimerTask;

final class AppStatusTask extends TimerTask
{

	AppStatusTask(StatusBroadcaster appstatusstate)
	{
		service = appstatusstate;
	}

	public final void run()
	{
		Logger.debug("woa_app_status", (new StringBuilder("isSendBroadcast : ")).append(service.statusReady).append(" sendBroadcast : ").append(service.data).toString());
		if(service.statusReady)
		{
			Intent intent = new Intent();
			intent.setAction("woa_app_status");
			service.context.sendBroadcast(intent);
			Logger.debug("woa_app_status", (new StringBuilder("command : ")).append(service.command).append(" sendBroadcast : ").append(service.data).toString());
		}
	}
	
	private StatusBroadcaster service;
}
