/*
 * When a focus attempt completes, whether or not it succeeds, this schedules the activity's
 * doAutoFocus runnable to run again one second later, keeping the focus loop going.
 */
package com.elnerel.spm.activity.common.zbar;

import android.hardware.Camera;

final class AutoFocusCallbackImpl implements Camera.AutoFocusCallback {

	final ZBarParseActivity activity;

	AutoFocusCallbackImpl(ZBarParseActivity outerActivity) {
		this.activity = outerActivity;
	}

	public final void onAutoFocus(boolean success, Camera camera) {
		this.activity.autoFocusHandler.postDelayed(this.activity.doAutoFocus, 1000L);
	}

}
