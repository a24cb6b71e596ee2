/*
 * Shows the name, ID card and mobile number for the user to confirm, and reports the choice to a
 * Handler through DialogSubmitListener or DialogCancelListener. Callers set the values with
 * setUserInfo and the handler with setSubmitHandler before show. onCreate copies the values into
 * the views only once, and the button listeners read submitHandler when clicked.
 */
package com.elnerel.spm.activity.lottery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quararex.pay.R;

public final class RealNameConfirmDialog extends Dialog {

	/**
	 * -1 means no extra layout is inflated into the content frame.
	 */
	private int contentLayoutId;
	private String title;
	private String message;
	private String idCard;
	private String mobile;
	private String realName;
	/**
	 * Package-private so the two button listeners can send their message through it.
	 */
	Handler submitHandler;

	/**
	 * Only reached through the public constructor, which always replaces the title and the content
	 * layout.
	 */
	private RealNameConfirmDialog(Context context) {
		super(context, R.style.spmDialog);
		this.message = "";
		this.title = "提示：";
		this.contentLayoutId = -1;
	}

	public RealNameConfirmDialog(Context context, String title) {
		this(context);
		this.title = title;
		// cp_dialog is inflated into dialogContent in onCreate.
		this.contentLayoutId = R.layout.cp_dialog;
	}

	public final void setSubmitHandler(Handler submitHandler) {
		this.submitHandler = submitHandler;
	}
	
	public final void setUserInfo(String idCard, String mobile, String realName){
		this.idCard = idCard;
		this.mobile = mobile;
		this.realName = realName;
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		final TextView tvTitle = (TextView) findViewById(R.id.dialogTitle);
		final FrameLayout fLayout = (FrameLayout) findViewById(R.id.dialogContent);
		tvTitle.setText(title);
		if (this.message != "") {
			final TextView tvMessage = (TextView) findViewById(R.id.dialogMessage);
			tvMessage.setText(message);
		}
		if (this.contentLayoutId != -1) {
			// A null parent inflates the layout without attaching it, and addView then puts it
			// into the frame.
			final View view = LayoutInflater.from(getContext()).inflate(
					this.contentLayoutId, null);
			fLayout.addView(view);
		}
		// These lookups search the whole dialog window and come after addView, so views from the
		// inflated content can be found.
		TextView realNameTextView = (TextView) findViewById(R.id.cp_dialog_realname);
		TextView idCardTextView = (TextView) findViewById(R.id.cp_dialog_idCard);
		TextView mobileTextView = (TextView) findViewById(R.id.cp_dialog_mobile);
		final Button confirmButton = (Button) findViewById(R.id.cp_dialog_submit);
		final Button cancelButton = (Button) findViewById(R.id.cp_dialog_cancel);
		realNameTextView.setText(this.realName);
		idCardTextView.setText(this.idCard);
		mobileTextView.setText(this.mobile);
				
		confirmButton.setOnClickListener(new DialogSubmitListener(this));
		cancelButton.setOnClickListener(new DialogCancelListener(this));
	}
}
