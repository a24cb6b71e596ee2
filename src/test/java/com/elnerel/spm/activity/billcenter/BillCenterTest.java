package com.elnerel.spm.activity.billcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.activity.html5pay.H5WebViewActivity;
import com.elnerel.spm.activity.login.LoginActivity;
import com.elnerel.spm.activity.publicservice.PublicServiceManager;
import com.elnerel.spm.services.BillService;
import com.quararex.pay.R;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class BillCenterTest extends ServerTestCase {

    @Before
    public void forgetFormerScreens() {
        ReflectionHelpers.setStaticField(PublicServiceManager.class, "instance", null);
    }

    /** The screen a tap on the push notification opens. */
    private static SdmUnpayBillActivity pushed() throws InterruptedException {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.addCategory("com.quararex.pay");
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        return next(SdmUnpayBillActivity.class);
    }

    private static SdmUnpayBillActivity openPushedBills() throws InterruptedException {
        SdmUnpayBillActivity bills = pushed();
        waitFor(() -> bills.listView.getAdapter().getCount() > 0);
        return bills;
    }

    private static String row(ListView list, int id) {
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void pushOpensTheUnpaidBillsAndPaysOne() throws Exception {
        logIn("sdouser", "abc123");
        SdmUnpayBillActivity bills = openPushedBills();
        assertEquals(1, bills.listView.getAdapter().getCount());
        assertEquals("12345678", row(bills.listView, R.id.bill_type_value_tv));
        assertEquals("123.45元", row(bills.listView, R.id.bill_amount_tv));
        assertEquals("缴纳05月账单", row(bills.listView, R.id.bill_pay_iv));

        shadowOf(bills.listView).performItemClick(0);
        BillConfirmActivity confirm = next(BillConfirmActivity.class);
        assertEquals("上海市电力公司", ((TextView) confirm.findViewById(R.id.selectedBureau)).getText().toString());
        confirm.findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent gateway = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5WebViewActivity.class.getName(), gateway.getComponent().getClassName());
        assertTrue(gateway.getStringExtra(H5WebViewActivity.PARAM_URL).startsWith(host + "/sdm/gateway.htm?orderid="));
    }

    @Test
    public void pushWithNobodyLoggedInBeforeListsNoBill() throws Exception {
        SdmUnpayBillActivity bills = pushed();
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, bills.listView.getAdapter().getCount());
    }

    @Test
    public void billOfTheLastUserIsRefusedToAnotherLogin() throws Exception {
        logIn("sdouser", "abc123");
        MyApplication.getInstance().logout();
        SdmUnpayBillActivity bills = openPushedBills();
        shadowOf(bills.listView).performItemClick(0);
        submit(next(LoginActivity.class), R.id.radioSFTUser, "13900000002", "sft123");
        BillConfirmActivity confirm = next(BillConfirmActivity.class);
        assertTrue(confirm.isFinishing());
        assertEquals("登录账户并非预期的账户", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyReminderNotifiesUntilSwitchedOff() throws Exception {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BillService.class.getName(), started.getComponent().getClassName());
        logIn("sdouser", "abc123");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildIntentService(BillService.class, started).create().startCommand(0, 1);
        waitFor(() -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("你有未缴纳的电费账单123.45元,立即缴费", shadowOf(n).getContentText().toString());
        // the service schedules its next run
        assertTrue(shadowOf((android.app.AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm() != null);

        NewBillActivity popup = Robolectric.buildActivity(NewBillActivity.class,
                shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        ListView list = (ListView) popup.findViewById(android.R.id.list);
        assertEquals("上海市电力公司", row(list, R.id.bill_zone_tv));
        ((CheckBox) popup.findViewById(R.id.new_bill_remind_cb)).setChecked(true);
        nm.cancelAll();
        Robolectric.buildIntentService(BillService.class, started).create().startCommand(0, 2);
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(nm).size());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("preference_globl_setting", 0)
                .getBoolean("BILL_PUSH_ENABLE", true));
    }
}
