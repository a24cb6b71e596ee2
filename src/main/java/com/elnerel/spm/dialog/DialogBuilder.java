/*
 * Fluent builder that collects a layout, icon, title, message or custom view, and up to two
 * labelled buttons, then inflates them into a CustomDialog in create(). Setters only store a value
 * and return the builder, so they chain in any order. create() hides the icon and any button that
 * has no text. Button taps go through PositiveClickListener and NegativeClickListener, which read
 * the listener fields when clicked.
 */
package com.elnerel.spm.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararex.pay.R;

public final class DialogBuilder {
	private int layoutId;
	private Drawable icon;
	private String title;
	private CharSequence message;
	private String positiveText;
	private String negativeText;
	/**
	 * Package-private so the click wrappers can read it at tap time; assigning a new listener
	 * after create() changes what an already wired button calls.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	private Context context;
	private View customView;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Overwrites any earlier message, so whichever of this and setMessage runs last wins.
	 */
	public final DialogBuilder setExitMessage() {
		this.message = (String) context.getText(R.string.menu_exit_desc);
		return this;
	}

	public final DialogBuilder setLayoutId(int layoutId) {
		this.layoutId = layoutId;
		return this;
	}

	public final DialogBuilder setNegativeButton(int resId,
	        DialogInterface.OnClickListener listener) {
		this.negativeText = (String) context.getText(resId);
		this.negativeListener = listener;
		return this;
	}

	public final DialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
		this.positiveText = (String) context.getText(R.string.ok);
		this.positiveListener = listener;
		return this;
	}

	public final DialogBuilder setIcon(Drawable icon) {
		this.icon = icon;
		return this;
	}

	public final DialogBuilder setCustomView(View view) {
		this.customView = view;
		return this;
	}
	public final DialogBuilder setMessage(CharSequence message) {
		this.message = message;
		return this;
	}

	public final DialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public final DialogBuilder setPositiveButton(String text,
	        DialogInterface.OnClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}

	/**
	 * Inflates the layout, fills or hides each part, and returns the dialog without showing it.
	 * The layout must contain dialog_icon, dialog_title, positiveButton and negativeButton, or the
	 * casts and calls below fail on null.
	 */
	public final CustomDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		CustomDialog dialog = new CustomDialog(context);
		// Zero means setLayoutId was never called; the default is written back into the field, so
		// a later create() reuses it.
		if (layoutId == 0)
			layoutId = R.layout.common_widget_dialog;

		View layout = inflater.inflate(layoutId, null);
		// This layout variant never shows an icon, even after setIcon; clearing the field sends
		// the branch below to hide the icon view.
		if (layoutId == R.layout.common_widget_dialog1)
			icon = null;
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
		        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		if (icon != null)
			((ImageView) layout.findViewById(R.id.dialog_icon))
			        .setImageDrawable(icon);
		else
			((ImageView) layout.findViewById(R.id.dialog_icon))
			        .setVisibility(View.GONE);

		((TextView) layout.findViewById(R.id.dialog_title)).setText(title);

		// A button shows only when its text is set; with text but no listener it still shows, but
		// no click handler is attached.
		if (positiveText != null) {
			((Button) layout.findViewById(R.id.positiveButton))
			        .setText(positiveText);
			if (positiveListener != null)
				((Button) layout.findViewById(R.id.positiveButton))
				        .setOnClickListener(new PositiveClickListener(this,
				                dialog));
		} else {
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		}
		if (negativeText != null) {
			((Button) (layout.findViewById(R.id.negativeButton)))
			        .setText(negativeText);
			if (negativeListener != null)
				((Button) layout.findViewById(R.id.negativeButton))
				        .setOnClickListener(new NegativeClickListener(this,
				                dialog));
		} else
			layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		
		// A message takes precedence: a custom view is used only when message is null, and it then
		// replaces all children of dialog_content.
		if(message != null)
			((TextView) layout.findViewById(R.id.dialog_message))
			        .setText(message);
		else if(customView != null) {
			((LinearLayout)layout.findViewById(R.id.dialog_content)).removeAllViews();
			((LinearLayout) layout.findViewById(R.id.dialog_content)).addView(customView, new ViewGroup.LayoutParams(
			        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		
		dialog.setContentView(layout);
		return dialog;
	}

	public final DialogBuilder setNegativeButton(String text,
	        DialogInterface.OnClickListener listener) {
		this.negativeText = text;
		this.negativeListener = listener;
		return this;
	}
}
