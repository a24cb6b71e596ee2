/*
 * Handles the return button by releasing the camera before finishing, so the device is freed even
 * though no result is set.
 */
package com.elnerel.spm.activity.common.zbar;

import android.view.View;

/**
 * <br>
 * 类名称: ScanReturnClickListener<br>
 * 类描述: 返回按钮<br>
 */
final class ScanReturnClickListener implements View.OnClickListener {

	final ZBarParseActivity activity;

	ScanReturnClickListener(ZBarParseActivity outerActivity) {
		this.activity = outerActivity;
	}

	public final void onClick(View view) {
		this.activity.releaseCamera();
		this.activity.finish();
	}

}
