/*
 * Close button listener that finishes the NetworkConfigHelpActivity it was created with, returning
 * to the previous screen.
 */
package com.elnerel.spm.activity.common;

import android.view.View;

// 定义关闭按钮点击事件监听器内部类
final class NetworkConfigCloseClickListener implements View.OnClickListener {
	final NetworkConfigHelpActivity activity;

	NetworkConfigCloseClickListener(NetworkConfigHelpActivity outerActivity) {
		this.activity = outerActivity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}

}
