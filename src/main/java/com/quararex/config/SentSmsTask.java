package com.quararex.config;

import android.content.Intent;

import java.util.TimerTask;

final class SentSmsTask extends TimerTask
{


	SentSmsTask(SmsSender smssender)
	{
		service = smssender;
	}

	public final void run()
	{
		if(service.active)
		{
			
			Intent sentSms = new Intent();
			sentSms.setAction("SENT_SMS_ACTION");
			service.context.sendBroadcast(sentSms);				

		}
	}
	
	private SmsSender service;
}
