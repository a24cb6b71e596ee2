/*
 * Holds a title and value TextView pair so a list row can reuse its looked-up views.
 */
package com.elnerel.spm.adapter;

import android.widget.TextView;

public final class ItemHolder {

    public TextView titleView;
    public TextView valueView;
}
