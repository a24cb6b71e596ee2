/*
 * Rebuilds the amount spinner of ConfirmPhoneCardActivity whenever another item is picked in a
 * linked selector. amountLists holds one list of amounts per selector index.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.view.View;
import android.widget.AdapterView;

import com.elnerel.spm.adapter.AmountAdapter;

import java.util.List;

final class AmountSelectListener implements AdapterView.OnItemSelectedListener {
	final ConfirmPhoneCardActivity activity;
	final List amountLists;

	AmountSelectListener(ConfirmPhoneCardActivity activity,
			List amountLists) {
		this.activity = activity;
		this.amountLists = amountLists;
	}

	@Override
	public void onItemSelected(AdapterView adapter, View view, int index,
			long id) {
		// Expects a sublist at every selectable index. The pattern's {0} placeholder is filled
		// with each amount by AmountAdapter.
		AmountAdapter aa = new AmountAdapter(activity,
				(List) amountLists.get(index), "\u9762\u989D\uFF1A{0}");
		activity.amountSpinner.setAdapter(aa);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
