/*
 * Fills the target field with the value of the clicked KeyValueVO suggestion.
 */
package com.elnerel.spm.activity.publicservice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elnerel.spm.vo.KeyValueVO;

import java.util.List;

final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
	SuggestionItemClickListener(PublicServiceActivity activity, List items,
			TextView target) {
		this.activity = activity;
		this.items = items;
		this.target = target;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		parent.setSelection(position);
		// position indexes items directly, so items must hold the adapter's entries in the same
		// order; otherwise the wrong value, or an index error, results.
		KeyValueVO item = (KeyValueVO) this.items.get(position);
		this.target.setText(item.getValue());
	}

	final PublicServiceActivity activity;
	final List items;
	final TextView target;
}
