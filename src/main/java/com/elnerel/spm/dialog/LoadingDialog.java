/*
 * ProgressDialog that shows its own spm_loading layout and writes the message into that layout's
 * msg text view.
 */
package com.elnerel.spm.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.quararex.pay.R;

public final class LoadingDialog extends ProgressDialog {

	private CharSequence mMessage;

	public LoadingDialog(Context context) {
	    super(context);
    }

	@Override
    protected final void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.spm_loading);
	    if(mMessage != null)
	    	setMessage(mMessage);
    }

	/**
	 * Before onCreate the layout is not inflated and findViewById returns null, so the message is
	 * kept in mMessage and applied in onCreate.
	 */
	@Override
	public final void setMessage(CharSequence message) {
		mMessage = message;
		TextView tv = (TextView) findViewById(R.id.msg);
		if(tv != null)
			tv.setText(message);
	}
}
