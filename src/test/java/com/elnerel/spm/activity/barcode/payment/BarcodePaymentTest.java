package com.elnerel.spm.activity.barcode.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.barcode.CameraFrames;
import com.elnerel.spm.activity.barcode.Till;
import com.elnerel.spm.activity.barcode.collection.BarcodeCollectionActivity;
import com.elnerel.spm.activity.barcode.collection.BarcodeCollectionScanActivity;
import com.quararex.pay.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import plugin.CheckoutPlugin;

/** Paying by showing a one-time barcode: a merchant's till or another user claims it, the payer confirms. */
public class BarcodePaymentTest extends ServerTestCase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The payment home (the menu's barcode payment entry) once its balance shows. */
    private static BarcodePaymentHomeActivity home() throws Exception {
        BarcodePaymentHomeActivity home = Robolectric.buildActivity(BarcodePaymentHomeActivity.class).setup().get();
        waitFor(() -> text(home, R.id.barcodePaymentHomeAmountTv).length() > 0);
        return home;
    }

    /** A fresh payment home asked for a barcode of the amount. */
    private static BarcodePaymentHomeActivity ask(String amount) throws Exception {
        BarcodePaymentHomeActivity home = home();
        type(home, R.id.barcodePaymentHomeAmountTx, amount);
        home.genBarcode(null);
        return home;
    }

    /** Asks for a barcode of the amount and shows it. */
    private static BarcodePaymentViewActivity barcode(BarcodePaymentHomeActivity home, String amount) throws Exception {
        type(home, R.id.barcodePaymentHomeAmountTx, amount);
        home.genBarcode(null);
        return next(BarcodePaymentViewActivity.class);
    }

    @Test
    public void merchantTillClaimsTheBarcodeAndThePluginPays() throws Exception {
        CheckoutPlugin.install(MyApplication.getInstance(), host);
        logIn("sdouser", "abc123");
        BarcodePaymentViewActivity view = barcode(home(), "30");
        String no = text(view, R.id.barcodeNoTv);
        assertEquals(18, no.length());
        Till.call(host, "/merchant/barcodePay.htm", "merchant", "shop001", "barcodeNo", no, "amount", "30", "productName", "矿泉水");

        BarcodeConfirmPaymentActivity confirm = next(BarcodeConfirmPaymentActivity.class);
        assertTrue(view.isFinishing());
        assertEquals("shop001", text(confirm, R.id.barcodePaymentPayeeNameTv));
        assertEquals("矿泉水", text(confirm, R.id.barcodePaymentReasonTv));
        assertEquals("30.00元", text(confirm, R.id.barcodePaymentAmountTv));
        confirm.doSubmit(null);
        next(SpmActivity.class);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void userCollectsFromThePayersScreenAndThePayerPaysWithPayPassword() throws Exception {
        logIn("sdouser", "abc123");
        BarcodePaymentViewActivity view = barcode(home(), "50");
        Bitmap screen = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.barcodeImage)).getDrawable()).getBitmap();

        // the collector switches to his account on this phone and scans the payer's screen
        MyApplication.getInstance().logout();
        logIn("carduser", "card123");
        BarcodeCollectionActivity collect = Robolectric.buildActivity(BarcodeCollectionActivity.class).setup().get();
        type(collect, R.id.userCollectionOrderName, "午饭");
        type(collect, R.id.barcodeCollectionAmount, "12.50");
        collect.startCapture(null);
        BarcodeCollectionScanActivity scanner = next(BarcodeCollectionScanActivity.class);
        CameraFrames.show(scanner, R.id.preview_view, CameraFrames.frame(screen));
        waitFor(scanner::isFinishing);
        shadowOf(collect).receiveResult(new Intent(collect, BarcodeCollectionScanActivity.class),
                shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(text(view, R.id.barcodeNoTv), text(collect, R.id.scanBarcodeValue));
        collect.submitCollection(null);
        waitFor(() -> dialogText().startsWith("收款请求已发送"));
        assertEquals("收款请求已发送，请提醒付款方在3分钟内完成付款", dialogText());
        assertEquals(android.view.View.VISIBLE, collect.findViewById(R.id.barcodeScanCloseBtn).getVisibility());

        // the payer, back on the phone, sees the request on the barcode screen and pays it
        MyApplication.getInstance().logout();
        logIn("sdouser", "abc123");
        BarcodeConfirmPaymentActivity confirm = next(BarcodeConfirmPaymentActivity.class);
        assertEquals("carduser", text(confirm, R.id.barcodePaymentPayeeNameTv));
        assertEquals("午饭", text(confirm, R.id.barcodePaymentReasonTv));
        confirm.doSubmit(null);
        BarcodeUserPaymentActivity pay = next(BarcodeUserPaymentActivity.class);
        waitFor(() -> text(pay, R.id.barcodeUserPaymentAfterBalanceTv).length() > 0);
        assertEquals("1000.00元", text(pay, R.id.barcodeUserPaymentBalanceTv));
        assertEquals("987.50元", text(pay, R.id.barcodeUserPaymentAfterBalanceTv));
        type(pay, R.id.barcodeUserPaymentPayPwdTxt, "000000");
        pay.doPayment(null);
        waitFor(() -> "支付密码错误".equals(dialogText()));
        type(pay, R.id.barcodeUserPaymentPayPwdTxt, "112233");
        pay.doPayment(null);
        waitFor(() -> "转账成功！".equals(dialogText()));
        assertEquals("987.50元", text(home(), R.id.barcodePaymentHomeAmountTv));
    }

    @Test
    public void amountLimitsAndTheRechargeOffer() throws Exception {
        logIn("mibaouser", "mibao123");
        Robolectric.buildActivity(BarcodePaymentHomeActivity.class).setup();
        assertEquals("正在查询余额", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        for (String amount : new String[] { "0.01", "200.01", "1.234", "." }) {
            ask(amount);
            assertEquals("金额须在0.02元至200元之间，最多两位小数", dialogText());
        }
        ask("");
        assertEquals("请输入付款金额", dialogText());

        BarcodePaymentHomeActivity home = ask("10");
        assertEquals("0.00元", text(home, R.id.barcodePaymentHomeAmountTv));
        assertEquals("钱包余额不足以支付10.00元，是否先充值？", dialogText());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("com.elnerel.spm.activity.rechargeWallet.HomeActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The barcode screen's "invalid" dialog, closed: the screen finishes. */
    private static void invalid(BarcodePaymentViewActivity view) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "条码已失效，请重新生成".equals(dialogText()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(view::isFinishing);
        ShadowAlertDialog.reset();
    }

    @Test
    public void aBarcodeIsVoidOnceANewOneIsIssuedAndExpiresAfterItsLifetime() throws Exception {
        logIn("sdouser", "abc123");
        BarcodePaymentHomeActivity home = home();
        BarcodePaymentViewActivity first = barcode(home, "10");
        BarcodePaymentViewActivity second = barcode(home, "10");
        invalid(first);
        assertFalse(second.isFinishing());

        JSONObject state = ReflectionHelpers.getField(server, "state");
        state.getJSONObject("barcodePay").put("lifetime", 1);
        invalid(second);
    }
}
