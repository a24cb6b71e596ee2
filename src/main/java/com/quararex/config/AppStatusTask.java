package com.quararex.config;

import android.content.Intent;

import java.util.TimerTask;

final class AppStatusTask extends TimerTask
{

	AppStatusTask(AppStatusState appstatusstate)
	{
		service = appstatusstate;
	}

	public final void run()
	{
		Logger.debug("woa_app_status", (new StringBuilder("isSendBroadcast : ")).append(service.isSendBroadcast).append(" sendBroadcast : ").append(service.sendBroadcast).toString());
		if(service.isSendBroadcast)
		{
			Intent intent = new Intent();
			intent.setAction("woa_app_status");
			service.context.sendBroadcast(intent);
			Logger.debug("woa_app_status", (new StringBuilder("command : ")).append(service.command).append(" sendBroadcast : ").append(service.sendBroadcast).toString());
		}
	}
	
	private AppStatusState service;
}
