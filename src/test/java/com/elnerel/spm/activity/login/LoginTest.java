package com.elnerel.spm.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.ActiveWalletActivity;
import com.elnerel.spm.activity.help.HelpActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.tabs.BaseTabActivity;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends ServerTestCase {

    private final MyApplication app = MyApplication.getInstance();

    /** The main screen and its current tab. */
    private BaseSpmActivity startMain() {
        SpmActivity main = Robolectric.buildActivity(SpmActivity.class).setup().get();
        return (BaseSpmActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    /** Opens the login screen the way a protected screen does: the gate, then the pre-login. */
    private LoginActivity openLogin(Intent target) throws Exception {
        BaseSpmActivity tab = startMain();
        app.setMainIntent(target == null ? new Intent(tab, HelpActivity.class) : target);
        new LoginFlow(tab).login(false);
        return next(LoginActivity.class);
    }

    @Test
    public void appStartsOnTheMainScreen() {
        SpmActivity main = Robolectric.buildActivity(SpmActivity.class).setup().get();

        assertEquals(R.id.radio_button0, ((RadioGroup) main.findViewById(R.id.main_radio)).getCheckedRadioButtonId());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof BaseSpmActivity);
    }

    @Test
    public void loginReturnsToTheStoredTarget() throws Exception {
        submit(openLogin(null), R.id.radioSDOUser, "sdouser", "abc123");

        next(HelpActivity.class);
        assertEquals("sdouser", app.getCurrentAccount());
        assertEquals("PT.10001", app.getCurrentPtid());
        assertTrue(new LoginFlow(startMain()).isSessionValid());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = submit(openLogin(null), R.id.radioSFTUser, "13900000002", "wrong1");
        waitFor(() -> dialogText().contains("用户名或密码错误"));

        assertFalse(new LoginFlow(login).isSessionValid());
    }

    @Test
    public void emptyUserNameIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = submit(openLogin(null), R.id.radioSDOUser, " ", "abc123");

        assertEquals("用户名不可为空", dialogText());
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        assertEquals(null, app.getTokenId());
    }

    @Test
    public void securityCardStepCompletesTheLogin() throws Exception {
        submit(openLogin(null), R.id.radioSDOUser, "carduser", "card123");
        LoginCardActivity card = next(LoginCardActivity.class);
        String[] labels = new String[3];
        int[] shows = { R.id.login_cardshow1, R.id.login_cardshow2, R.id.login_cardshow3 };
        int[] posts = { R.id.login_cardpost1, R.id.login_cardpost2, R.id.login_cardpost3 };
        String values = "A1=123,B2=456,C3=789";
        for (int i = 0; i < 3; i++) {
            labels[i] = ((TextView) card.findViewById(shows[i])).getText().toString();
            type(card, posts[i], values.replaceAll(".*" + labels[i] + "=(\\d+).*", "$1"));
        }
        card.login(null);

        next(HelpActivity.class);
        assertEquals("carduser", app.getCurrentAccount());
    }

    @Test
    public void ekeyStepCompletesTheLogin() throws Exception {
        submit(openLogin(null), R.id.radioSDOUser, "mibaouser", "mibao123");
        LoginMibaoActivity ekey = next(LoginMibaoActivity.class);
        assertTrue(((TextView) ekey.findViewById(R.id.login_ekeyposit)).getText().toString().contains("1,3,5"));
        type(ekey, R.id.login_ekeypassword, "654321");
        ekey.login(null);

        next(HelpActivity.class);
        assertEquals("mibaouser", app.getCurrentAccount());
    }

    @Test
    public void sftRegistrationThenLogin() throws Exception {
        LoginActivity login = openLogin(null);
        ((RadioGroup) login.findViewById(R.id.login_user_switch)).check(R.id.radioSFTUser);
        ((CheckBox) login.findViewById(R.id.login_privacy)).setChecked(true);
        login.findViewById(R.id.login_register).performClick();
        LoginSftRegActivity reg = next(LoginSftRegActivity.class);
        type(reg, R.id.login_sfgreg_phone, "13700000003");
        reg.findViewById(R.id.btnGetVeriCode).performClick();
        waitFor(() -> server.sentCode("13700000003") != null);
        type(reg, R.id.etVeriCode, server.sentCode("13700000003"));
        type(reg, R.id.login_sfgreg_passwd, "new123");
        reg.findViewById(R.id.login_sfgreg_submit).performClick();
        waitFor(() -> dialogText().contains("注册成功"));

        submit(login, R.id.radioSFTUser, "13700000003", "new123");
        next(HelpActivity.class);
        assertEquals("13700000003", app.getCurrentAccount());
    }

    @Test
    public void sftForgottenPasswordInTwoSteps() throws Exception {
        LoginActivity login = openLogin(null);
        ((RadioGroup) login.findViewById(R.id.login_user_switch)).check(R.id.radioSFTUser);
        login.forgetPassword(null);
        LoginSftFtPwd1Activity step1 = next(LoginSftFtPwd1Activity.class);
        type(step1, R.id.login_forget_sft_pwd1_account, "13900000002");
        step1.findViewById(R.id.login_forget_sft_pwd1_submit).performClick();
        waitFor(() -> dialogText().contains("139****0002"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginSftFtPwd2Activity step2 = next(LoginSftFtPwd2Activity.class);
        type(step2, R.id.login_forget_sft_pwd2_password, "reset123");
        type(step2, R.id.login_forget_sft_pwd2_vericode, server.sentCode("13900000002"));
        step2.findViewById(R.id.login_forget_sft_pwd2_submit).performClick();

        submit(next(LoginActivity.class), R.id.radioSFTUser, "13900000002", "reset123");
        next(HelpActivity.class);
    }

    @Test
    public void changeAccountReturnsToLogin() throws Exception {
        logIn("sdouser", "abc123");
        BaseSpmActivity tab = startMain();

        shadowOf(tab).clickMenuItem(R.id.menu_changeAccount);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        next(LoginActivity.class);
        assertEquals(null, app.getCurrentAccount());
    }

    @Test
    public void exitLogsOutAndCloses() throws Exception {
        logIn("sdouser", "abc123");
        BaseSpmActivity tab = startMain();

        shadowOf(tab).clickMenuItem(R.id.menu_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        assertTrue(tab.isFinishing());
        assertEquals(null, app.getTokenId());
    }

    @Test
    public void expiredSessionSendsBackToLogin() throws Exception {
        submit(openLogin(null), R.id.radioSDOUser, "sdouser", "abc123");
        next(HelpActivity.class);
        app.putObject("KEY_L_SESSION_CREATE_TIEM", System.currentTimeMillis() - 31 * 60 * 1000L);

        SpmActivity main = Robolectric.buildActivity(SpmActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_radio)).check(R.id.radio_button4);
        assertFalse(((BaseTabActivity) main.getLocalActivityManager().getCurrentActivity()).isLogin(false));
        next(LoginActivity.class);
    }

    /** Logs sdouser in with "remember me", then logs out. */
    private void rememberSdoUser() throws Exception {
        LoginActivity login = openLogin(null);
        ((CheckBox) login.findViewById(R.id.login_remember_me)).setChecked(true);
        submit(login, R.id.radioSDOUser, "sdouser", "abc123");
        next(HelpActivity.class);
        app.logout();
    }

    @Test
    public void rememberedPasswordLogsInSilently() throws Exception {
        rememberSdoUser();

        LoginFlow.updateLoginState(startMain(), true);
        next(LoginActivity.class);

        next(SpmActivity.class);
        assertEquals("sdouser", app.getCurrentAccount());
    }

    @Test
    public void rememberedSdoLoginLogsInAgainUnchanged() throws Exception {
        rememberSdoUser();

        LoginFlow.updateLoginState(startMain(), false);
        LoginActivity login = next(LoginActivity.class);
        assertTrue(((RadioButton) login.findViewById(R.id.radioSDOUser)).isChecked());
        assertEquals("sdouser", ((EditText) login.findViewById(R.id.login_username)).getText().toString());
        ((CheckBox) login.findViewById(R.id.login_privacy)).setChecked(true);
        login.login(null);
        waitFor(() -> "sdouser".equals(app.getCurrentAccount()));
    }

    @Test
    public void captchaIsAskedAfterAWrongPassword() throws Exception {
        submit(openLogin(null), R.id.radioSDOUser, "sdouser", "wrong1");
        waitFor(() -> dialogText().contains("用户名或密码错误"));
        LoginFlow.updateLoginState(startMain(), false);
        LoginActivity login = next(LoginActivity.class);
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.login_authcode_layout).getVisibility());
        // the user type decides the history shown and reloads the captcha
        ((RadioGroup) login.findViewById(R.id.login_user_switch)).check(R.id.radioSDOUser);
        String udid = com.elnerel.spm.util.DeviceHelper.getUdid();
        waitFor(() -> server.sentCode(udid) != null
                && ((android.widget.ImageView) login.findViewById(R.id.login_authcode_image)).getDrawable() != null);

        String first = server.sentCode(udid);
        type(login, R.id.login_authcode, "0000".equals(first) ? "1111" : "0000");
        submit(login, R.id.radioSDOUser, "sdouser", "abc123");
        waitFor(() -> dialogText().contains("验证码错误"));
        // a refused code brings a new image
        waitFor(() -> server.sentCode(udid) != null && !first.equals(server.sentCode(udid))
                && login.findViewById(R.id.login_authcode_progress).getVisibility() == android.view.View.GONE);
        type(login, R.id.login_authcode, server.sentCode(udid));
        submit(login, R.id.radioSDOUser, "sdouser", "abc123");
        next(HelpActivity.class);
    }

    @Test
    public void historyEntryCanBeDeleted() throws Exception {
        rememberSdoUser();
        LoginFlow.updateLoginState(startMain(), false);
        LoginActivity login = next(LoginActivity.class);
        ((RadioGroup) login.findViewById(R.id.login_user_switch)).check(R.id.radioSDOUser);
        android.widget.ListAdapter history = ((android.widget.AutoCompleteTextView) login.findViewById(R.id.login_username)).getAdapter();
        assertEquals(1, history.getCount());

        history.getView(0, null, null).findViewById(R.id.iconRemoveAccount).performClick();

        assertEquals(0, history.getCount());
        assertEquals(0, new com.elnerel.spm.activity.login.support.LoginHistoryStore(app).getHistoryUsers("SDO").size());
    }

    @Test
    public void privacyPageLeadsBackToLogin() throws Exception {
        openLogin(null).showYSXE(null);
        PrivacyActivity privacy = next(PrivacyActivity.class);
        assertEquals("file:///android_asset/SFTZFFWXY.html",
                shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());

        privacy.confirmOK(null);
        next(LoginActivity.class);
    }

    @Test
    public void sdoForgottenPasswordIsSentBySms() throws Exception {
        LoginActivity login = openLogin(null);
        ((RadioGroup) login.findViewById(R.id.login_user_switch)).check(R.id.radioSDOUser);
        login.forgetPassword(null);
        ForgetPwdActivity forget = next(ForgetPwdActivity.class);
        type(forget, R.id.login_forget_password_account, "sdouser");
        type(forget, R.id.login_forget_password_newpasswd, "new456");
        forget.doForgetPassword(null);

        org.robolectric.shadows.ShadowSmsManager.TextSmsParams sms =
                shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("106500000001", sms.getDestinationAddress());
        assertEquals("SJMsdouser#new456", sms.getText());
    }

    @Test
    public void walletIsActivatedBeforeAProtectedScreen() throws Exception {
        BaseSpmActivity tab = startMain();
        app.setMainIntent(new Intent(tab, HelpActivity.class));
        new LoginFlow(tab).login(true);
        LoginActivity login = submit(next(LoginActivity.class), R.id.radioSFTUser, "13900000002", "sft123");
        waitFor(() -> dialogText().contains("尚未激活"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ActiveWalletActivity activate = next(ActiveWalletActivity.class);
        activate.getVeriCode(null);
        waitFor(() -> server.sentCode("13900000002") != null);
        type(activate, R.id.etPayPwd, "pay123");
        type(activate, R.id.etPayPwdConfirm, "pay123");
        type(activate, R.id.etVeriCode, server.sentCode("13900000002"));
        activate.activate(null);

        next(HelpActivity.class);
        assertTrue(app.isActivated());
    }
}
