package com.elnerel.spm.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Typeface;
import android.widget.ListView;
import android.widget.TextView;

import com.elnerel.spm.activity.NewsDetailActivity;
import com.quararex.pay.R;

import org.junit.Test;

/** The messages tab: the account's messages, a tap opens one. */
public class NewsTabTest extends TabTestCase {

    private static TextView title(ListView list, int position) {
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tvNewsTitle);
    }

    @Test
    public void messagesListAndATapOpensTheMessage() throws Exception {
        NewsActivity tab = openTab("sdouser", "abc123", R.id.radio_button3, NewsActivity.class);
        ListView list = (ListView) tab.findViewById(R.id.lvMsg);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount()); // for everyone and for this account, not another's
        assertEquals("您的账单已出", title(list, 1).getText().toString());
        assertEquals(Typeface.BOLD, title(list, 1).getTypeface().getStyle()); // unread

        tapRow(list, 1);
        NewsDetailActivity detail = next(NewsDetailActivity.class);
        TextView content = (TextView) detail.findViewById(R.id.tvNewsContent);
        waitFor(() -> content.getText().toString().equals("您6月的电费账单已出，请及时缴纳。"));
        assertEquals("您的账单已出", ((TextView) detail.findViewById(R.id.tvNewsSubject)).getText().toString());
        assertFalse(detail.findViewById(R.id.btnNextNews).isEnabled()); // the last one

        detail.findViewById(R.id.btnPrevNews).performClick();
        waitFor(() -> !content.getText().toString().equals("您6月的电费账单已出，请及时缴纳。"));
        assertEquals(title(list, 0).getText().toString(), ((TextView) detail.findViewById(R.id.tvNewsSubject)).getText().toString());
        assertFalse(detail.findViewById(R.id.btnPrevNews).isEnabled());
    }
}
