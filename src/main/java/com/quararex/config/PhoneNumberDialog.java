/*
 * When run, builds and shows a dialog that asks for a phone number. It can add a spinner of
 * country names, and it adds an input that starts with a default number. The OK button passes the
 * whole table to PendingLogin, which therefore sees every field. The cancel button goes to
 * CancelClickListener. The dialog cannot be cancelled, and since it creates views it must run on
 * the UI thread.
 */
package com.quararex.config;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.quararex.config.common.callback.AuthCallback;

final class PhoneNumberDialog implements Runnable {
	final Context context;
	final boolean showCountryCode;
	final String phoneNumber;
	final AuthCallback callback;
	final String loginName;
	final boolean hasCallback;

	PhoneNumberDialog(Context context, boolean showCountryCode,
			String phoneNumber, AuthCallback callback, String loginName,
			boolean hasCallback) {
		this.context = context;
		this.showCountryCode = showCountryCode;
		this.phoneNumber = phoneNumber;
		this.callback = callback;
		this.loginName = loginName;
		this.hasCallback = hasCallback;
	}
	
	@Override
	public final void run() {
		TableLayout tbl = new TableLayout(context);
		tbl.setStretchAllColumns(true);
		tbl.setPadding(10, 0, 10, 0);

		TableRow v = new TableRow(context);
		v.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView t = new TextView(context);
		t.setText("请输入手机号码");
		v.addView(t);
		tbl.addView(v, new LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// The spinner gets id 102. If building it throws, the error is logged and the dialog is
		// shown without that row.
		if (showCountryCode) {
			TableRow v0 = new TableRow(context);
			v0.setGravity(Gravity.CENTER_HORIZONTAL);
			try {
				Spinner sp = new Spinner(context);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						context, android.R.layout.simple_spinner_item,
						LoginService.getCountryNames(context));
				sp.setAdapter(adapter);
				sp.setId(102);
				v0.addView(sp);
				tbl.addView(v0, new LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			} catch (Exception e) {
				Logger.errorWithThrowable("MobileLoginUI", "显示国家代码列表出错", e);
			}
		}

		TableRow v1 = new TableRow(context);
		v1.setGravity(Gravity.CENTER_HORIZONTAL);
		// The number input gets id 101.
		EditText et = new WatchedEditText(context);
		et.setOnKeyListener(new PhoneInputKeyListener(this, et, tbl));
		et.setId(101);
		String defaultphoneNum = phoneNumber;
		// A blank given number falls back to the number read from the SIM.
		if (StringUtils.isBlank(defaultphoneNum)) {
			defaultphoneNum = SimUtil.getPhoneNumber(context);
		}
		// Keeps only the last 11 characters, so a 14-character "+0012345678901" becomes
		// "12345678901"; null values and values of 11 characters or fewer are kept as they are.
		defaultphoneNum = (defaultphoneNum == null)
				|| (defaultphoneNum.length() <= 11) ? defaultphoneNum
				: defaultphoneNum.substring(
						defaultphoneNum.length() - 11, defaultphoneNum
								.length());
		et.setText(defaultphoneNum);
		v1.addView(et);
		tbl.addView(v1, new LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("请输入手机号码");
		builder.setView(tbl);
		builder.setPositiveButton("确定", new PendingLogin(this, tbl));
		builder.setNegativeButton("取消", new CancelClickListener(this));
		builder.setCancelable(false);
		builder.show();
	}
}
