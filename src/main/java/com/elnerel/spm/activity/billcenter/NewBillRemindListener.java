/*
 * Writes the bill-push flag inverted from the checkbox: checking it stores BILL_PUSH_ENABLE as
 * false, unchecking stores true. The value goes into the private "preference_globl_setting"
 * preferences, and commit writes it synchronously.
 */
package com.elnerel.spm.activity.billcenter;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.elnerel.spm.MyApplication;

final class NewBillRemindListener implements CompoundButton.OnCheckedChangeListener {
	final NewBillActivity activity;

	NewBillRemindListener(final NewBillActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		boolean value = !isChecked;
		SharedPreferences pref = MyApplication.getInstance()
				.getSharedPreferences("preference_globl_setting", 0);
		SharedPreferences.Editor spe = pref.edit();
		spe.putBoolean("BILL_PUSH_ENABLE", value);
		spe.commit();
	}
}
