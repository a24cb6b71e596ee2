/*
 * Starts one autofocus attempt on the activity's camera, but only while previewing is true, so the
 * loop ends once scanning stops.
 */
package com.elnerel.spm.activity.common.zbar;

/**
 * <br>
 * 类名称: AutoFocusRunnable<br>
 * 类描述: 聚焦线程<br>
 */
final class AutoFocusRunnable implements Runnable {

	final ZBarParseActivity activity;

	AutoFocusRunnable(ZBarParseActivity outerActivity) {
		this.activity = outerActivity;
	}

	public final void run() {
		if (this.activity.previewing)
			this.activity.mCamera.autoFocus(this.activity.autoFocusCB);
	}

}
