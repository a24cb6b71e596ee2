/*
 * Handles the OK button of the phone-number dialog. It reads the trimmed number from view id 101.
 * When country codes are shown, it maps the spinner's selected name (view 102) back to a dialling
 * code through LoginConfig's list. A blank number shows a prompt whose button goes to
 * ResendClickListener. Otherwise MobileLoginTask2 starts with "code-number".
 */
package com.quararex.config;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;

/**
 * 点击确定按钮监听类
 * 
 * 获取输入的手机号，并检查是否为空
 * 
 */
final class PendingLogin implements DialogInterface.OnClickListener {

	final PhoneNumberDialog owner;
	final TableLayout layout;

	PendingLogin(PhoneNumberDialog owner, TableLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String phoneNumber = ((EditText) layout.findViewById(101)).getText()
				.toString().trim();
		// 86 is used when country codes are hidden, when no item is selected, or when the lookup
		// throws.
		String country = "86";
		try {
			if (owner.showCountryCode) {
				String countryname = (String) ((Spinner) (layout
						.findViewById(102))).getSelectedItem();
				if (countryname == null) {
					country = "86";
				} else {
					int size = LoginConfig.getCountryList(owner.context)
							.size();
					// If the selected name matches no entry, country stays empty and the submitted
					// value starts with "-".
					country = "";
					for (int i = 0; i < size; i++) {
						KeyValuePair temp = (KeyValuePair) LoginConfig
								.getCountryList(owner.context).get(i);
						if (temp != null) {
							if (countryname.equals(temp.getValue())) {
								country = temp.getKey();
								break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.errorWithThrowable("MobileLoginUI", "获取国家代码出错: ", e);
			country = "86";
		}
		if (StringUtils.isBlank(phoneNumber)) {
			AlertDialog.Builder infobox = new AlertDialog.Builder(owner.context);
			infobox.setMessage("请输入手机号码");
			infobox.setPositiveButton("确定", new ResendClickListener(this));
			infobox.show();
		} else {
			// Example: code 86 and input 12345 submit "86-12345".
			Logger.info("MobileLoginUI", "提交手机号码: " + country + "-" + phoneNumber);
			(new MobileLoginTask2(owner.callback,
					owner.context, owner.hasCallback, country + "-"
							+ phoneNumber, owner.loginName)).execute(new String[0]);
		}
	}
}
