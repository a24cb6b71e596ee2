/*
 * Moves focus to a target view once the watched text reaches exactly two characters, to chain one
 * input box to the next.
 */
package com.elnerel.spm.activity.publicservice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class FocusAdvanceWatcher implements TextWatcher {
	/** 目标输入框大小 */
	final int targetLength;
	/** 向该输入框自动跳转 */
	final View targetView;
	
	FocusAdvanceWatcher(View targetView) {
		this.targetLength = 2;
		this.targetView = targetView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// N/A
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// N/A
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s == null)
			return;
		// Equality, not at-least, so focus jumps only when the length is exactly two; pasting
		// three characters at once does not jump.
		if (s.toString().length() == this.targetLength) {
			// The target is made focusable first, since requestFocus has no effect on a view that
			// cannot take focus.
			targetView.setFocusable(true);
			targetView.setFocusableInTouchMode(true);
			targetView.requestFocus();
		}		
	}

}
