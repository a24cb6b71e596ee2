package com.elnerel.spm.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.account.AccountInfoActivity;
import com.elnerel.spm.activity.account.AccountListActivity;
import com.elnerel.spm.activity.account.HongbaoListActivity;
import com.elnerel.spm.activity.billcenter.BillConfirmActivity;
import com.elnerel.spm.activity.html5pay.H5WebViewActivity;
import com.elnerel.spm.activity.login.LoginActivity;
import com.elnerel.spm.activity.rechargeWallet.RechargeWalletTest;
import com.elnerel.spm.activity.sdpcardsManage.SdpCardBindActivity;
import com.elnerel.spm.activity.sdpcardsManage.SdpCardsManageActivity;
import com.quararex.pay.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The account tab: bills, the account menu and its screens. */
public class AccountTabTest extends TabTestCase {

    private static ListView rows(android.app.Activity screen, int id) {
        return (ListView) screen.findViewById(id);
    }

    @Test
    public void billsOfTheMonthShowAndAnUnpaidOneIsPaidThroughTheGateway() throws Exception {
        AccountActivity tab = openTab("sdouser", "abc123", R.id.radio_button1, AccountActivity.class);
        ListView bills = rows(tab, R.id.lvMsg);
        waitFor(() -> bills.getAdapter() != null && bills.getAdapter().getCount() == 2);

        assertEquals("sdouser", ((TextView) tab.findViewById(R.id.tv_current_account)).getText().toString());
        tapRow(bills, 1);
        assertEquals(null, shadowOf(MyApplication.getInstance()).peekNextStartedActivity()); // a paid bill opens nothing
        tapRow(bills, 0);
        BillConfirmActivity confirm = next(BillConfirmActivity.class);
        assertEquals("PT.10001", confirm.getIntent().getStringExtra("ptid"));
        confirm.findViewById(R.id.submit).performClick();
        Intent gateway = RechargeWalletTest.started(H5WebViewActivity.class);
        assertTrue(gateway.getStringExtra(H5WebViewActivity.PARAM_URL).startsWith(host + "/sdm/gateway.htm?orderid="));
    }

    @Test
    public void loginAskedByTheTabReturnsToIt() throws Exception {
        SpmActivity main = Robolectric.buildActivity(SpmActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_radio)).check(R.id.radio_button1);
        submit(next(LoginActivity.class), R.id.radioSDOUser, "sdouser", "abc123");

        SpmActivity again = next(SpmActivity.class);
        assertEquals(AccountActivity.class, again.getLocalActivityManager().getCurrentActivity().getClass());
    }

    @Test
    public void accountInfoShowsTheMaskedProfileAndItsRedPackets() throws Exception {
        AccountActivity tab = openTab("sdouser", "abc123", R.id.radio_button1, AccountActivity.class);
        ListView menu = accountMenu(tab, R.id.rb0);
        assertEquals("1,2,3,6", itemIds(menu));
        tapItem(menu, 1);

        AccountInfoActivity info = next(AccountInfoActivity.class);
        waitFor(() -> ((TextView) info.findViewById(R.id.tvHongbaoCount)).getText().toString().equals("2个"));
        assertEquals("王*****", ((TextView) info.findViewById(R.id.tvRealName)).getText().toString());
        assertEquals("138*****001", ((TextView) info.findViewById(R.id.tvBindMobile)).getText().toString());
        assertEquals("已实名认证", ((TextView) info.findViewById(R.id.tvAccountStatus)).getText().toString());
        info.findViewById(R.id.btnShowHongbaoItem).performClick();
        HongbaoListActivity packets = next(HongbaoListActivity.class);
        assertEquals(2, rows(packets, R.id.lvList).getAdapter().getCount());
    }

    @Test
    public void statementListFollowsThePeriodAndPagesWithMore() throws Exception {
        AccountActivity tab = openTab("sdouser", "abc123", R.id.radio_button1, AccountActivity.class);
        ListView menu = accountMenu(tab, R.id.rb0);
        tapItem(menu, 3);

        AccountListActivity list = next(AccountListActivity.class);
        ListView entries = rows(list, R.id.lvTradeList);
        waitFor(() -> entries.getAdapter().getCount() == 7); // a month: a page of 6 and the "more" row
        list.findViewById(R.id.btnListMore).performClick();
        waitFor(() -> entries.getAdapter().getCount() == 8);
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the platform tells a choice once
        ((Spinner) list.findViewById(R.id.slcUnit)).setSelection(1); // a week
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)); // on the next frame
        System.clearProperty("robolectric.useRealSpinnerSelection");
        waitFor(() -> entries.getAdapter().getCount() == 2);
        assertEquals("+5.00元", ((TextView) entries.getAdapter().getView(0, null, entries)
                .findViewById(R.id.tvTradeMoney)).getText().toString());
    }

    @Test
    public void sdpCardsListBalancesAndBindingTheFifthHidesTheBindButton() throws Exception {
        AccountActivity tab = openTab("sdouser", "abc123", R.id.radio_button1, AccountActivity.class);
        ListView menu = accountMenu(tab, R.id.rb0);
        tapItem(menu, 6);

        SdpCardsManageActivity cards = next(SdpCardsManageActivity.class);
        ListView list = rows(cards, R.id.lvSFTCard);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals("100.00元", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvCardValue))
                .getText().toString());
        cards.findViewById(R.id.btnbindcard).performClick();
        SdpCardBindActivity bind = next(SdpCardBindActivity.class);
        type(bind, R.id.etSdpCardNum, "8013310000000005");
        type(bind, R.id.etSdpCardPwd, "654321");
        bind.findViewById(R.id.btnBindSpdCard).performClick();
        waitFor(() -> dialogText().equals("示例付卡绑定成功"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        SdpCardsManageActivity after = next(SdpCardsManageActivity.class);
        waitFor(() -> rows(after, R.id.lvSFTCard).getAdapter() != null);
        assertEquals(5, rows(after, R.id.lvSFTCard).getAdapter().getCount());
        assertEquals(View.GONE, after.findViewById(R.id.btnbindcard).getVisibility());
        ListView five = rows(after, R.id.lvSFTCard);
        five.getAdapter().getView(4, null, five).findViewById(R.id.btnUnbindCard).performClick();
        waitFor(() -> five.getAdapter().getCount() == 4);
        assertEquals(View.VISIBLE, after.findViewById(R.id.btnbindcard).getVisibility());
    }

    /** A new bind screen with the card number and password typed and "bind" pressed. */
    private static SdpCardBindActivity bind(String number, String password) {
        SdpCardBindActivity bind = Robolectric.buildActivity(SdpCardBindActivity.class).setup().get();
        type(bind, R.id.etSdpCardNum, number);
        type(bind, R.id.etSdpCardPwd, password);
        bind.findViewById(R.id.btnBindSpdCard).performClick();
        return bind;
    }

    @Test
    public void bindingChecksTheCardFormAndTheServerRefusesAWrongPassword() throws Exception {
        logIn("sdouser", "abc123");
        bind("801331000000000", "654321");
        assertEquals("请输入16位数字卡号", dialogText());
        bind("8013310000000005", "65432");
        assertEquals("请输入6-12位数字卡密码", dialogText());
        bind("8013310000000005", "123456");
        waitFor(() -> dialogText().equals("卡号或密码错误"));
    }
}
