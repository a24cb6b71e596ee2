package com.elnerel.spm.activity.rechargeWallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.html5pay.H5WebViewActivity;
import com.elnerel.spm.activity.smk.MasOrderActivity;
import com.elnerel.spm.enums.BusinessType;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import plugin.CheckoutPlugin;

/** Wallet top-up: the account to top up, SDO or SFT wallet, pay channel, amount, hand-off to the gateway or MAS order. */
public class RechargeWalletTest extends ServerTestCase {

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next start of the given screen, not built (the gateway page and the MAS order belong to other screens). */
    public static Intent started(Class<?> type) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        do {
            waitFor(() -> app.peekNextStartedActivity() != null);
            intent = app.getNextStartedActivity();
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** What the gateway page handed to the H5 screen shows. */
    public static String gatewayPage() throws Exception {
        return page(started(H5WebViewActivity.class).getStringExtra(H5WebViewActivity.PARAM_URL));
    }

    public static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void otherAccount(HomeActivity home, String account, String name) {
        ((RadioButton) home.findViewById(R.id.otherAccountRadio)).setChecked(true);
        type(home, R.id.targetAccountEdit, account);
        ((CheckBox) home.findViewById(R.id.deposit_wallet_realname_ck)).setChecked(name != null);
        if (name != null) {
            type(home, R.id.deposit_wallet_realname, name);
        }
        home.findViewById(R.id.submitBtn).performClick();
    }

    /** The row of a channel list (child rows fire their channel) with the given text. */
    private static View channelRow(ViewGroup list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.hasOnClickListeners() && label.equals(((TextView) row).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no channel " + label);
    }

    @Test
    public void ownWalletTopUpHandsTheOrderToTheGatewayPage() throws Exception {
        logIn("sdouser", "abc123");
        home().findViewById(R.id.submitBtn).performClick();
        ConfirmCommonActivity confirm = next(ConfirmCommonActivity.class);
        assertEquals("sdouser", text(confirm, R.id.targetAccountTxt));

        confirm.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入金额", dialogText());
        type(confirm, R.id.rechargeAmountInput, "100");
        confirm.findViewById(R.id.submitBtn).performClick();
        assertEquals("为账户sdouser充值100.00元，确认充值吗？", dialogText());
        confirmDialog();
        assertTrue(gatewayPage().contains("向 sdouser 支付 100.00 元"));
    }

    @Test
    public void walletOfBothKindsPicksTheSftWalletAndPaysWithARechargeCard() throws Exception {
        CheckoutPlugin.install(MyApplication.getInstance(), host);
        logIn("sdouser", "abc123");
        otherAccount(home(), "13800000001", null);
        DepositWalletMultiAccountActivity accounts = next(DepositWalletMultiAccountActivity.class);
        ListView rows = (ListView) accounts.findViewById(R.id.lvMultiAccount);
        assertEquals(2, rows.getCount());
        rows.performItemClick(rows.getChildAt(1), 1, 1);

        PayChannelActivity channels = next(PayChannelActivity.class);
        ViewGroup list = (ViewGroup) channels.findViewById(R.id.elvPayment);
        waitFor(() -> list.getChildCount() == 6);
        channelRow(list, "手机充值卡支付").performClick();

        ConfirmPhoneCardActivity confirm = next(ConfirmPhoneCardActivity.class);
        assertEquals("13800000001", text(confirm, R.id.targetAccountTxt));
        Spinner amounts = (Spinner) confirm.findViewById(R.id.amountSlc);
        waitFor(() -> amounts.getAdapter() != null && amounts.getAdapter().getCount() == 3);
        amounts.setSelection(1);
        confirm.findViewById(R.id.submitBtn).performClick();
        assertEquals("使用手机充值卡支付为账户13800000001充值50.00元，确认充值吗？", dialogText());
        confirmDialog();
        Intent mas = started(MasOrderActivity.class);
        assertEquals(BusinessType.DEPOSIT_QIANBAO.getCode(), mas.getStringExtra("orderType"));
        Robolectric.buildActivity(MasOrderActivity.class, mas).setup();
        next(SpmActivity.class);
        assertEquals("50.00", state().getJSONArray("walletMembers").getJSONObject(2).getString("balance"));
    }

    @Test
    public void accountsThatCannotBeToppedUpAreRefusedWithTheirReason() throws Exception {
        logIn("sdouser", "abc123");
        otherAccount(home(), "13900000002", null);
        waitFor(() -> dialogText().equals("该账户尚未开通钱包，无法充值"));
        otherAccount(home(), "carduser", "李四");
        waitFor(() -> dialogText().equals("您填写的姓名与收款方户名不匹配，请核实后再填写。"));
        otherAccount(home(), "mibaouser", null);
        waitFor(() -> dialogText().equals("账户状态异常"));
        otherAccount(home(), "nobody", null);
        waitFor(() -> dialogText().equals("输入账号不存在,请重新输入"));
    }
}
