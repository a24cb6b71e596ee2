package com.elnerel.spm.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Coupon transfer (the screen the menu's coupon transfer entry opens), confirmed with what the server asks for. */
public class CouponTransferTest extends ServerTestCase {

    /** A new coupon transfer screen with the coupon balance loaded. */
    private CouponTransferActivity screen() throws Exception {
        CouponTransferActivity transfer = Robolectric.buildActivity(CouponTransferActivity.class).setup().get();
        waitFor(() -> text(transfer, R.id.availableBalance).length() > 0);
        return transfer;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void submit(CouponTransferActivity transfer, String target, String amount) {
        type(transfer, R.id.targetAccountEdit, target);
        type(transfer, R.id.coupon_transfer_amount, amount);
        transfer.findViewById(R.id.coupon_transfer_btn_submit).performClick();
    }

    @Test
    public void transferWithPayPasswordAndSmsCode() throws Exception {
        logIn("sdouser", "abc123");
        CouponTransferActivity transfer = screen();
        assertEquals("3000点券", text(transfer, R.id.availableBalance));

        submit(transfer, "mibaouser", "500");
        CouponTransferConfirmActivity confirm = next(CouponTransferConfirmActivity.class);
        assertEquals("转账数量：500点券", text(confirm, R.id.coupon_transfer_amount));
        assertEquals("转账后剩余：2500点券", text(confirm, R.id.coupon_transfer_remain));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.coupon_transfer_llpasswd).getVisibility());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.coupon_transfer_llphonecode).getVisibility());
        confirm.findViewById(R.id.btnGetVeriCode).performClick();
        waitFor(() -> server.sentCode("13800000001") != null);
        type(confirm, R.id.coupon_transfer_passwd, "112233");
        type(confirm, R.id.etVeriCode, server.sentCode("13800000001"));
        confirm.findViewById(R.id.coupon_transfer_btn_submit).performClick();

        CouponTransferResultActivity result = next(CouponTransferResultActivity.class);
        assertEquals("mibaouser", text(result, R.id.coupon_transfer_target));
        assertEquals("转账数量：500点券", text(result, R.id.coupon_transfer_amount));
        assertEquals("2500点券", text(screen(), R.id.availableBalance));
    }

    @Test
    public void securityCardCellsConfirmTheTransfer() throws Exception {
        logIn("carduser", "card123");
        submit(screen(), "sdouser", "100");
        CouponTransferConfirmActivity confirm = next(CouponTransferConfirmActivity.class);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.coupon_transfer_llecard).getVisibility());
        assertEquals(View.GONE, confirm.findViewById(R.id.coupon_transfer_llphonecode).getVisibility());
        String values = "A1=123,B2=456,C3=789";
        int[] shows = { R.id.coupon_transfer_cardshow1, R.id.coupon_transfer_cardshow2, R.id.coupon_transfer_cardshow3 };
        int[] posts = { R.id.coupon_transfer_cardpost1, R.id.coupon_transfer_cardpost2, R.id.coupon_transfer_cardpost3 };
        for (int i = 0; i < 3; i++) {
            type(confirm, posts[i], values.replaceAll(".*" + text(confirm, shows[i]) + "=(\\d+).*", "$1"));
        }
        type(confirm, R.id.coupon_transfer_passwd, "112233");
        confirm.findViewById(R.id.coupon_transfer_btn_submit).performClick();

        next(CouponTransferResultActivity.class);
        assertEquals("900点券", text(screen(), R.id.availableBalance));
    }

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        logIn("mibaouser", "mibao123");
        submit(screen(), "sdouser", "100");
        CouponTransferConfirmActivity confirm = next(CouponTransferConfirmActivity.class);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.coupon_transfer_llmibao).getVisibility());
        type(confirm, R.id.coupon_transfer_mibaovalue, "654321");
        type(confirm, R.id.coupon_transfer_passwd, "000000");
        confirm.findViewById(R.id.coupon_transfer_btn_submit).performClick();

        waitFor(() -> dialogText().equals("支付密码错误"));
        assertEquals("500点券", text(screen(), R.id.availableBalance));
    }

    @Test
    public void amountRulesAndSameAccountAreCheckedByTheApp() throws Exception {
        logIn("sdouser", "abc123");
        submit(screen(), "mibaouser", "150");
        assertEquals("点券数量必须为100的整数倍，请重新输入!", dialogText());
        submit(screen(), "mibaouser", "5100");
        assertEquals("点券数量单次不可超过5000!", dialogText());
        submit(screen(), "mibaouser", "4000");
        assertEquals("点券余额不足，请重新输入!", dialogText());
        submit(screen(), "", "100");
        assertEquals("输入方账号不可为空!", dialogText());
        submit(screen(), "sdouser", "100");
        waitFor(() -> dialogText().equals("转入方账号与转出方账号不能相同，请修改转入方账号!"));
        assertEquals(null, shadowOf(MyApplication.getInstance()).peekNextStartedActivity());
    }
}
