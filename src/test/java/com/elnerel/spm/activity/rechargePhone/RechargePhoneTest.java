package com.elnerel.spm.activity.rechargePhone;

import static com.elnerel.spm.activity.rechargeWallet.RechargeWalletTest.confirmDialog;
import static com.elnerel.spm.activity.rechargeWallet.RechargeWalletTest.gatewayPage;
import static com.elnerel.spm.activity.rechargeWallet.RechargeWalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.elnerel.spm.ServerTestCase;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Phone top-up: number and face value, the carrier's discounted price, hand-off to the gateway page. */
public class RechargePhoneTest extends ServerTestCase {

    /** The top-up screen once the number history is in, with a number and a face value chosen. */
    private static HomeActivity fill(String phone, int amount) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> ((AutoCompleteTextView) home.findViewById(R.id.targetAccountEdit)).getAdapter() != null);
        type(home, R.id.targetAccountEdit, phone);
        ((Spinner) home.findViewById(R.id.amountSlc)).setSelection(amount);
        home.findViewById(R.id.rechargeNextBtn).performClick();
        return home;
    }

    @Test
    public void topUpPaysTheDiscountedPriceThroughTheGatewayPage() throws Exception {
        logIn("sdouser", "abc123");
        fill("13800000001", 2);
        Deposit2PhoneConfirmActivity confirm = next(Deposit2PhoneConfirmActivity.class);
        assertEquals("13800000001", text(confirm, R.id.walletPhoneTxt));
        assertEquals("50.00元", text(confirm, R.id.walletAmountTxt));
        waitFor(() -> text(confirm, R.id.walletPayAmountTxt).equals("49.25元"));

        confirm.findViewById(R.id.walletPayBtn).performClick();
        assertEquals("为手机13800000001充值50.00元，需支付49.25元，确认支付吗？", dialogText());
        confirmDialog();
        assertTrue(gatewayPage().contains("向 13800000001 支付 49.25 元"));
    }

    @Test
    public void numberAndFaceValueAreCheckedAndAnUnservedCarrierIsRefused() throws Exception {
        logIn("sdouser", "abc123");
        fill("1380000", 2);
        assertEquals("请输入正确的手机号码", dialogText());
        fill("13800000001", 0);
        assertEquals("请选择充值金额", dialogText());
        fill("17712345678", 2);
        next(Deposit2PhoneConfirmActivity.class);

        fill("18912345678", 1);
        next(Deposit2PhoneConfirmActivity.class);
        waitFor(() -> dialogText().equals("暂不支持该号码充值"));
    }
}
