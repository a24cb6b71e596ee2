/*
 * Handles a tap on a new-bill row. It puts the tapped bill and the list's ptid into an intent for
 * BillConfirmActivity and stores that intent on the application as its main intent. It then runs
 * the login flow with false instead of starting the confirm screen itself.
 */
package com.elnerel.spm.activity.billcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.util.Logger;

import java.io.Serializable;

final class NewBillItemClickListener implements AdapterView.OnItemClickListener {
    final NewBillActivity activity;

    NewBillItemClickListener(final NewBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        Logger.debug("NewBillActivity", "onItemClick------------");
        Intent intent = new Intent(activity, BillConfirmActivity.class);
        // The list is indexed directly by position, because the adapter's getItem returns only the
        // position; the cast is needed because the list is raw.
        intent.putExtra("item",
                (Serializable) this.activity.bills.get(position));
        intent.putExtra("ptid", this.activity.ptid);
        MyApplication.instance
                .setMainIntent(intent);
        new LoginFlow(activity).login(false);
    }
}
