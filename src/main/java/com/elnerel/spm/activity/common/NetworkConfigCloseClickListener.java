package com.elnerel.spm.activity.common;

import android.view.View;

// 定义关闭按钮点击事件监听器内部类
final class NetworkConfigCloseClickListener implements View.OnClickListener {
	final NetworkConfigHelpActivity activity;

	NetworkConfigCloseClickListener(NetworkConfigHelpActivity paramNetworkConfigHelpActivity) {
		this.activity = paramNetworkConfigHelpActivity;
	}

	public final void onClick(View paramView) {
		this.activity.finish();
	}

}
