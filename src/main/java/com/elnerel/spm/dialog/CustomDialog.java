/*
 * Dialog subclass whose only change is fixing the window style to R.style.spmDialog.
 */
package com.elnerel.spm.dialog;

import android.app.Dialog;
import android.content.Context;

import com.quararex.pay.R;

public final class CustomDialog extends Dialog {
	public CustomDialog(Context context) {
		super(context, R.style.spmDialog);
	}
}
