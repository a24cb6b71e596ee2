package com.elnerel.spm.activity.withdraw;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.SpmActivity;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Withdraw to a bound bank card (the screen the menu's withdraw entry opens). */
public class WithdrawTest extends ServerTestCase {

    /** A new withdraw screen with its cards and balance loaded. */
    private WithdrawActivity screen() throws Exception {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitFor(() -> ((TextView) withdraw.findViewById(R.id.withdraw_balance)).getText().length() > 0);
        return withdraw;
    }

    private static String balance(WithdrawActivity withdraw) {
        return ((TextView) withdraw.findViewById(R.id.withdraw_balance)).getText().toString();
    }

    private static void submit(WithdrawActivity withdraw, String amount, String payPassword) {
        type(withdraw, R.id.withdraw_amount, amount);
        type(withdraw, R.id.withdraw_password, payPassword);
        withdraw.findViewById(R.id.withdraw_submit).performClick();
    }

    @Test
    public void withdrawToTheDefaultCard() throws Exception {
        logIn("sdouser", "abc123");
        WithdrawActivity withdraw = screen();
        assertEquals("可提现金额：1000.00元", balance(withdraw));
        assertEquals("工商银行 (6222020087654321) 张三",
                ((Spinner) withdraw.findViewById(R.id.withdraw_account)).getSelectedItem().toString());

        submit(withdraw, "200", "112233");
        assertEquals("确认提现 200.00 元到 工商银行 (6222020087654321) 张三？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> dialogText().startsWith("您的提现申请已成功提交！"));

        assertEquals("可提现金额：800.00元", balance(screen()));
    }

    @Test
    public void noBoundCardSendsTheUserBackToTheMainScreen() throws Exception {
        logIn("carduser", "card123");
        Robolectric.buildActivity(WithdrawActivity.class).setup();
        waitFor(() -> dialogText().contains("尚未设置提现银行卡"));
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();

        next(SpmActivity.class);
    }

    @Test
    public void amountAndPayPasswordAreChecked() throws Exception {
        logIn("sdouser", "abc123");
        submit(screen(), "12.345", "112233");
        assertEquals("输入提现金额错误，请重新输入。", dialogText());
        submit(screen(), "1000.01", "112233");
        assertEquals("提现金额不能大于您的账户余额，请重新输入。", dialogText());
        submit(screen(), "0", "112233");
        assertEquals("提现金额必须大于0，请重新输入!", dialogText());

        submit(screen(), "10", "654321");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> dialogText().equals("支付密码错误"));
        assertEquals("可提现金额：1000.00元", balance(screen()));
        assertEquals(null, org.robolectric.Shadows.shadowOf(MyApplication.getInstance()).peekNextStartedActivity());
    }
}
