/*
 * Shows the unpaid bills, using the same layout as NewBillActivity. It starts with an empty list
 * and asks UnpayBillLoader to fill it, and the callback then resizes and refreshes the list view.
 * A tap on a row goes through the login flow toward the confirm screen. When the activity is
 * destroyed with the checkbox checked, a per-account push setting is written.
 */
package com.elnerel.spm.activity.billcenter;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.util.PrefUtil;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.List;

public class SdmUnpayBillActivity extends BaseSpmActivity {
    ListView listView;
    List bills;
    BillListAdapter adapter;
    private ImageView closeIcon;
    private CheckBox remindCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sdm_new_bills);
        // The same list object goes to the adapter and to load, and the callback only refreshes
        // the adapter, so the rows shown are whatever load puts into this list.
        bills = new ArrayList();
        listView = (ListView) this.findViewById(android.R.id.list);
        remindCheckBox = (CheckBox) this
                .findViewById(R.id.new_bill_remind_cb);
        closeIcon = (ImageView) this.findViewById(R.id.dialog_close_iv);
        adapter = new BillListAdapter(this, this, bills);
        listView.setAdapter(adapter);

        UnpayBillLoader retriever = new UnpayBillLoader(this);
        retriever.load(bills, new UnpayBillCallback(this));

        closeIcon.setOnClickListener(new UnpayCloseListener(this));
        remindCheckBox
                .setOnCheckedChangeListener(new UnpayRemindListener(this));

        listView.setOnItemClickListener(new UnpayItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and only when the box is checked and a non-blank last-login
        // ptid is stored; for ptid "P1" it writes key "BILL_PUSH_ENABLE|P1" with value "P1" and
        // then calls JPushInterface.setAlias.
        if (this.remindCheckBox.isChecked()) {
            String ptId = PrefUtil.getGlobalSetting("LAST_LOGIN_PTID", "");
            if(StringUtils.isNotBlank(ptId)) {
                PrefUtil.putGlobalSetting("BILL_PUSH_ENABLE|" + ptId, ptId);
                JPushInterface.setAlias(this, "", null);
            }
        }
    }
}
