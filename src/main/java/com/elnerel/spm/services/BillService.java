/*
 * IntentService that asks the server for unpaid bills and posts one notification, if bill push is
 * enabled and a last-login ptid is stored. Whatever the outcome, it then schedules its own next
 * run with AlarmManager. A stored date-and-flag setting records that a query completed today. That
 * setting decides whether the next run falls later today or tomorrow at 9 with a random minute.
 * parseBills turns the JSON result into BillItem objects, which reach NewBillActivity through the
 * notification's PendingIntent.
 */
package com.elnerel.spm.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.activity.billcenter.BillItem;
import com.elnerel.spm.activity.billcenter.NewBillActivity;
import com.elnerel.spm.activity.publicservice.ServiceType;
import com.elnerel.spm.log.AppLog;
import com.elnerel.spm.network.HttpClient2;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.DateUtil;
import com.elnerel.spm.util.DeviceHelper;
import com.elnerel.spm.util.DigestUtil;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.PrefUtil;
import com.elnerel.spm.util.RandomUtil;
import com.quararex.pay.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillService extends IntentService {
	public BillService() {
		super("PushService");
	}

	private static final String TAG = "PushService";

	/**
	 * The unguarded fields are required, and getString throws JSONException if one is missing; the
	 * four has()-guarded fields are optional. typeId must equal a ServiceType constant name, or
	 * valueOf throws IllegalArgumentException.
	 */
	private static List parseBills(JSONArray json) throws JSONException {
		int length = json.length();
		List l = new ArrayList();
		for (int i = 0; i < length; i++) {
			JSONObject bill = json.getJSONObject(i);
			BillItem item = new BillItem();
			item.setAmount(bill.getString("amount"));
			item.setBureauId(bill.getString("bureauId"));
			item.setBureauName(bill.getString("bureauName"));
			item.setBureauTypeId(bill.getString("wayId"));
			item.setBureauTypeName(bill.getString("wayName"));
			item.setNumber(bill.getString("number"));
			item.setType(ServiceType.valueOf(bill.getString("typeId")));
			item.setTypeName(bill.getString("typeName"));
			item.setTypeId(bill.getString("typeId"));
			item.setZoneId(bill.getString("zoneId"));
			item.setZoneName(bill.getString("zoneName"));
			if (bill.has("billChargeDate"))
				item.setBillChargeDate(bill.getString("billChargeDate"));
			if (bill.has("billData"))
				item.setBillData(bill.getString("billData"));
			if (bill.has("balanceAmount"))
				item.setBalanceAmount(bill.getString("balanceAmount"));
			if (bill.has("lateAmount"))
				item.setLateAmount(bill.getString("lateAmount"));
			l.add(item);
		}
		return l;
	}

	/**
	 * Posts the ptid with request headers to the unpaid-bills endpoint and returns the parsed JSON
	 * object. It returns null if building the request or the call throws.
	 */
	private JSONObject queryUnpaidBills(String ptid) {
		JSONObject json = null;
		Logger.debug(TAG, "queryUnPayBills---");
		try {
			String host = ((MyApplication) getApplication()).getHost();
			String url = host + "/nlauth/sdm/getunpaybills.htm";
			Bundle mPostValue = new Bundle();
			mPostValue.putString("ptid", ptid);
			HttpClient2 client = HttpClient2.getInstance();
			Bundle mHeaderValue = new Bundle();
			mHeaderValue.putString("app_id", "261");
			mHeaderValue.putString("app_device_id", DeviceHelper.getDeviceId());
			// The request id is a digest of device id, current time and 8 random characters, so
			// repeated requests from one device carry different ids.
			mHeaderValue.putString("app_request_id", DigestUtil.digest(DeviceHelper
					.getDeviceId()
					+ System.currentTimeMillis() + RandomUtil.randomString(8)));
			mHeaderValue.putString("auth", MyApplication.getInstance()
					.getTokenId());
			mHeaderValue.putString("user_agent", DeviceHelper.getUserAgent());
			mHeaderValue.putString("app_version", DeviceHelper.getVersionName() + ":"
					+ DeviceHelper.getVersionCode());

			json = (JSONObject) client.post(url, mPostValue, mHeaderValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void onCreate() {
		AppLog.log(TAG, "onCreate");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		AppLog.log(TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// With an empty ptid no query is made, but the run still reschedules below; bill push
		// counts as enabled when the setting is absent.
		String ptid = PrefUtil.getGlobalSetting("LAST_LOGIN_PTID", "");
		Boolean billPushEnable = MyApplication.getInstance().getSharedPreferences("preference_globl_setting", Context.MODE_PRIVATE)
				.getBoolean("BILL_PUSH_ENABLE", true);
		AppLog.log(TAG, "onHandleIntent ptid:" + ptid);
		if (billPushEnable && !TextUtils.isEmpty(ptid)) {
			JSONObject json = queryUnpaidBills(ptid);
			if (null != json) {
				try {
					String status = json.getString("status");
					if ("OK".equalsIgnoreCase(status)) {
						JSONArray result = json.getJSONArray("result");
						List l = parseBills(result);
						// Only the first bill is described in the notification text, but the whole
						// list goes to NewBillActivity in the bills extra.
						if (l.size() > 0) {
							Intent i = new Intent(this, NewBillActivity.class);
							i.putExtra("bills", (ArrayList) l);
							i.putExtra("ptid", ptid);
							PendingIntent pi = PendingIntent.getActivity(this,
									0, i, Intent.FLAG_ACTIVITY_NEW_TASK);

							NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
							@SuppressWarnings("deprecation")
							Notification notification = new Notification(
									R.drawable.icon, "", System
											.currentTimeMillis());
							// Auto-cancel removes the notification when tapped; sound and
							// vibration are added to the defaults.
							notification.flags = Notification.FLAG_AUTO_CANCEL;
							notification.defaults |= Notification.DEFAULT_SOUND;
							notification.defaults |= Notification.DEFAULT_VIBRATE;
							notification.flags |= Notification.FLAG_AUTO_CANCEL;
							String billNotfication = "你有未缴纳的%s账单%s元,立即缴费";

							CharSequence contentTitle = getResources()
									.getString(R.string.app_name);
							BillItem bi = (BillItem) l.get(0);
							// Fills the two %s slots with the first bill's type name and its
							// amount formatted by AmountFormatter.formatYuan.
							CharSequence contentText = String.format(
									billNotfication, bi.getTypeName(),
									AmountFormatter.formatYuan(bi.getAmount()));
							notification.setLatestEventInfo(this, contentTitle,
									contentText, pi);
							// The fixed id 0 makes each new bill notification replace the previous
							// one.
							mNotificationManager.notify(0, notification);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Reached whenever the query returned a JSON object, even if status was not OK or
				// parsing failed; the date and true are stored joined by '-'. A null response
				// stores nothing, so today still counts as not done.
				PushOccurrence occ = new PushOccurrence(
						DateUtil.getCurrentDate(), true);
				PrefUtil.putGlobalSetting("CURRENT_BILL_PUSH_TIME",
						occ.getDate() + "-" + occ.getOccur());
			}
		}

		String time = PrefUtil.getGlobalSetting("CURRENT_BILL_PUSH_TIME", "");
		PushOccurrence occ = null;
		// The stored value is split on '-', with parts[1] read as the flag; only parts[0] is
		// compared with today's date below.
		if (!TextUtils.isEmpty(time)) {
			String parts[] = time.split("-");
			boolean occur = Boolean.parseBoolean(parts[1]);
			occ = new PushOccurrence(parts[0], occur);
		}

		Random random = new Random();
		Calendar calendar = Calendar.getInstance();
		// If no query has completed today, the time depends on the current hour. Before 9 the run
		// goes to 9:00-9:59 today. During the 9 o'clock hour it moves 0 to 29 minutes ahead, e.g.
		// 9:50 plus 20 gives 10:10 as the lenient Calendar rolls over. From 10 on it goes to
		// tomorrow 9:00-9:59. Seconds keep their current value.
		if (occ == null || !DateUtil.getCurrentDate().equals(occ.getDate())) {
			if (calendar.get(Calendar.HOUR_OF_DAY) < 9) {
				calendar.set(Calendar.HOUR_OF_DAY, 9);
				calendar.set(Calendar.MINUTE, random.nextInt(60) % 60);
			} else if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
				calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE)
						+ random.nextInt(30) % 30);
			} else {
				calendar.set(Calendar.DAY_OF_YEAR,
						calendar.get(Calendar.DAY_OF_YEAR) + 1);
				calendar.set(Calendar.HOUR_OF_DAY, 9);
				calendar.set(Calendar.MINUTE, random.nextInt(60) % 60);
			}

		} else {
			// A query already completed today, so the next run is tomorrow between 9:00 and 9:59;
			// the lenient Calendar rolls the last day of a year into the next.
			calendar.set(Calendar.DAY_OF_YEAR,
					calendar.get(Calendar.DAY_OF_YEAR) + 1);
			calendar.set(Calendar.HOUR_OF_DAY, 9);
			calendar.set(Calendar.MINUTE, random.nextInt(60) % 60);
		}

		long when = calendar.getTimeInMillis();
		Intent intentx = new Intent(this, BillService.class);
		PendingIntent pendingIntent = PendingIntent.getService(this, 0,
				intentx, Intent.FLAG_ACTIVITY_NEW_TASK);
		SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss z");
		Logger.debug(TAG, "Schedule, next run at " + f.format(when));
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// Cancelling the matching PendingIntent first removes any alarm from an earlier run,
		// leaving one pending run; RTC_WAKEUP wakes the device at that wall-clock time.
		am.cancel(pendingIntent);
		am.set(AlarmManager.RTC_WAKEUP, when, pendingIntent);
	}

}
