package com.elnerel.spm.activity.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.html5pay.H5WebViewActivity;
import com.elnerel.spm.activity.smk.MasOrderActivity;
import com.google.zxing.BarcodeFormat;
import com.quararex.pay.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import plugin.CheckoutPlugin;

/** Scanning a service QR code from the help screens: the dispatcher opens the screen the code names. */
public class ScanDispatchTest extends ServerTestCase {

    /** The scanner the first help screen's button opens. */
    private BarcodeActivity scanner() throws Exception {
        BarcodeExplain1Activity explain = Robolectric.buildActivity(BarcodeExplain1Activity.class).setup().get();
        explain.findViewById(R.id.barcode_ecplain_submit).performClick();
        return next(BarcodeActivity.class);
    }

    /** The till scanner the second help screen's button opens. */
    private BarcodeActivity posScanner() throws Exception {
        BarcodeExplain2Activity explain = Robolectric.buildActivity(BarcodeExplain2Activity.class).setup().get();
        explain.findViewById(R.id.barcode_ecplain_submit).performClick();
        BarcodeActivity scanner = next(BarcodeActivity.class);
        assertEquals("barcode-pos-process.xml", scanner.getIntent().getStringExtra("configFileName"));
        return scanner;
    }

    private void scan(BarcodeActivity scanner, String code) throws Exception {
        CameraFrames.show(scanner, R.id.barcode_scanner_preview_view, CameraFrames.frame(code, BarcodeFormat.QR_CODE));
    }

    @Test
    public void couponCodeOpensCouponRecharge() throws Exception {
        logIn("sdouser", "abc123");
        scan(scanner(), "0301000000|coupon:20");
        PayDetailActivity pay = next(PayDetailActivity.class);
        assertEquals("20", ((TextView) pay.findViewById(R.id.pay_amount)).getText().toString());
        assertEquals("0301000000", pay.getIntent().getStringExtra("barcode.code"));
    }

    @Test
    public void unknownCodeAndMissingKeyAreRefused() throws Exception {
        logIn("sdouser", "abc123");
        BarcodeActivity unknown = scanner();
        ShadowAlertDialog.reset();
        scan(unknown, "0999000000|coupon:20");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("无法识别的二维码，请扫描正确的二维码", dialogText());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(SpmActivity.class);

        BarcodeActivity missing = scanner();
        ShadowAlertDialog.reset();
        scan(missing, "0301000000|amount:20");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("无法识别的二维码，请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(missing::isFinishing);
        assertNull(shadowOf(missing.getApplication()).getNextStartedActivity());
    }

    @Test
    public void tillCodeOpensMerchantOrderPaidOnTheGateway() throws Exception {
        logIn("sdouser", "abc123");
        JSONObject till = Till.call(host, "/merchant/order.htm", "merchant", "shop001", "amount", "8.5", "productName", "咖啡");
        scan(posScanner(), till.getString("qrcode"));

        OrderDetailActivity order = next(OrderDetailActivity.class);
        waitFor(() -> order.qrcodePayUrl != null && ((TextView) order.findViewById(R.id.order_item)).length() > 0);
        assertEquals("8.50元", ((TextView) order.findViewById(R.id.order_amount)).getText().toString());
        assertEquals("咖啡", ((TextView) order.findViewById(R.id.order_item)).getText().toString());
        assertEquals("示例便利店", ((TextView) order.findViewById(R.id.order_opponent)).getText().toString());
        order.findViewById(R.id.submit_pay).performClick();
        Intent gateway = shadowOf(order.getApplication()).getNextStartedActivity();
        assertEquals(H5WebViewActivity.class.getName(), gateway.getComponent().getClassName());
        assertTrue(page(order.qrcodePayUrl).contains("咖啡 8.50元"));
    }

    @Test
    public void tillMasCodeIsPaidThroughThePlugin() throws Exception {
        CheckoutPlugin.install(MyApplication.getInstance(), host);
        logIn("sdouser", "abc123");
        JSONObject till = Till.call(host, "/merchant/order.htm", "merchant", "shop001", "amount", "12", "productName", "面包");
        scan(posScanner(), till.getString("masQrcode"));

        MasOrderActivity mas = next(MasOrderActivity.class);
        assertEquals(till.getString("orderNo"), mas.getIntent().getStringExtra("orderNo"));
        assertEquals("PAYMENT_WEB_ORDER", mas.getIntent().getStringExtra("orderType"));
        assertEquals("2", mas.getIntent().getStringExtra("orderFlag"));
        next(SpmActivity.class);
        assertTrue(mas.isFinishing());
        assertTrue(page(host + "/gateway/pay.htm?orderNo=" + till.getString("orderNo")).contains("面包 12.00元 已支付"));
    }
}
