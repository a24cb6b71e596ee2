/*
 * Return button listener that sends the user back to the main screen through PaySuccessActivity's
 * gotoMain.
 */
package com.elnerel.spm.activity.common;

import android.view.View;

// 定义马上返回点击事件监听器内部类
final class PaySuccessReturnClickListener implements View.OnClickListener {
	final PaySuccessActivity activity;

	PaySuccessReturnClickListener(PaySuccessActivity outerActivity) {
		this.activity = outerActivity;
	}

	public final void onClick(View view) {
		this.activity.gotoMain();
	}

}
