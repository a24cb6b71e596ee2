package com.elnerel.spm.activity.account;

import android.view.View;

//关闭交易记录详情单击响应器
final class CtcDetailCloseClickListener implements android.view.View.OnClickListener {

    final CtcListDetailActivity activity;

    CtcDetailCloseClickListener(CtcListDetailActivity ctclistdetailactivity) {
        activity = ctclistdetailactivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
