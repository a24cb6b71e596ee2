package com.elnerel.spm.tabs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnerel.spm.activity.account.AccountListDetailActivity;
import com.elnerel.spm.activity.account.CtcListDetailActivity;
import com.elnerel.spm.activity.account.TradeDetailActivity;
import com.quararex.pay.R;

import org.junit.Test;

/** The records tab: trades, account entries and card-to-card transfers, paged, each opening its detail. */
public class RecordsTabTest extends TabTestCase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void tradesComeInPagesAndOpenTheirDetail() throws Exception {
        ConsumerRecordActivity tab = openTab("sdouser", "abc123", R.id.radio_button2, ConsumerRecordActivity.class);
        ListView trades = (ListView) tab.findViewById(R.id.lvTradeList);
        waitFor(() -> trades.getAdapter().getCount() == 7); // a page of 6 and the "more" row
        assertEquals("话费充值", text(row(trades, 0), R.id.tvTradeName));
        assertEquals("-10.00元", text(row(trades, 0), R.id.tvTradeMoney));
        assertEquals("+50.00元", text(row(trades, 4), R.id.tvTradeMoney)); // money to this account
        assertEquals("已支付", text(row(trades, 0), R.id.tvTradeStatus));
        tab.findViewById(R.id.btnListMore).performClick();
        waitFor(() -> trades.getAdapter().getCount() == 8);

        tapRow(trades, 0);
        TradeDetailActivity detail = next(TradeDetailActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tradeNo).equals("B20240001"));
        assertEquals("话费充值中心", text(detail.getWindow().getDecorView(), R.id.tradeTarget));
        assertEquals("成功", text(detail.getWindow().getDecorView(), R.id.tradeStatus));
    }

    @Test
    public void accountEntriesOpenTheirDetail() throws Exception {
        ConsumerRecordActivity tab = openTab("sdouser", "abc123", R.id.radio_button2, ConsumerRecordActivity.class);
        ListView list = (ListView) tab.findViewById(R.id.lvTradeList);
        waitFor(() -> list.getAdapter().getCount() == 7);
        tab.findViewById(R.id.rbAccountList).performClick();
        waitFor(() -> list.getAdapter().getCount() == 7 && text(row(list, 1), R.id.tvTradeName).equals("消费"));
        assertEquals("-10.00元", text(row(list, 1), R.id.tvTradeMoney));

        tapRow(list, 1);
        AccountListDetailActivity detail = next(AccountListDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tradeNo).equals("D20240002"));
        assertEquals("-10.00元", text(screen, R.id.amount));
        assertEquals("999.00元", text(screen, R.id.leftAmount));
    }

    @Test
    public void cardToCardTransfersShowTheirResultAndOpenTheirDetail() throws Exception {
        ConsumerRecordActivity tab = openTab("sdouser", "abc123", R.id.radio_button2, ConsumerRecordActivity.class);
        ListView list = (ListView) tab.findViewById(R.id.lvTradeList);
        waitFor(() -> list.getAdapter().getCount() == 7);
        tab.findViewById(R.id.rbCtcList).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("工商银行(***7890)转给张三", text(row(list, 0), R.id.tvTradeName));
        assertEquals("转账成功", text(row(list, 0), R.id.tvTradeStatus));
        assertEquals("转账失败", text(row(list, 1), R.id.tvTradeStatus));

        tapRow(list, 0);
        CtcListDetailActivity detail = next(CtcListDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.ctc_pospwd_in_name).equals("张三"));
        assertEquals("借记卡", text(screen, R.id.ctc_pospwd_in_type));
        assertEquals("2.00元", text(screen, R.id.ctc_pospwd_fee));
        assertEquals("转账成功", text(screen, R.id.ctc_pospwd_result));
    }
}
