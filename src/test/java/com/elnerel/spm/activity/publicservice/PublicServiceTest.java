package com.elnerel.spm.activity.publicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.barcode.CameraFrames;
import com.elnerel.spm.activity.barcode.PublicServiceBarcodeActivity;
import com.elnerel.spm.activity.html5pay.H5WebViewActivity;
import com.elnerel.spm.activity.publicservice.task.ServiceTask;
import com.elnerel.spm.cache2.CacheDatabase;
import com.google.zxing.BarcodeFormat;
import com.quararex.pay.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class PublicServiceTest extends ServerTestCase {

    @Before
    public void forgetFormerScreens() {
        // the manager keeps the first screen it served; a new test runs in a new application
        ReflectionHelpers.setStaticField(PublicServiceManager.class, "instance", null);
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // a choice is told once, as on a device
    }

    @org.junit.After
    public void plainSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Logs in and opens the utility form the way the home grid's 电费 entry does. */
    private static PublicServiceActivity openElectric() throws InterruptedException {
        logIn("sdouser", "abc123");
        return launch(ServiceType.electric, "电费");
    }

    private static PublicServiceActivity launch(ServiceType type, String title) throws InterruptedException {
        SpmActivity main = Robolectric.buildActivity(SpmActivity.class).setup().get();
        ServiceTask.launchService((BaseSpmActivity) main.getLocalActivityManager().getCurrentActivity(), type, title);
        return rows(next(PublicServiceActivity.class));
    }

    private static PublicServiceActivity rows(PublicServiceActivity form) throws InterruptedException {
        waitFor(() -> form.dynParamsList.getChildCount() > 0);
        return form;
    }

    private static String selected(PublicServiceActivity form) {
        return (String) ((java.util.Map) form.bureauSpinner.getSelectedItem()).get("label");
    }

    private static void enter(PublicServiceActivity form, String number) {
        ((EditText) form.dynParamsList.getChildAt(0).findViewById(R.id.dynValue)).setText(number);
        form.findViewById(R.id.next).performClick();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void paysAQueriedBillThroughTheGateway() throws Exception {
        PublicServiceActivity form = openElectric();
        assertEquals("上海市电力公司", selected(form));
        enter(form, "12345678");
        OrderConfirmActivity confirm = next(OrderConfirmActivity.class);
        assertEquals("123.45元", text(confirm, R.id.amount));
        assertEquals("12345678", text(confirm, R.id.billContractNo));
        assertEquals(host + "/sdm/gateway.htm?orderid=880001", gateway(confirm));
    }

    /** Confirms the bill and gives the address of the gateway page the app opens. */
    private static String gateway(OrderConfirmActivity confirm) throws InterruptedException {
        confirm.findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent gateway = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5WebViewActivity.class.getName(), gateway.getComponent().getClassName());
        return gateway.getStringExtra(H5WebViewActivity.PARAM_URL);
    }

    @Test
    public void waterBillIsPaidThroughTheGateway() throws Exception {
        logIn("sdouser", "abc123");
        PublicServiceActivity form = launch(ServiceType.water, "水费");
        assertEquals("上海市自来水公司", selected(form));
        enter(form, "31000001");
        OrderConfirmActivity confirm = next(OrderConfirmActivity.class);
        assertEquals("45.20元", text(confirm, R.id.amount));
        assertTrue(gateway(confirm).startsWith(host + "/sdm/gateway.htm?orderid="));
    }

    @Test
    public void severalBillsAreListedWithTheirLateFee() throws Exception {
        enter(openElectric(), "87654321");
        OrderListActivity list = next(OrderListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.lvOrderList);
        assertEquals(2, rows.getAdapter().getCount());
        shadowOf(rows).populateItems();
        View first = rows.getChildAt(0);
        assertEquals("电费-上海-04月", ((TextView) first.findViewById(R.id.tvOrderName)).getText().toString());
        assertEquals("滞纳金：1.50元", ((TextView) first.findViewById(R.id.tvOverdueFine)).getText().toString());
        shadowOf(rows).performItemClick(0);
        OrderConfirmActivity confirm = next(OrderConfirmActivity.class);
        assertEquals("51.50", text(confirm, R.id.totalAmount));
    }

    @Test
    public void refusesFieldsOfTheWrongLengthAndUnknownNumbers() throws Exception {
        PublicServiceActivity form = openElectric();
        enter(form, "1234567");
        waitFor(() -> dialogText().equals("户号的长度应为8到10位"));
        enter(form, "99999999");
        waitFor(() -> dialogText().equals("未查询到户号99999999的账单"));
    }

    @Test
    public void companyOutOfServiceShowsItsStatus() throws Exception {
        PublicServiceActivity form = openElectric();
        form.bureauSpinner.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("浦东供电局", selected(form));
        assertEquals(View.VISIBLE, form.findViewById(R.id.errorPanel0).getVisibility());
        assertEquals("系统升级，暂停缴费", text(form, R.id.bureauUnavailable));
        assertEquals(View.GONE, form.findViewById(R.id.below1).getVisibility());
    }

    @Test
    public void lookupsComeFromTheCacheForThreeDays() throws Exception {
        openElectric().finish();
        // the server renames the company: the form keeps the cached name while it is fresh
        server.stop();
        server = backend.BackendServer.start(host);
        state().getJSONArray("sdmCompanies").getJSONObject(0).put("orgname", "国网上海电力");
        state().getJSONArray("sdmCompanies").getJSONObject(3).put("orgname", "城投水务");
        assertEquals("上海市电力公司", selected(launch(ServiceType.electric, "电费")));
        // other parameters (another bill type) are another key: the server answers
        assertEquals("城投水务", selected(launch(ServiceType.water, "水费")));

        SQLiteDatabase db = new CacheDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues old = new ContentValues();
        old.put("inserttime", "2000-01-01 00:00:00");
        db.update("cache_table", old, null, null);
        db.close();
        assertEquals("国网上海电力", selected(launch(ServiceType.electric, "电费")));
    }

    @Test
    public void historyReopensTheFormForAPastRecord() throws Exception {
        PublicServiceActivity form = openElectric();
        form.findViewById(R.id.app_sdm_history).performClick();
        SdmHistoryActivity history = next(SdmHistoryActivity.class);
        ListView list = (ListView) history.findViewById(R.id.sdm_history_container);
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        assertEquals("江苏 - 江苏", ((TextView) list.getChildAt(0).findViewById(R.id.sdm_history_item_areaname)).getText().toString());
        assertEquals("32000001", ((TextView) list.getChildAt(0).findViewById(R.id.sdm_history_item_barcode)).getText().toString());
        shadowOf(list).performItemClick(0);
        // the form comes back on the record's area, company and way
        PublicServiceActivity again = rows(next(PublicServiceActivity.class));
        assertEquals("江苏省电力公司", selected(again));
        assertTrue(history.isFinishing());
        enter(again, "32000001");
        assertEquals("88.00元", text(next(OrderConfirmActivity.class), R.id.amount));
    }

    @Test
    public void scannedBillBarcodeFillsTheBarcodeField() throws Exception {
        PublicServiceActivity form = openElectric();
        form.billTypeSpinner.setSelection(1);
        waitFor(() -> form.dynParamsList.getChildAt(0).findViewById(R.id.scanBar).getVisibility() == View.VISIBLE);
        form.dynParamsList.getChildAt(0).findViewById(R.id.scanButton).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        PublicServiceBarcodeActivity scanner = next(PublicServiceBarcodeActivity.class);
        CameraFrames.show(scanner, R.id.barcode_scanner_preview_view,
                CameraFrames.frame("531060133031050000244306", BarcodeFormat.CODE_128));
        waitFor(scanner::isFinishing);
        shadowOf(form).receiveResult(opened, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("531060133031050000244306",
                ((EditText) form.dynParamsList.getChildAt(0).findViewById(R.id.dynValue)).getText().toString());
    }
}
