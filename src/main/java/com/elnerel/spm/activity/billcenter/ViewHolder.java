/*
 * Holds the seven child views of one new-bill row, stored as the row's tag, so that
 * NewBillAdapter.getView can refill a recycled row without looking its views up again.
 */
package com.elnerel.spm.activity.billcenter;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final NewBillAdapter adapter;

	ViewHolder(final NewBillAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameView;
	TextView typeValueView;
	TextView zoneView;
	TextView amountView;
	TextView payView;
	ImageView flagView;
	ImageView arrowView;
}
