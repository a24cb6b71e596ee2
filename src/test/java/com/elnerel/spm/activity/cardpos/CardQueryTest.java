package com.elnerel.spm.activity.cardpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnerel.spm.ServerTestCase;
import com.prilero.palmpay.hwabstract.ReaderDevice;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Bank-card balance through the audio-jack reader: plug in, swipe, PIN, balance. */
public class CardQueryTest extends ServerTestCase {

    private static final String CARD = "6222021234567890123";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether some text field of the screen shows this text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the reader screen with the reader plugged in and waits for the detect (battery toast). */
    private static CardQueryReadCardActivity openReader() throws InterruptedException {
        ReaderDevice.plugIn(RuntimeEnvironment.getApplication(), "5053454501020304", 80);
        CardQueryReadCardActivity reader = Robolectric.buildActivity(CardQueryReadCardActivity.class).setup().get();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("刷卡器当前电量:80%"));
        return reader;
    }

    private static CardQueryPwdActivity swipe() throws InterruptedException {
        waitFor(() -> ReaderDevice.swipe(CARD, "2812"));
        CardQueryPwdActivity pwd = next(CardQueryPwdActivity.class);
        waitFor(() -> text(pwd, R.id.cswiper_card_bankname).length() > 0);
        return pwd;
    }

    @Test
    public void swipedCardShowsItsBalance() throws Exception {
        logIn("sdouser", "abc123");
        openReader();
        CardQueryPwdActivity pwd = swipe();
        assertEquals("借记卡", text(pwd, R.id.cswiper_card_type));
        assertEquals("622202******0123", text(pwd, R.id.cswiper_card_num));
        type(pwd, R.id.cswiper_cardpwd, "123456");
        pwd.findViewById(R.id.cswiper_cardpwd_submit).performClick();

        CardQueryResultActivity result = next(CardQueryResultActivity.class);
        assertEquals("中国工商银行", text(result, R.id.cswiper_card_result_bankname));
        assertEquals("6222 **** **** 0123", text(result, R.id.cswiper_card_result_num));
        assertEquals("5000.00", text(result, R.id.cswiper_card_result_balance));
    }

    @Test
    public void wrongPinIsRefusedAndRetryGoesBackToTheReader() throws Exception {
        logIn("sdouser", "abc123");
        openReader();
        CardQueryPwdActivity pwd = swipe();
        pwd.findViewById(R.id.cswiper_cardpwd_submit).performClick();
        assertEquals("请输入密码。", dialogText());

        type(pwd, R.id.cswiper_cardpwd, "111111");
        pwd.findViewById(R.id.cswiper_cardpwd_submit).performClick();
        waitFor(() -> dialogText().equals("银行卡密码错误"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(CardQueryReadCardActivity.class);
    }

    @Test
    public void unpluggedReaderAsksToPlugItInAndTellsWhereToGetOne() throws Exception {
        logIn("sdouser", "abc123");
        CardQueryReadCardActivity reader = openReader();
        assertTrue(shows(reader.getWindow().getDecorView(), "请刷卡"));

        ReaderDevice.unplug(RuntimeEnvironment.getApplication());
        waitFor(() -> shows(reader.getWindow().getDecorView(), "请将刷卡器插入手机耳机孔"));
        assertFalse(ReaderDevice.swipe(CARD, "2812"));
        reader.findViewById(R.id.cswiper_btnhowtoget).performClick();
        assertTrue(dialogText().contains("card-reader-shop.example"));

        ShadowToast.reset();
        ReaderDevice.plugIn(reader, "5053454501020304", 35);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("刷卡器当前电量:35%"));
        assertTrue(shows(reader.getWindow().getDecorView(), "请刷卡"));
        swipe();
    }
}
