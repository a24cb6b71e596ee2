package com.quararex.config;

import android.content.Context;
import android.widget.EditText;

/**
 * 登录对话框中的输入框
 * 
 */
public class WatchedEditText extends EditText {

	public WatchedEditText(Context context) {
		super(context);
	}
}
