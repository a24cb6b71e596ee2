/*
 * Service that, when created, posts one notification with a fixed title and text that opens
 * NewBillActivity, then stops itself.
 */
package com.elnerel.spm.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.elnerel.spm.activity.billcenter.NewBillActivity;
import com.quararex.pay.R;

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
			Notification.Builder notificationBuilder = new Notification.Builder(this).setSmallIcon(R.drawable.icon).setContentTitle("abc")
			        .setContentText("sssss");

			Intent targetIntent = new Intent(this, NewBillActivity.class);

			// TaskStackBuilder places the parent activities declared for NewBillActivity beneath
			// it, so Back from the opened activity walks through those parents.
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
			stackBuilder.addParentStack(NewBillActivity.class);
			stackBuilder.addNextIntent(targetIntent);

			notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(0, 0));
			notificationBuilder.setAutoCancel(true);
			notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed id 234 makes a repeat replace this notification; any exception is
			// swallowed, and the finally block stops the service either way.
			notificationManager.notify(234,
			        notificationBuilder.build());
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
