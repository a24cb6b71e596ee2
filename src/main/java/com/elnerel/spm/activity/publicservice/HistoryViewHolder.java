package com.elnerel.spm.activity.publicservice;

import android.widget.TextView;

/**
 * 缴费记录列表视图.
 *
 */
final class HistoryViewHolder {
    /** 显示地区名称. */
    public TextView areaNameView;

    /** 显示机构名称. */
    public TextView orgNameView;

    /** 显示条形码. */
    public TextView barcodeView;
}
