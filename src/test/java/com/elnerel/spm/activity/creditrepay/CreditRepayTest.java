package com.elnerel.spm.activity.creditrepay;

import static com.elnerel.spm.activity.rechargeWallet.RechargeWalletTest.gatewayPage;
import static com.elnerel.spm.activity.rechargeWallet.RechargeWalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;

import com.elnerel.spm.ServerTestCase;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Credit-card repayment: a saved card or a new one, the bank's limits, hand-off to the gateway page. */
public class CreditRepayTest extends ServerTestCase {

    /** The saved-card screen once the cards and the first card's terms are in. */
    private static CreditRepayActivity savedCards() throws InterruptedException {
        CreditRepayActivity repay = Robolectric.buildActivity(CreditRepayActivity.class).setup().get();
        waitFor(() -> repay.findViewById(R.id.creditrepay_recentlist) != null
                && !text(repay, R.id.credit_repay_hksj).isEmpty());
        return repay;
    }

    private static String submit(CreditRepayBaseActivity repay, String amount) {
        type(repay, R.id.credit_repay_amount, amount);
        repay.findViewById(R.id.credit_repay_submitBtn).performClick();
        return dialogText();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void savedCardIsRepaidWithinTheBanksTerms() throws Exception {
        logIn("sdouser", "abc123");
        CreditRepayActivity repay = savedCards();
        Spinner cards = (Spinner) repay.findViewById(R.id.creditrepay_recentlist);
        assertEquals("招商银行...6789 张三", cards.getItemAtPosition(0));
        assertEquals("实时到账", text(repay, R.id.credit_repay_hksj));
        assertEquals("每笔还款额最高 5000 元\n每笔还款额最低 10 元\n单卡每月还款次数不超过 3 笔", text(repay, R.id.credit_repay_xe));

        assertEquals("为张三的招商银行信用卡（6789）还款200.00元，确认还款吗？", submit(repay, "200"));
        confirm();
        assertTrue(gatewayPage().contains("向 6225880123456789 支付 200.00 元"));
    }

    @Test
    public void newCardIsRepaidAndThenListedWithTheSavedCards() throws Exception {
        logIn("sdouser", "abc123");
        CreditRepayActivity repay = savedCards();
        ((Spinner) repay.findViewById(R.id.creditrepay_recentlist)).setSelection(1);
        CreditRepayNewActivity repayNew = next(CreditRepayNewActivity.class);
        waitFor(() -> repayNew.findViewById(R.id.creditrepay_recentlist) != null
                && ((Spinner) repayNew.findViewById(R.id.creditrepay_recentlist)).getAdapter() != null);
        ((Spinner) repayNew.findViewById(R.id.creditrepay_recentlist)).setSelection(1);
        waitFor(() -> text(repayNew, R.id.credit_repay_hksj).equals("T + 1日"));

        type(repayNew, R.id.credit_repay_credit_num, "6222021234567890123");
        type(repayNew, R.id.credit_repay_accoutName, "张三");
        assertEquals("为张三的中国工商银行信用卡（6222 0212 3456 7890 123 ）还款300.00元，确认还款吗？", submit(repayNew, "300"));
        confirm();
        assertTrue(gatewayPage().contains("支付 300.00 元"));

        assertEquals("中国工商银行...0123 张三", ((Spinner) savedCards().findViewById(R.id.creditrepay_recentlist)).getItemAtPosition(1));
    }

    @Test
    public void amountOutsideTheLimitsAndAWrongCardNumberAreRefused() throws Exception {
        logIn("sdouser", "abc123");
        assertEquals("请输入金额", submit(savedCards(), ""));
        assertEquals("金额格式不正确，最多两位小数", submit(savedCards(), "12.345"));
        assertEquals("金额须在10元到5000元之间", submit(savedCards(), "5"));
        assertEquals("金额须在10元到5000元之间", submit(savedCards(), "5000.01"));

        CreditRepayNewActivity repayNew = Robolectric.buildActivity(CreditRepayNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditRepayNewActivity.class).putExtra("showNoticeMsg", true)).setup().get();
        waitFor(() -> repayNew.findViewById(R.id.creditrepay_recentlist) != null
                && ((Spinner) repayNew.findViewById(R.id.creditrepay_recentlist)).getAdapter() != null);
        type(repayNew, R.id.credit_repay_credit_num, "6222");
        type(repayNew, R.id.credit_repay_accoutName, "张三");
        assertEquals("请检查银行卡卡号", submit(repayNew, "100"));
    }
}
