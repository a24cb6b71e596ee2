/*
 * Consumes the Enter key on the phone input. If the trimmed text is non-blank, it writes the
 * trimmed text back and gives focus to view id 101. Other keys are not consumed.
 */
package com.quararex.config;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;

/**
 * 手机号码输入按键响应监听类
 * 
 * 处理回车键
 * 
 */
final class PhoneInputKeyListener implements View.OnKeyListener {

	final PhoneNumberDialog owner;
	final EditText phoneInput;
	final TableLayout layout;

	PhoneInputKeyListener(PhoneNumberDialog owner, EditText phoneInput,
			TableLayout layout) {
		this.owner = owner;
		this.phoneInput = phoneInput;
		this.layout = layout;
	}

	/**
	 * 按键响应
	 */
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (!StringUtils.isBlank(phoneInput.getText().toString().trim())) {
				phoneInput.setText(phoneInput.getText().toString().trim());
				layout.findViewById(101).requestFocus();
			}
			// Enter is consumed even when the text is blank, and for every key action, since only
			// the key code is checked.
			consumed = true;
		}
		return consumed;
	}
}
