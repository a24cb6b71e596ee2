package com.elnerel.spm.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.ac;
import android.support.v4.app.am;

import com.elnerel.spm.activity.billcenter.NewBillActivity;

/**
 * 显示通知栏信息
 * 
 */
public class ShowNotificationService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		try {
			ac notificationBuilder = new ac(this).a().a("abc")
			        .b("sssss");

			Intent targetIntent = new Intent(this, NewBillActivity.class);

			am stackBuilder = am.a(this);
			stackBuilder.a(NewBillActivity.class);
			stackBuilder.a(targetIntent);

			notificationBuilder.a(stackBuilder.a());
			notificationBuilder.c();
			notificationBuilder.b();
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(234,
			        notificationBuilder.d());
		} catch (Exception e) {

		} finally {
			stopSelf();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
