package com.elnerel.spm.tabs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.adapter.AccountMenuAdapter;
import com.quararex.pay.R;

import org.robolectric.Robolectric;

/** Opens a tab of the main screen after logging in, and taps list rows the way a user does. */
public abstract class TabTestCase extends ServerTestCase {

    /** Logs in, opens the main screen and selects the tab of the given radio button. */
    protected static <T extends Activity> T openTab(String user, String password, int radioId, Class<T> type)
            throws InterruptedException {
        logIn(user, password);
        SpmActivity main = Robolectric.buildActivity(SpmActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_radio)).check(radioId);
        assertEquals(type, main.getLocalActivityManager().getCurrentActivity().getClass());
        return type.cast(main.getLocalActivityManager().getCurrentActivity());
    }

    /** The menu of the account tab's radio button (after the month's bills, which the tab shows first, arrived). */
    protected static ListView accountMenu(AccountActivity tab, int radioId) throws InterruptedException {
        ListView list = (ListView) tab.findViewById(R.id.lvMsg);
        waitFor(() -> tab.billAdapter != null);
        ((RadioGroup) tab.findViewById(R.id.rg)).check(radioId);
        waitFor(() -> list.getAdapter() instanceof AccountMenuAdapter);
        return list;
    }

    /** Makes the device's own phone number the one the login bound (as after a login by this phone). */
    protected static void onOwnPhone(String mobile) {
        MyApplication.getInstance().saveString("current_phone_number", mobile);
    }

    /** Taps the row at the position. */
    protected static void tapRow(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
    }

    /** Taps the row with the given item id (the account menus). */
    protected static void tapItem(ListView list, long id) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemId(i) == id) {
                tapRow(list, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + id);
    }

    /** The ids of the rows of a menu. */
    protected static String itemIds(ListView list) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            ids.append(ids.length() == 0 ? "" : ",").append(list.getAdapter().getItemId(i));
        }
        return ids.toString();
    }
}
