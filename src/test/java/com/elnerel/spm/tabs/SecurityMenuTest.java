package com.elnerel.spm.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import android.widget.ListView;
import android.widget.TextView;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.activity.ActiveWalletActivity;
import com.elnerel.spm.activity.account.FindPayPswActivity;
import com.elnerel.spm.activity.account.ModifyLoginPswActivity;
import com.elnerel.spm.activity.account.ModifyPayPwdActivity;
import com.elnerel.spm.activity.login.LoginActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.quararex.pay.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSmsManager;

/** The security menu of the account tab: login and pay passwords, wallet activation. */
public class SecurityMenuTest extends TabTestCase {

    /** The security menu of the account tab, logged in by the given user. */
    private static ListView securityMenu(String user, String password, String ownPhone) throws Exception {
        onOwnPhone(ownPhone);
        return accountMenu(openTab(user, password, R.id.radio_button1, AccountActivity.class), R.id.rb1);
    }

    /** Types the old and new password into a password screen and submits. */
    private static void change(android.app.Activity screen, String old, String now) {
        type(screen, R.id.etOldPwd, old);
        type(screen, R.id.etNewPwd, now);
        screen.findViewById(R.id.btnSubmit).performClick();
    }

    /** The login screen's answer to a user and password. */
    private void loginWith(String user, String password) throws Exception {
        new LoginFlow(Robolectric.buildActivity(ModifyPayPwdActivity.class).setup().get()).login(false);
        submit(next(LoginActivity.class), user.matches("1\\d{10}") ? R.id.radioSFTUser : R.id.radioSDOUser, user, password);
    }

    @Test
    public void sftLoginPasswordChangesOnTheServer() throws Exception {
        ListView menu = securityMenu("13900000002", "sft123", "13900000002");
        assertEquals("21,24", itemIds(menu));
        tapItem(menu, 21);
        change(next(ModifyLoginPswActivity.class), "sft123", "sft456");
        waitFor(() -> dialogText().equals("登录密码修改成功，请使用新密码重新登录"));

        MyApplication.getInstance().logout();
        logIn("13900000002", "sft456");
        MyApplication.getInstance().logout();
        loginWith("13900000002", "sft123");
        waitFor(() -> dialogText().contains("用户名或密码错误"));
    }

    @Test
    public void sdoLoginPasswordGoesByTextToTheGateway() throws Exception {
        tapItem(securityMenu("sdouser", "abc123", "13800000001"), 21);
        change(next(ModifyLoginPswActivity.class), "abc123", "abc456");
        waitFor(() -> dialogText().equals("修改密码短信已发送，请留意短信通知"));

        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("106500000001", sms.getDestinationAddress());
        assertEquals("SJMsdouser#abc456", sms.getText());
        HttpURLConnection gateway = (HttpURLConnection) new URL(host + "/sms/gateway.htm").openConnection();
        gateway.setDoOutput(true);
        try (OutputStream out = gateway.getOutputStream()) {
            out.write(("text=" + URLEncoder.encode(sms.getText(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, gateway.getResponseCode());
        MyApplication.getInstance().logout();
        logIn("sdouser", "abc456");
    }

    @Test
    public void loginPasswordChangeRefusesAnEmptyOrWrongOldPasswordAndABadNewOne() throws Exception {
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams(); // kept from an earlier test
        logIn("sdouser", "abc123");
        ModifyLoginPswActivity empty = Robolectric.buildActivity(ModifyLoginPswActivity.class).setup().get();
        change(empty, " ", "abc456");
        assertEquals("原密码不能为空", dialogText());
        change(Robolectric.buildActivity(ModifyLoginPswActivity.class).setup().get(), "abc123", "abc");
        assertEquals("密码格式不正确：6-20位，并须包含字母和数字", dialogText());
        change(Robolectric.buildActivity(ModifyLoginPswActivity.class).setup().get(), "wrong1", "abc456");
        waitFor(() -> dialogText().contains("用户名或密码错误"));
        assertEquals(null, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    @Test
    public void payPasswordChangeTakesEffectAndTheOldOneIsRefusedAfter() throws Exception {
        tapItem(securityMenu("sdouser", "abc123", "13800000001"), 22);
        change(next(ModifyPayPwdActivity.class), "112233", "pay123");
        waitFor(() -> dialogText().equals("支付密码设置成功"));

        change(Robolectric.buildActivity(ModifyPayPwdActivity.class).setup().get(), "112233", "pay456");
        waitFor(() -> dialogText().equals("原支付密码错误"));
    }

    @Test
    public void payPasswordMustDifferFromTheOldAndBeStrongEnough() throws Exception {
        logIn("sdouser", "abc123");
        change(Robolectric.buildActivity(ModifyPayPwdActivity.class).setup().get(), "112233", "112233");
        assertEquals("新密码不能与原密码相同", dialogText());
        change(Robolectric.buildActivity(ModifyPayPwdActivity.class).setup().get(), "112233", "123456");
        assertEquals("支付密码太简单，请使用字母、数字和符号的组合", dialogText());
    }

    @Test
    public void forgottenPayPasswordIsResetWithTheTextedCodeAfterACountdown() throws Exception {
        tapItem(securityMenu("sdouser", "abc123", "13800000001"), 23);
        FindPayPswActivity find = next(FindPayPswActivity.class);
        find.findViewById(R.id.btnGetVeriCode).performClick();
        assertFalse(find.findViewById(R.id.btnGetVeriCode).isEnabled());
        waitFor(() -> ((TextView) find.findViewById(R.id.btnGetVeriCode)).getText().toString().matches("\\(\\d+\\)秒后重新获取"));
        waitFor(() -> server.sentCode("sdouser") != null);

        type(find, R.id.etNewPwd, "pay123");
        type(find, R.id.etVeriCode, server.sentCode("sdouser"));
        find.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> dialogText().equals("支付密码设置成功"));
        change(Robolectric.buildActivity(ModifyPayPwdActivity.class).setup().get(), "pay123", "pay456");
        waitFor(() -> dialogText().equals("支付密码设置成功"));
    }

    @Test
    public void aWrongCodeDoesNotResetThePayPassword() throws Exception {
        logIn("sdouser", "abc123");
        FindPayPswActivity find = Robolectric.buildActivity(FindPayPswActivity.class).setup().get();
        type(find, R.id.etNewPwd, "pay123");
        type(find, R.id.etVeriCode, "000000");
        find.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> dialogText().equals("验证码错误"));
    }

    @Test
    public void anInactiveWalletOffersActivation() throws Exception {
        ListView menu = securityMenu("13900000002", "sft123", "");
        assertEquals("24", itemIds(menu));
        tapItem(menu, 24);
        next(ActiveWalletActivity.class);
    }
}
