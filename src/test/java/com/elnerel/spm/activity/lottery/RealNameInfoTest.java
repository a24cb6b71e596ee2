package com.elnerel.spm.activity.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.activity.lottery.helper.DownloadAndOpenBukeControl;
import com.quararex.pay.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The lottery real-name screens (opened by the home grid's real-name tile), the token and the partner app. */
public class RealNameInfoTest extends ServerTestCase {

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The real-name screen of a logged-in user, once it has loaded. */
    private static RealNameInfoShowActivity show(String user, String password) throws Exception {
        logIn(user, password);
        RealNameInfoShowActivity show = Robolectric.buildActivity(RealNameInfoShowActivity.class).setup().get();
        waitFor(() -> show.agreeCheck != null);
        return show;
    }

    /** Agrees, confirms, and confirms again in the confirm dialog: the app asks for the token. */
    private static DownloadAndOpenBukeControl confirm(RealNameInfoShowActivity show) throws Exception {
        ((CheckBox) show.findViewById(R.id.cp_show_check)).setChecked(true);
        show.findViewById(R.id.cp_show_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cp_dialog_submit).performClick();
        return next(DownloadAndOpenBukeControl.class);
    }

    @Test
    public void showsTheMaskedInfoAndLaunchesTheInstalledLotteryApp() throws Exception {
        PackageInfo buke = new PackageInfo();
        buke.packageName = "com.buke.snda";
        buke.versionCode = 2300;
        shadowOf(MyApplication.getInstance().getPackageManager()).installPackage(buke);
        RealNameInfoShowActivity show = show("sdouser", "abc123");
        assertEquals("王*****", text(show, R.id.cp_show_realname));
        assertEquals("***10119******1234", text(show, R.id.cp_show_idcard));
        assertEquals("138*****001", text(show, R.id.cp_show_mobile));

        confirm(show);
        Intent lottery = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals("com.buke.snda.activity.StartUp", lottery.getComponent().getClassName());
        assertTrue(lottery.getStringExtra("zaltedex.token").length() > 0);
    }

    @Test
    public void withoutTheLotteryAppItIsDownloadedAndOfferedForInstall() throws Exception {
        DownloadAndOpenBukeControl control = confirm(show("sdouser", "abc123"));
        waitFor(() -> dialogText().startsWith("为使用彩票服务"));
        assertTrue(new String(Files.readAllBytes(new File(control.getCacheDir(), "buketempapk.apk").toPath()),
                "ISO-8859-1").contains("lottery app package"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(MyApplication.getInstance()).peekNextStartedActivity() != null);
        Intent install = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(control.isFinishing());
    }

    @Test
    public void confirmingNeedsTheAgreementWhichOpensItsPage() throws Exception {
        RealNameInfoShowActivity show = show("sdouser", "abc123");
        show.findViewById(R.id.cp_show_submit).performClick();
        assertEquals("请阅读《电话短信代购规则》并确认", dialogText());

        show.findViewById(R.id.cp_open_agreement).performClick();
        AgreementActivity agreement = next(AgreementActivity.class);
        assertEquals("file:///android_asset/cp_agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.wvAgreement)).getLastLoadedUrl());
    }

    @Test
    public void aUserWithoutRealNameFillsTheFormAndSubmitsIt() throws Exception {
        logIn("13900000002", "sft123");
        Robolectric.buildActivity(RealNameInfoShowActivity.class).setup();
        RealNameInfoEditActivity edit = next(RealNameInfoEditActivity.class);
        fill(edit, "李四", "13900000002", "31010119900101567X");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RealNameConfirmDialog);
        assertEquals("31010119900101567X", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.cp_dialog_idCard)).getText().toString());

        fill(Robolectric.buildActivity(RealNameInfoEditActivity.class).setup().get(), "李四", "13900000002",
                "31010119900101567X");
        waitFor(() -> dialogText().equals("您已经通过实名认证，无需再次提交信息"));
    }

    private static void fill(RealNameInfoEditActivity edit, String name, String mobile, String id) {
        type(edit, R.id.cp_edit_realname, name);
        type(edit, R.id.cp_edit_mobile, mobile);
        type(edit, R.id.cp_edit_idcard, id);
        ((CheckBox) edit.findViewById(R.id.cp_edit_check)).setChecked(true);
        edit.findViewById(R.id.cp_edit_submit).performClick();
    }

    @Test
    public void theFormChecksNameMobileAndIdCard() throws Exception {
        logIn("13900000002", "sft123");
        fill(Robolectric.buildActivity(RealNameInfoEditActivity.class).setup().get(), "李", "13900000002", "31010119900101567X");
        assertEquals("姓名填写有误", dialogText());
        fill(Robolectric.buildActivity(RealNameInfoEditActivity.class).setup().get(), "李四", "2390000000", "31010119900101567X");
        assertEquals("手机号码填写错误", dialogText());
        fill(Robolectric.buildActivity(RealNameInfoEditActivity.class).setup().get(), "李四", "13900000002", "3101011990");
        assertEquals("身份证填写错误", dialogText());
    }
}
