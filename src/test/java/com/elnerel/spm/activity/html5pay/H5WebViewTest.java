package com.elnerel.spm.activity.html5pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.InvokeActivity;
import com.elnerel.spm.activity.common.NetworkConfigHelpActivity;
import com.elnerel.spm.activity.common.PaySuccessActivity;
import com.quararex.pay.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The H5 gateway page every "pay" hands off to, its sdp:// return, and the small screens the pay flows open. */
public class H5WebViewTest extends ServerTestCase {

    @Test
    public void gatewayPageReturnsIntoTheApp() throws Exception {
        logIn("sdouser", "abc123");
        // an order to pay: the coupon shop's page makes one
        Matcher made = Pattern.compile("pos\\('(\\w+)'\\)").matcher(page(host + "/nlauth/coupon/depositCoupon.htm?AuthenticID="
                + MyApplication.getInstance().getTokenId() + "&amount=50"));
        assertTrue(made.find());
        SpmActivity main = Robolectric.buildActivity(SpmActivity.class).setup().get();
        H5WebViewLauncher.startH5WebView(main, "网关支付", host + "/gateway/pay.htm?orderNo=" + made.group(1));

        H5WebViewActivity h5 = next(H5WebViewActivity.class);
        assertEquals("网关支付", ((TextView) h5.findViewById(R.id.tvTitle)).getText().toString());
        WebView web = (WebView) h5.findViewById(R.id.webview);
        String gateway = shadowOf(web).getLastLoadedUrl();
        assertTrue(page(gateway).contains("50.00元"));
        Matcher back = Pattern.compile("href=\"(sdp://[^\"]+)\"").matcher(page(gateway + "&pay=1"));
        assertTrue(back.find());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back.group(1)));

        next(InvokeActivity.class);
        next(SpmActivity.class);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(back.group(1)));
        assertEquals(InvokeActivity.class.getName(),
                main.getPackageManager().resolveActivity(view, 0).activityInfo.name);
    }

    @Test
    public void paySuccessAndNetworkHelpScreens() throws Exception {
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, new Intent()
                .putExtra("title", "充值成功").putExtra("content", "50.00元已到账")).setup().get();
        assertEquals("充值成功", ((TextView) success.findViewById(R.id.titleView)).getText().toString());
        assertEquals("支付成功", ((TextView) success.findViewById(R.id.tvTitle)).getText().toString());
        success.findViewById(R.id.okButton).performClick();
        next(SpmActivity.class);

        NetworkConfigHelpActivity help = Robolectric.buildActivity(NetworkConfigHelpActivity.class,
                new Intent().putExtra("appTitle", "网银充值")).setup().get();
        assertEquals("网银充值", ((TextView) help.findViewById(R.id.tvTitle)).getText().toString());
        help.findViewById(R.id.okBtn).performClick();
        assertTrue(help.isFinishing());
    }
}
