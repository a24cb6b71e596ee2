package com.elnerel.spm.activity.minipos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.coupon.WebViewService;
import com.elnerel.spm.activity.smk.MasOrderActivity;
import com.quararex.pay.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import plugin.CheckoutPlugin;

/** Buying a mini POS (the menu's mini POS entry): its page hands the order to the checkout plug-in. */
public class PurchaseMiniPosTest extends ServerTestCase {

    private ShadowWebView web;
    private WebViewService bridge;

    /** The purchase screen; the user picks a model on its page, which comes back with the order. */
    private String orderPage(boolean withPlugin) throws Exception {
        logIn("sdouser", "abc123");
        if (withPlugin) {
            CheckoutPlugin.install(MyApplication.getInstance(), host);
        }
        PurchaseMiniPosActivity purchase = Robolectric.buildActivity(PurchaseMiniPosActivity.class).setup().get();
        web = shadowOf((WebView) purchase.findViewById(R.id.webView));
        assertEquals(host + "/json/minishua/purchase.htm?AuthenticID=" + MyApplication.getInstance().getTokenId(),
                web.getLastLoadedUrl());
        assertEquals("261", web.getLastAdditionalHttpHeaders().get("app_id"));
        bridge = (WebViewService) web.getJavascriptInterface("SFTAndroidInterface");
        return page(web.getLastLoadedUrl() + "&model=M100");
    }

    @Test
    public void orderIsPaidThroughThePluginWithoutConfirmScreen() throws Exception {
        Matcher order = Pattern.compile("posMinishua\\('(\\w+)','N','M100'\\)").matcher(orderPage(true));
        assertTrue(order.find());
        bridge.posMinishua(order.group(1), "N", "M100");

        next(MasOrderActivity.class);
        next(SpmActivity.class);
    }

    @Test
    public void gatewayOrderFromThePageIsPaidThroughThePlugin() throws Exception {
        Matcher order = Pattern.compile("var order = (\\{.*?\\});</script>").matcher(orderPage(true));
        assertTrue(order.find());
        bridge.purchaseMini(order.group(1));

        next(SpmActivity.class);
    }

    @Test
    public void withoutThePluginTheGatewayOrderOffersItsInstall() throws Exception {
        Matcher order = Pattern.compile("var order = (\\{.*?\\});</script>").matcher(orderPage(false));
        assertTrue(order.find());
        bridge.purchaseMini(order.group(1));

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "安装提示".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
    }
}
