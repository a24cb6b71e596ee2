package com.elnerel.spm.activity.rechargePhone;

import android.view.View;

/**
 * 从通讯录选择充值号码
 */
final class ContactClickListener implements View.OnClickListener {

    final HomeActivity activity;

    ContactClickListener(HomeActivity homeactivity) {
        this.activity = homeactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.contactPicker.pickContact();
    }
}
