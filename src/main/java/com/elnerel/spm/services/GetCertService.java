/*
 * Started, non-bindable service that requests a certificate from the host's getkey endpoint and
 * hands the response to GetCertHandler.
 */
package com.elnerel.spm.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.network.HandlerRequest;

public class GetCertService extends Service {
	MyApplication application;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Must be set before the request, because GetCertHandler reads service.application when
		// the response arrives.
		application = (MyApplication) getApplication();
		try {
			HandlerRequest request = new HandlerRequest();
			request.execute(application.getHost() + "/nlauth/encrypt/getkey.htm", 0, new Bundle(),
			        new Bundle(), new GetCertHandler(this));
		} catch (Exception e) {
			return;
		} finally {
			// Runs after execute returns or throws, so stopSelf is requested in both cases.
			stopSelf();
		}
	}
}
