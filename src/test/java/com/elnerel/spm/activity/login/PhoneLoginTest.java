package com.elnerel.spm.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.quararex.config.ConnectionGuard;
import com.quararex.pay.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

/** "本手机号码登录": the login SDK logs the phone in by SMS, or by a typed number and an SMS code. */
public class PhoneLoginTest extends ServerTestCase {

    private final MyApplication app = MyApplication.getInstance();
    private final ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));

    @Before
    public void phoneOnline() {
        // a new process: no check of the SDK is running, no SMS sent yet (the host keeps the last one of other tests)
        ConnectionGuard.resetCheck();
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        phone.setDeviceId("860000000000001");
        // a connected mobile network, with its type name
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
    }

    /** A SIM of the given number, in a network of the given operator code (MCC+MNC). */
    private void insertSim(String number, String networkOperator) {
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        phone.setSimSerialNumber("8986001234567890" + number.substring(7));
        phone.setSubscriberId("46000123" + number.substring(4));
        phone.setSimOperator("46000");
        phone.setSimCountryIso("cn");
        phone.setNetworkOperator(networkOperator);
        phone.setLine1Number(number);
    }

    /** Opens the login screen the way a protected screen does; the main screen is the target. */
    private LoginActivity openLogin() throws Exception {
        SpmActivity main = Robolectric.buildActivity(SpmActivity.class).setup().get();
        app.setMainIntent(new Intent(main, SpmActivity.class));
        new LoginFlow(main.getLocalActivityManager().getCurrentActivity()).login(false);
        return next(LoginActivity.class);
    }

    /** Opens the login screen and presses "本手机号码登录" (SDO user type, agreement accepted). */
    private LoginActivity pressPhoneLogin() throws Exception {
        LoginActivity login = openLogin();
        ((RadioGroup) login.findViewById(R.id.login_user_switch)).check(R.id.radioSDOUser);
        ((CheckBox) login.findViewById(R.id.login_privacy)).setChecked(true);
        login.findViewById(R.id.login_register).performClick();
        return login;
    }

    /** Types into the field of the SDK's latest dialog and presses its OK button. */
    private static void answerDialog(int fieldId, String text) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(fieldId) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(fieldId)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The SMS gateway hands a received SMS to the sign-in server. */
    private void deliverSms(String from, String text) throws Exception {
        HttpURLConnection gateway = (HttpURLConnection) new URL(host.replace("/spm", "/woa/mobile/smsLogin.shtm")).openConnection();
        gateway.setDoOutput(true);
        gateway.getOutputStream().write(("phone=" + from + "&content=" + URLEncoder.encode(text, "UTF-8")).getBytes());
        assertEquals(200, gateway.getResponseCode());
        gateway.getInputStream().close();
    }

    @Test
    public void simLoginRegistersThePhoneThenItsNumberLogsIn() throws Exception {
        insertSim("13500000005", "46000");
        pressPhoneLogin();
        assertEquals(app.getString(R.string.message_confirm_auto_register), dialogText());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
        TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        sms.getSentIntent().send(app, Activity.RESULT_OK, null);
        deliverSms("13500000005", sms.getText());

        next(SpmActivity.class);
        assertEquals("13500000005", app.getCurrentAccount());

        // the number is kept: the next login is a hardware login of this SIM, without asking
        app.logout();
        openLogin();
        next(SpmActivity.class);
        assertEquals("13500000005", app.getCurrentAccount());
    }

    @Test
    public void typedNumberAndSmsCodeLogInWhenTheSimRouteFails() throws Exception {
        insertSim("13600000006", "45400");
        pressPhoneLogin();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        answerDialog(101, "13600000006");
        waitFor(() -> server.sentCode("13600000006") != null);
        answerDialog(111, server.sentCode("13600000006"));

        next(SpmActivity.class);
        assertEquals("13600000006", app.getCurrentAccount());
    }

    @Test
    public void codeRouteRefusesAnUnknownNumberAndAWrongCode() throws Exception {
        insertSim("13600000006", "45400");
        pressPhoneLogin();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answerDialog(101, "13700000009");
        waitFor(() -> dialogText().equals("请先使用本机号码登录"));

        pressPhoneLogin();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answerDialog(101, "13600000006");
        waitFor(() -> server.sentCode("13600000006") != null);
        answerDialog(111, "000000".equals(server.sentCode("13600000006")) ? "111111" : "000000");
        waitFor(() -> dialogText().equals("处理失败"));

        assertEquals(null, app.getTokenId());
    }

    @Test
    public void withoutSimThePhoneLoginIsRefused() throws Exception {
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        pressPhoneLogin();

        assertEquals(app.getString(R.string.login_hardware_no_sim), dialogText());
        assertEquals(null, app.getTokenId());
    }
}
