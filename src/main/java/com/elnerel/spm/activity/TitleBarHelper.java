/*
 * Wires a title bar: it sets the tvTitle text, hooks btnBack to the back listener and hooks
 * btnHome to a listener that jumps to backActivity.
 */
package com.elnerel.spm.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.quararex.pay.R;

public final class TitleBarHelper {

	public static void setupTitleBar(BaseSpmActivity activity, String title,
			ViewGroup titleBar, Class backActivity) {
		// 返回点击
		BackClickListener backListener = new BackClickListener(activity);

		// 主页点击
		HomeClickListener homeListener = new HomeClickListener(activity,
				backActivity);

		((TextView) titleBar.findViewById(R.id.tvTitle)).setText(title);

		// The backActivity parameter goes only to the home button; the back button reads the
		// activity's own backtoActivity field instead.
		titleBar.findViewById(R.id.btnBack).setOnClickListener(backListener);
		titleBar.findViewById(R.id.btnHome).setOnClickListener(homeListener);
	}

}
