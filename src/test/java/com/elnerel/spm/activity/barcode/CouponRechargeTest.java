package com.elnerel.spm.activity.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elnerel.spm.ServerTestCase;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Coupon recharge from the wallet, opened by the scan dispatcher with the extras of the scanned code. */
public class CouponRechargeTest extends ServerTestCase {

    private static PayDetailActivity open(String code, String coupon) throws Exception {
        PayDetailActivity pay = Robolectric.buildActivity(PayDetailActivity.class, new Intent()
                .putExtra("barcode", code).putExtra("coupon", coupon).putExtra("barcode.code", code)).setup().get();
        waitFor(() -> ((TextView) pay.findViewById(R.id.availableBalance)).length() > 0);
        return pay;
    }

    private static void pay(PayDetailActivity pay, String payPassword) {
        type(pay, R.id.pay_password, payPassword);
        pay.findViewById(R.id.submitBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void ownAndOtherAccountAreRechargedWithThePayPassword() throws Exception {
        logIn("sdouser", "abc123");
        PayDetailActivity own = open("0301000000", "20");
        assertEquals("您的钱包余额为1000.00元。", ((TextView) own.findViewById(R.id.availableBalance)).getText().toString());
        assertTrue(((RadioButton) own.findViewById(R.id.currentAccountRadio)).isChecked());
        pay(own, "112233");
        waitFor(() -> "点券充值成功，支付金额20元".equals(dialogText()));

        PayDetailActivity other = open("0301010000", "5");
        assertEquals("您的钱包余额为980.00元。", ((TextView) other.findViewById(R.id.availableBalance)).getText().toString());
        assertTrue(((RadioButton) other.findViewById(R.id.otherAccountRadio)).isChecked());
        type(other, R.id.otherAccountInput, "carduser");
        pay(other, "000000");
        waitFor(() -> "支付密码错误".equals(dialogText()));
        pay(other, "112233");
        waitFor(() -> "点券充值成功，支付金额5元".equals(dialogText()));
        assertEquals("carduser", open("0301010000", "5").accountInput.getAdapter().getItem(0));
    }
}
