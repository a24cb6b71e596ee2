package com.elnerel.spm.activity.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.activity.account.FindPayPswActivity;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Transfer to another wallet account (the screen the menu's transfer entry opens). */
public class TransferTest extends ServerTestCase {

    /** The transfer screen of a logged-in user, with the balance loaded. */
    private HomeActivity open(String user, String password) throws Exception {
        MyApplication.getInstance().logout();
        logIn(user, password);
        return screen();
    }

    /** A new transfer screen (the host shows each screen's alert dialog once). */
    private HomeActivity screen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> ((TextView) home.findViewById(R.id.availableBalance)).getText().length() > 0);
        return home;
    }

    private static void fill(HomeActivity home, String target, String amount, String payPassword) {
        type(home, R.id.targetAccountEdit, target);
        type(home, R.id.transferAmountEdit, amount);
        type(home, R.id.payPwdEdit, payPassword);
        home.findViewById(R.id.transferBtn).performClick();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    @Test
    public void transferMovesTheMoneyAfterConfirming() throws Exception {
        HomeActivity home = open("sdouser", "abc123");
        assertEquals("1000.00元", ((TextView) home.findViewById(R.id.availableBalance)).getText().toString());

        fill(home, "carduser", "100.5", "112233");
        assertEquals("确认向 carduser 转账 100.50 元？", dialogText());
        confirm();
        waitFor(() -> dialogText().equals("转账成功！"));

        assertEquals("899.50元", balanceShown(open("sdouser", "abc123")));
        assertEquals("300.50元", balanceShown(open("carduser", "card123")));
    }

    private static String balanceShown(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.availableBalance)).getText().toString();
    }

    @Test
    public void amountAndBalanceAreCheckedBeforeAnyRequest() throws Exception {
        fill(open("sdouser", "abc123"), "carduser", "1.234", "112233");
        assertEquals("转账金额格式不对,小数点后最多只可两位!", dialogText());
        fill(screen(), "carduser", "1000.01", "112233");
        assertEquals("钱包余额不足.", dialogText());
        fill(screen(), "carduser", "10", "");
        assertEquals("请输入支付密码", dialogText());
        fill(screen(), "", "10", "112233");
        assertEquals("请输入对方账号", dialogText());
        assertEquals(null, shadowOf(MyApplication.getInstance()).peekNextStartedActivity());
    }

    @Test
    public void wrongPayPasswordIsRefusedAndNothingMoves() throws Exception {
        HomeActivity home = open("sdouser", "abc123");
        fill(home, "carduser", "10", "111111");
        confirm();
        waitFor(() -> dialogText().equals("支付密码错误"));

        assertEquals("1000.00元", balanceShown(open("sdouser", "abc123")));
    }

    @Test
    public void notActivatedOrUnregisteredMobileIsOfferedAnSmsInvite() throws Exception {
        HomeActivity home = open("sdouser", "abc123");
        fill(home, "13900000002", "10", "112233");
        confirm();
        waitFor(() -> dialogText().equals("对方账号尚未激活钱包"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        Intent sms = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000002", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("未激活"));

        fill(screen(), "13700000009", "10", "112233");
        confirm();
        waitFor(() -> dialogText().equals("对方账号未注册"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(shadowOf(MyApplication.getInstance()).getNextStartedActivity().getStringExtra("sms_body").contains("未注册"));
    }

    @Test
    public void forgottenPayPasswordLinkOpensTheResetScreen() throws Exception {
        HomeActivity home = open("sdouser", "abc123");
        home.findViewById(R.id.forgetPayPwdTxt).performClick();

        next(FindPayPswActivity.class);
    }
}
