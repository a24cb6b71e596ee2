package com.elnerel.spm.activity.ctc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.vo.KeyValueVO;
import com.prilero.palmpay.hwabstract.ReaderDevice;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Card-to-card transfer: payee and amount, fee, swipe of the own card through the reader, PIN, result. */
public class CtcTest extends ServerTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The transfer screen, once the allowed banks are in. */
    private static CtcHomeActivity home() throws InterruptedException {
        CtcHomeActivity home = Robolectric.buildActivity(CtcHomeActivity.class).setup().get();
        waitFor(() -> ((Spinner) home.findViewById(R.id.ctc_bankcode)).getAdapter() != null);
        return home;
    }

    private static void fill(CtcHomeActivity home, String card, String name, int bank, String amount) {
        type(home, R.id.ctc_cardno, card);
        type(home, R.id.ctc_username, name);
        ((Spinner) home.findViewById(R.id.ctc_bankcode)).setSelection(bank);
        type(home, R.id.ctc_amount, amount);
        home.findViewById(R.id.ctc_submitBtn).performClick();
    }

    /** Confirms the priced transfer and waits for the reader on the swipe screen. */
    private static void confirm() throws InterruptedException {
        next(CtcConfirmActivity.class).findViewById(R.id.ctc_confirm_submitBtn).performClick();
        ReaderDevice.plugIn(RuntimeEnvironment.getApplication(), "5053454501020304", 60);
        next(CtcPosActivity.class);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("刷卡器当前电量:60%"));
    }

    private static CtcPosPwdActivity swipe(String card) throws InterruptedException {
        waitFor(() -> ReaderDevice.swipe(card, "2812"));
        return next(CtcPosPwdActivity.class);
    }

    @Test
    public void transferMovesMoneyAndTheCardShowsInTheHistory() throws Exception {
        logIn("sdouser", "abc123");
        fill(home(), "6217001234567894", "李四", 1, "100");
        CtcConfirmActivity confirm = next(CtcConfirmActivity.class);
        assertEquals("中国建设银行", text(confirm, R.id.ctc_confirm_to_bankname));
        assertEquals("100元", text(confirm, R.id.ctc_confirm_amount));
        assertEquals("2.00", text(confirm, R.id.ctc_confirm_fee));
        confirm.findViewById(R.id.ctc_confirm_submitBtn).performClick();
        ReaderDevice.plugIn(confirm, "5053454501020304", 60);
        next(CtcPosActivity.class);
        waitFor(() -> ReaderDevice.swipe("6222021234567890123", "2812"));

        CtcPosPwdActivity pwd = next(CtcPosPwdActivity.class);
        waitFor(() -> text(pwd, R.id.ctc_pospwd_out_bankname).equals("中国工商银行"));
        type(pwd, R.id.ctc_pospwd_pwd, "123456");
        pwd.findViewById(R.id.ctc_pospwd_submit).performClick();
        CtcResultActivity result = next(CtcResultActivity.class);
        assertEquals("6222 **** **** 0123", text(result, R.id.ctc_pospwd_out_num));
        assertEquals("6217 **** **** 7894", text(result, R.id.ctc_pospwd_in_num));
        assertEquals("李四", text(result, R.id.ctc_pospwd_in_name));

        CtcHomeActivity again = home();
        KeyValueVO payee = (KeyValueVO) ((AutoCompleteTextView) again.findViewById(R.id.ctc_home_history)).getAdapter().getItem(0);
        assertEquals("中国建设银行(6217 **** **** 7894)李四", payee.getKey());
        // the swiped card paid amount and fee: 4898.00 left, short of 4880 and its fee
        fill(again, "6217001234567894", "李四", 1, "4880");
        confirm();
        CtcPosPwdActivity second = swipe("6222021234567890123");
        type(second, R.id.ctc_pospwd_pwd, "123456");
        second.findViewById(R.id.ctc_pospwd_submit).performClick();
        waitFor(() -> dialogText().equals("银行卡余额不足"));
    }

    @Test
    public void onlyADebitCardWithItsPinPaysAndEachRefusalSwipesAgain() throws Exception {
        logIn("sdouser", "abc123");
        fill(home(), "6217001234567894", "李四", 1, "10");
        confirm();
        swipe("6225881234567890");
        waitFor(() -> dialogText().equals("仅支持借记卡转出"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(CtcPosActivity.class);

        CtcPosPwdActivity pwd = swipe("6222021234567890123");
        type(pwd, R.id.ctc_pospwd_pwd, "000000");
        pwd.findViewById(R.id.ctc_pospwd_submit).performClick();
        waitFor(() -> dialogText().equals("银行卡密码错误"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(CtcPosActivity.class);
    }

    @Test
    public void payeeAndAmountAreChecked() throws Exception {
        logIn("sdouser", "abc123");
        assertEquals("转入账号名称不可为空!", refusal("Li4", 1, "10"));
        assertEquals("转入金额格式不正确!", refusal("李四", 1, "10.001"));
        assertEquals("转入金额不可小于0!", refusal("李四", 1, "0.00"));
        assertEquals("转入卡号与所选银行不符", refusal("李四", 0, "10"));
        assertEquals("收款人姓名与卡号不符", refusal("张三", 1, "10"));
    }

    /** The refusal a transfer to 6217001234567894 gets. */
    private static String refusal(String name, int bank, String amount) throws InterruptedException {
        ShadowDialog.reset();
        fill(home(), "6217001234567894", name, bank, amount);
        waitFor(() -> !dialogText().isEmpty());
        return dialogText();
    }

    @Test
    public void readerTimeoutIsShownAndTheReaderWaitsAgain() throws Exception {
        logIn("sdouser", "abc123");
        fill(home(), "6217001234567894", "李四", 1, "10");
        confirm();
        waitFor(ReaderDevice::timeOut);
        waitFor(() -> "刷卡异常:2  刷卡超时".equals(ShadowToast.getTextOfLatestToast()));

        CtcPosPwdActivity pwd = swipe("6222021234567890123");
        waitFor(() -> text(pwd, R.id.ctc_pospwd_out_bankname).equals("中国工商银行"));
    }
}
