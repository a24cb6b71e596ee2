/*
 * Caches one list row's child views so a recycled row can be refilled without repeated
 * findViewById lookups.
 */
package com.elnerel.spm.activity.chestshake;

import android.widget.Button;
import android.widget.TextView;

final class ItemViewHolder
{
	public TextView contentView;
	public Button optionButton;
	public TextView effectDateView;
	public TextView expireDateView;
	public TextView nameView;
	public TextView rewardView;
}
