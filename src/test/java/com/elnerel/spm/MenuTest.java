package com.elnerel.spm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnerel.spm.activity.ActiveWalletActivity;
import com.elnerel.spm.activity.help.HelpActivity;
import com.elnerel.spm.activity.login.LoginActivity;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The options menu of every screen, and the dialogs every screen shares. */
public class MenuTest extends ServerTestCase {

    private BaseSpmActivity tab() {
        SpmActivity main = Robolectric.buildActivity(SpmActivity.class).setup().get();
        return (BaseSpmActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    @Test
    public void checkUpdateSaysUpToDateOnlyWhenAsked() throws Exception {
        shadowOf(tab()).clickMenuItem(R.id.menu_checkUpdate);

        waitFor(() -> dialogText().equals("当前已是最新版本"));
    }

    @Test
    public void feedbackShowsTheAddress() {
        shadowOf(tab()).clickMenuItem(R.id.menu_feedback);

        assertTrue(dialogText().contains("feedback@example.com"));
    }

    @Test
    public void helpListsItsTopics() throws Exception {
        shadowOf(tab()).clickMenuItem(R.id.menu_help);

        LinearLayout topics = (LinearLayout) next(HelpActivity.class).findViewById(R.id.help_layout);
        assertEquals("如何登录", ((TextView) topics.getChildAt(0)).getText().toString());
    }

    @Test
    public void customerServiceOffersItsAppWhenMissing() throws Exception {
        shadowOf(tab()).clickMenuItem(R.id.menu_faq);
        waitFor(() -> dialogText().contains("客服助手"));

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(MyApplication.getInstance()).peekNextStartedActivity() != null);
        Intent download = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(page(download.getDataString()).contains("com.sdo.crm.kf"));
    }

    @Test
    public void networkDownIsReported() throws Exception {
        BaseSpmActivity tab = tab();
        com.elnerel.spm.util.CertUtil.getCert(tab); // kept from an earlier run
        server.stop();
        new com.elnerel.spm.activity.login.support.LoginFlow(tab).login(false);
        LoginActivity login = next(LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.login_username)).setText("sdouser");
        ((android.widget.EditText) login.findViewById(R.id.login_password)).setText("abc123");
        ((android.widget.CheckBox) login.findViewById(R.id.login_privacy)).setChecked(true);
        login.login(null);

        waitFor(() -> dialogText().equals("请检查网络连接是否正常!"));
    }

    @Test
    public void expiredSessionAnswerAsksToLogInAgain() throws Exception {
        MyApplication.getInstance().setTokenId("expired");
        ActiveWalletActivity activate = Robolectric.buildActivity(ActiveWalletActivity.class).setup().get();
        activate.getVeriCode(null);

        waitFor(() -> dialogText().equals(activate.getString(R.string.authentication_exception)));
    }
}
