/*
 * When run, builds and shows a dialog that asks for a verification code. It holds a label row and
 * a WatchedEditText that has a key listener.
 */
package com.quararex.config;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.quararex.config.common.callback.AuthCallback;

final class MobileLoginUi implements Runnable {
	/**
	 * The callback and these other fields are read by the listeners that get this object.
	 */
	final Context context;
	final AuthCallback callback;
	final String loginName;

	MobileLoginUi(Context context, AuthCallback callback, String loginName) {
		this.context = context;
		this.callback = callback;
		this.loginName = loginName;
	}
	
	@Override
	public final void run() {
		TableLayout tbl = new TableLayout(context);
		tbl.setStretchAllColumns(true);
		tbl.setPadding(10, 0, 10, 0);
		TableRow v = new TableRow(context);
		v.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView t = new TextView(context);
		t.setText("请输入验证码");
		v.addView(t);
		tbl.addView(v, new LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		TableRow v0 = new TableRow(context);
		v0.setGravity(Gravity.CENTER_HORIZONTAL);

		// The input gets the fixed id 111, and the same field is passed to both the key and OK
		// listeners.
		EditText et = new WatchedEditText(context);
		et.setOnKeyListener(new VerifyCodeKeyListener(this, et, tbl));
		et.setId(111);
		v0.addView(et);

		tbl.addView(v0, new LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("请输入验证码");
		builder.setView(tbl);
		builder.setPositiveButton("确定", new VerifyCodeClickListener(this, et));
		
		builder.setNegativeButton("取消", new CancelClickListener2(this));
		// Because the dialog cannot be cancelled, it can be closed only through its two buttons.
		// Creating views means this must run on the UI thread.
		builder.setCancelable(false);
		builder.show();
	}
}
