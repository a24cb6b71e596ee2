package com.elnerel.spm.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.login.LoginActivity;
import com.quararex.pay.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/** The home tab of the main screen: its grid of entries on small and large screens, partner apps, update check. */
public class HomeGridTest extends ServerTestCase {

    private final ShadowApplication app = shadowOf(MyApplication.getInstance());

    private static final List<String> PAGE_ONE = Arrays.asList("钱包充值→rechargeWallet.HomeActivity",
            "提现→withdraw.WithdrawActivity", "转账→transfer.HomeActivity", "点券转账→coupon.CouponTransferActivity",
            "点券充值→coupon.CouponActivity", "信用卡还款→creditrepay.CreditRepayActivity",
            "招财进宝→com.quararex.fund.module.LoadingActivity", "游戏充值→com.elnerel.yxcz.WelcomeActivity",
            "手机充值→rechargePhone.HomeActivity");
    private static final List<String> UTILITIES = Arrays.asList("水费→publicservice.PublicServiceActivity water 水费",
            "电费→publicservice.PublicServiceActivity electric 电费", "煤气费→publicservice.PublicServiceActivity gas 煤气",
            "暖气费→publicservice.PublicServiceActivity gas 暖气", "固话费→publicservice.PublicServiceActivity tel 固话",
            "宽带费→publicservice.PublicServiceActivity tel 宽带",
            "有线电视费→publicservice.PublicServiceActivity tv 有线电视费");

    /** The main screen, opened on its home tab the way callers ask for it. */
    private static SpmActivity main() {
        MyApplication.getInstance().putObject("KEY_S_CONTEXT_CURRENT_TAB", R.id.radio_button0);
        return Robolectric.buildActivity(SpmActivity.class).setup().get();
    }

    private static void installPartnerApp(String packageName, String activity) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(MyApplication.getInstance().getPackageManager()).installPackage(info);
        shadowOf(MyApplication.getInstance().getPackageManager())
                .addActivityIfNotPresent(new ComponentName(packageName, activity));
    }

    /** Taps the tile of the grid with the given title. */
    private static void tap(GridView grid, String title) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tile = adapter.getView(i, null, grid);
            if (((Button) tile.findViewById(R.id.main_grid_view)).getText().toString().equals(title)) {
                tile.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Taps every tile of the grid and gives "title→screen it started" for each. */
    private List<String> tapAll(GridView grid) throws InterruptedException {
        List<String> opened = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tile = adapter.getView(i, null, grid);
            tile.performClick();
            waitFor(() -> app.peekNextStartedActivity() != null);
            Intent intent = app.getNextStartedActivity();
            String screen = intent.getComponent().getClassName().replace("com.elnerel.spm.activity.", "");
            if (intent.hasExtra("publicService")) {
                screen += " " + intent.getSerializableExtra("publicService") + " " + intent.getStringExtra("title");
            }
            opened.add(((Button) tile.findViewById(R.id.main_grid_view)).getText() + "→" + screen);
        }
        return opened;
    }

    @Test
    public void smallScreenGridHasTwoPagesWhoseTilesOpenTheirScreens() throws Exception {
        installPartnerApp("com.elnerel.yxcz", "com.elnerel.yxcz.WelcomeActivity");
        installPartnerApp("com.quararex.fund", "com.quararex.fund.module.LoadingActivity");
        logIn("sdouser", "abc123");
        PaActivity home = (PaActivity) main().getLocalActivityManager().getCurrentActivity();
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.viewGroup)).getChildCount());

        List<String> first = new ArrayList<>(PAGE_ONE);
        first.addAll(UTILITIES);
        assertEquals(first, tapAll((GridView) ((View) home.pageViews.get(0)).findViewById(R.id.gvMenu)));
        ((ViewPager) home.findViewById(R.id.guidePages)).setCurrentItem(1);
        assertEquals(Arrays.asList("当面付→barcode.group.BarcodeGroupActivity",
                "二维码说明→barcode.BarcodeExplain1Activity", "卡余额查询→cardpos.CardQueryReadCardActivity"),
                tapAll((GridView) ((View) home.pageViews.get(1)).findViewById(R.id.gvMenu)));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void largeScreenGridHasOnePageWhoseTilesOpenTheirScreens() throws Exception {
        installPartnerApp("com.elnerel.yxcz", "com.elnerel.yxcz.WelcomeActivity");
        logIn("sdouser", "abc123");
        PaOneActivity home = (PaOneActivity) main().getLocalActivityManager().getCurrentActivity();

        List<String> tiles = new ArrayList<>(Arrays.asList("钱包充值→rechargeWallet.HomeActivity",
                "提现→withdraw.WithdrawActivity", "转账→transfer.HomeActivity",
                "点券转账→coupon.CouponTransferActivity", "卡卡转账→ctc.CtcHomeActivity",
                "信用卡还款→creditrepay.CreditRepayActivity", "点券充值→coupon.CouponActivity",
                "游戏充值→com.elnerel.yxcz.WelcomeActivity", "手机充值→rechargePhone.HomeActivity",
                "实名信息→lottery.RealNameInfoShowActivity"));
        tiles.addAll(UTILITIES);
        tiles.addAll(Arrays.asList("条码付款→barcode.payment.BarcodePaymentHomeActivity",
                "条码收款→barcode.collection.BarcodeCollectionActivity", "二维码说明→barcode.BarcodeExplain1Activity",
                "卡余额查询→cardpos.CardQueryReadCardActivity", "收款说明→barcode.BarcodeExplain2Activity",
                "购买迷你刷→minipos.PurchaseMiniPosActivity"));
        assertEquals(tiles, tapAll((GridView) home.findViewById(R.id.gvMenu)));
    }

    @Test
    public void homeTabShowsWithoutLoginAndGatedTileAsksForIt() throws Exception {
        PaActivity home = (PaActivity) main().getLocalActivityManager().getCurrentActivity();
        assertNull(app.peekNextStartedActivity());

        tap((GridView) ((View) home.pageViews.get(0)).findViewById(R.id.gvMenu), "提现");
        submit(next(LoginActivity.class), R.id.radioSDOUser, "sdouser", "abc123");

        waitFor(() -> app.peekNextStartedActivity() != null);
        assertEquals("com.elnerel.spm.activity.withdraw.WithdrawActivity",
                app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingPartnerAppIsDownloadedFromItsSiteAndOfferedForInstall() throws Exception {
        PaActivity home = (PaActivity) main().getLocalActivityManager().getCurrentActivity();

        tap((GridView) ((View) home.pageViews.get(0)).findViewById(R.id.gvMenu), "游戏充值");
        assertTrue(dialogText().startsWith(home.getString(R.string.downloadYXCZDesc)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent install = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(new File(home.getCacheDir(), "yxcz.apk"), apk);
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.ISO_8859_1)
                .contains("com.elnerel.yxcz"));
    }

    @Test
    public void declinedPartnerAppDownloadStartsNothing() throws Exception {
        PaActivity home = (PaActivity) main().getLocalActivityManager().getCurrentActivity();

        tap((GridView) ((View) home.pageViews.get(0)).findViewById(R.id.gvMenu), "招财进宝");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.downloadZCJBDesc), dialogText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertNull(app.peekNextStartedActivity());
        assertFalse(new File(home.getCacheDir(), "zcjb.apk").exists());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void newerVersionIsOfferedAtStart() throws Exception {
        // an older build than the stand-in's current version (1, "1.0") is running
        MyApplication context = MyApplication.getInstance();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 0;

        main();

        waitFor(() -> dialogText().equals("发现新版本1.0，是否更新？"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> app.peekNextStartedActivity() != null);
        assertTrue(page(app.getNextStartedActivity().getDataString()).contains("com.quararex.pay 1.0"));
    }
}
