package com.elnerel.spm.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.smk.MasOrderActivity;
import com.elnerel.spm.activity.smk.MasOrderConfirmActivity;
import com.quararex.pay.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import plugin.CheckoutPlugin;

/** Coupon deposit page (the menu's coupon entry), its MAS order and the payment through the checkout plug-in. */
public class CouponDepositTest extends ServerTestCase {

    /** The deposit screen; the user buys 100 yuan of coupons on its page, whose script hands the order to the app. */
    private MasOrderConfirmActivity buyCoupons() throws Exception {
        logIn("sdouser", "abc123");
        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) coupon.findViewById(R.id.webView));
        assertTrue(web.getLastLoadedUrl().startsWith(host + "/nlauth/coupon/depositCoupon.htm?appId=261&AuthenticID="));
        Matcher pos = Pattern.compile("SFTAndroidInterface\\.pos\\('(\\w+)'\\)").matcher(page(web.getLastLoadedUrl() + "&amount=100"));
        assertTrue(pos.find());
        ((WebViewService) web.getJavascriptInterface(WebViewService.JS_OBJ_NAME)).pos(pos.group(1));

        next(MasOrderActivity.class);
        MasOrderConfirmActivity confirm = next(MasOrderConfirmActivity.class);
        assertEquals("100.00元", ((TextView) confirm.findViewById(R.id.order_amount)).getText().toString());
        assertEquals("点券10000点", ((TextView) confirm.findViewById(R.id.order_item)).getText().toString());
        return confirm;
    }

    @Test
    public void depositPaidThroughTheInstalledPlugin() throws Exception {
        CheckoutPlugin.install(MyApplication.getInstance(), host);
        MasOrderConfirmActivity confirm = buyCoupons();
        String orderInfo = confirm.getIntent().getStringExtra("MAS_ORDER_INFO_JSON");
        confirm.findViewById(R.id.submit_pay).performClick();

        next(SpmActivity.class);
        assertTrue(confirm.isFinishing());
        CouponTransferActivity transfer = Robolectric.buildActivity(CouponTransferActivity.class).setup().get();
        waitFor(() -> ((TextView) transfer.findViewById(R.id.availableBalance)).getText().toString().equals("13000点券"));

        MasOrderConfirmActivity again = Robolectric.buildActivity(MasOrderConfirmActivity.class,
                new Intent().putExtra("MAS_ORDER_INFO_JSON", orderInfo.replace("\"00\"", "\"01\""))).setup().get();
        again.findViewById(R.id.submit_pay).performClick();
        assertEquals("该订单不是待支付状态", dialogText());
    }

    @Test
    public void missingPluginIsDownloadedAndOfferedForInstall() throws Exception {
        MasOrderConfirmActivity confirm = buyCoupons();
        confirm.findViewById(R.id.submit_pay).performClick();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "安装提示".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertFalse(confirm.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(MyApplication.getInstance()).peekNextStartedActivity() != null);
        Intent install = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/temp.apk"));
    }

    @Test
    public void backAsksBeforeLeavingAndFinishGoesHome() throws Exception {
        logIn("sdouser", "abc123");
        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class).setup().get();
        coupon.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出点券充值吗？", shadowOf(quit).getMessage().toString());
        assertFalse(coupon.isFinishing());
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(coupon.isFinishing());

        WebView web = (WebView) coupon.findViewById(R.id.webView);
        ((WebViewService) shadowOf(web).getJavascriptInterface(WebViewService.JS_OBJ_NAME)).couponPurchaseFinish();
        next(SpmActivity.class);
        assertTrue(coupon.isFinishing());
    }
}
