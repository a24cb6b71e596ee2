/*
 * Shows the activity's sendPhoneInput while the attached check box is ticked and removes it while
 * unticked, so the phone input is only on screen when the option is chosen.
 */
package com.elnerel.spm.activity.ctc;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 监听卡交换的按钮状态变化事件监听
 */
final class CtcHomeCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CtcHomeActivity activity;

    CtcHomeCheckChangeListener(final CtcHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * @see CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
     */
    @Override
    public final void onCheckedChanged(final CompoundButton checkBox, final boolean checked) {
        if (checked) {
            this.activity.sendPhoneInput.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden input takes no space and the views below
            // it move up.
            this.activity.sendPhoneInput.setVisibility(View.GONE);
        }
    }

}
