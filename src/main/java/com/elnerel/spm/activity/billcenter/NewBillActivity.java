/*
 * Shows a list of new bills for one account. The list comes in the "bills" extra and the account
 * in the "ptid" extra. A tap on a row goes through the login flow toward the confirm screen. The
 * close icon finishes the activity, and the checkbox writes the bill-push setting. A receiver
 * registered in onCreate and removed in onDestroy closes the list when a different account logs
 * in.
 */
package com.elnerel.spm.activity.billcenter;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.login.LoginActivity;
import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.List;

public class NewBillActivity extends BaseSpmActivity {
    /**
     * Package-private so that the listeners and the receiver can read the list and the account it
     * belongs to.
     */
    List bills;
    private BroadcastReceiver receiver = new NewBillReceiver(this);
    private ListView listView;
    private ImageView closeIcon;
    private CheckBox remindCheckBox;
    private NewBillAdapter adapter;
    String ptid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sdm_new_bills);

        Intent intent = getIntent();
        // The "bills" extra is required, because a null list throws at the size() call in the log
        // line below.
        bills = (ArrayList) intent.getSerializableExtra("bills");
        ptid = intent.getStringExtra("ptid");
        Logger.debug("NewBillActivity", "obtainExtrasData size:" + bills.size());
        listView = (ListView) this.findViewById(android.R.id.list);
        remindCheckBox = (CheckBox) this
                .findViewById(R.id.new_bill_remind_cb);
        closeIcon = (ImageView) this.findViewById(R.id.dialog_close_iv);
        adapter = new NewBillAdapter(this, this, this.bills);
        listView.setAdapter(adapter);

        closeIcon.setOnClickListener(new NewBillCloseListener(this));
        remindCheckBox
                .setOnCheckedChangeListener(new NewBillRemindListener(this));

        listView.setOnItemClickListener(new NewBillItemClickListener(this));

        // This registration is paired with the unregisterReceiver call in onDestroy, and the two
        // must stay matched.
        IntentFilter filter = new IntentFilter();
        filter.addAction(LoginActivity.ACTION_LOGINED);
        this.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        this.unregisterReceiver(receiver);
        super.onDestroy();
    }
}
