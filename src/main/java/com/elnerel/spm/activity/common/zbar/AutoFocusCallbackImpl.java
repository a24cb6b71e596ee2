package com.elnerel.spm.activity.common.zbar;

import android.hardware.Camera;

final class AutoFocusCallbackImpl implements Camera.AutoFocusCallback {

	final ZBarParseActivity activity;

	AutoFocusCallbackImpl(ZBarParseActivity paramZBarParseActivity) {
		this.activity = paramZBarParseActivity;
	}

	public final void onAutoFocus(boolean paramBoolean, Camera paramCamera) {
		this.activity.autoFocusHandler.postDelayed(this.activity.doAutoFocus, 1000L);
	}

}
