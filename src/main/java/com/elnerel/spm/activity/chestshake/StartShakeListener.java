/*
 * On a tap, registers the sensor, marks the activity as shaking and changes the button text.
 * Repeated taps do nothing until a reply clears the flag.
 */
package com.elnerel.spm.activity.chestshake;

import android.view.View;

/**
 * 点击开始
 */
final class StartShakeListener implements View.OnClickListener {

    final ChestShakeActivity activity;

    StartShakeListener(ChestShakeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.shaking) {
            activity.registerSensor();
            activity.shaking = true;
            activity.openButton.setText("请摇晃手机");
        }
    }

}
