/*
 * Click listener that shows an alert explaining where to buy a card reader, using the
 * MiniPosActivity it holds as the dialog's context.
 */
package com.elnerel.spm.activity.common;

import android.view.View;

import com.elnerel.spm.pay.secure.AlertUtil;

// 定义如何获得刷卡器点击事件监听器内部类
final class MiniPosHelpClickListener implements View.OnClickListener {

	final MiniPosActivity activity;

	MiniPosHelpClickListener(MiniPosActivity outerActivity) {
		this.activity = outerActivity;
	}

	public final void onClick(View view) {
		AlertUtil.showAlert(this.activity, "如何获得刷卡器", "请登录http://www.cardshop.example进行购买");
	}

}
