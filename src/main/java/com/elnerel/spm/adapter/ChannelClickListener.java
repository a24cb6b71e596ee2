package com.elnerel.spm.adapter;

import android.view.View;

/**
 * 点击支付渠道行时执行该渠道
 */
final class ChannelClickListener implements View.OnClickListener {
    final ChannelAction action;

    ChannelClickListener(ChannelAction action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.execute(view.getContext());
    }
}
