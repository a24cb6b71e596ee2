/*
 * Base Activity that shows loading, alert and confirm dialogs through Android's managed-dialog
 * calls showDialog, onCreateDialog, onPrepareDialog, dismissDialog and removeDialog. Each show
 * method resolves resources, stores title, icon, message and layout style in fields, then calls
 * showDialog with a type id. onCreateDialog and onPrepareDialog read those fields, so the fields
 * must be set before showDialog. onPrepareDialog records the last shown id, which hideProgressBar
 * checks before dismissing. onCreate also fixes the screen orientation and keeps the screen on.
 */
package com.elnerel.spm.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import com.elnerel.spm.dialog.DialogBuilder;
import com.elnerel.spm.dialog.LoadingDialog;
import com.quararex.pay.R;

/**
 * 父类Activity，提供进度条、提示和确认类型的Dialog消息框.
 */

public class BaseDialogActivity extends Activity implements
		android.content.DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

	protected static final String LogTag = BaseDialogActivity.class
			.getSimpleName();

	protected Handler dialogMsgChargeHandler;
	
	/**
	 * Layout ids a caller can pass as dialogStyle; the value reaches DialogBuilder.setLayoutId.
	 */
	public static final int SYSTEM_DIALOG = 0;
	public static final int DEFAULT_DIALOG = R.layout.common_widget_dialog;
	public static final int GREEN_DIALOG = R.layout.common_widget_dialog1;
	
	/* 进度条style */
	protected static final int TYPE_PROGRESS_STYLE_UNCANCELABLE = 1;
	/**
	 * Progress ids double as showDialog ids: dialogs for 1 cannot be cancelled, dialogs for 2 can.
	 */
	protected static final int TYPE_PROGRESS_STYLE_CANCELABLE = 2;
	
	/* Dialog style */
	private static final int TYPE_DIALOG_STYLE_ALERT = 6;
	/**
	 * Alert and confirm ids, which lie inside the open range 4 to 8.
	 */
	private static final int TYPE_DIALOG_STYLE_CONFIRM = 7;
	
	/* 记录当前Dialog的ID */
	private int CURRENT_DIALOG_ID;
	
	/* 关于进度条使用的常量 */
	private static final int TYPE_PROGRESS_STYLE_START = 0;
	/**
	 * Both range bounds are exclusive, so only 1 and 2 count as progress types.
	 */
	private static final int TYPE_PROGRESS_STYLE_END = 3;
	
	/* 关于对话框使用的常量 */
	private static final int TYPE_DIALOG_STYLE_START = 4;
	private static final int TYPE_DIALOG_STYLE_END = 8;
	
	/* 进度条的一些相关常量 */
	private static final String CURRENT_PROGRASS_BAR_MSG_FLAG = "CURRENT_PROGRASS_BAR_MSG_FLAG";
	private static final int CURRENT_PROGRASS_BAR_FLAG = 10;

	/* 当前创建的Dialog */
	private Dialog dialog = null;
	
	/* 默认显示的消息框信息 */
	private int dialogStyle;
	private String dialogTitle;
	private Drawable dialogIcon;
	/**
	 * Shared state read by onCreateDialog and onPrepareDialog; the last show call wins.
	 */
	private CharSequence dialogMessage;


	/**
	 * 隐藏进度条，仅在当前Dialog为进度条时生效
	 */
	public void hideProgressBar() {

		//1 <= CURRENT_DIALOG_ID <= 2,属于Progress

		if (CURRENT_DIALOG_ID > 0 && CURRENT_DIALOG_ID < 3) {
			// dismissDialog throws IllegalArgumentException for an id never shown through
			// showDialog; that exception is caught and printed.
			try {
				dismissDialog(CURRENT_DIALOG_ID);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Either button only dismisses the dialog; any other which value is ignored.
		switch (which) {
		case R.id.positiveButton:
			dialog.dismiss();
			break;
		case R.id.negativeButton:
			dialog.dismiss();
			break;
		default:break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// Orientation no longer follows the sensor.
    	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    	//设置屏幕常亮
    	getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The superclass result is discarded; the switch below decides the dialog.
		super.onCreateDialog(id);
		
		switch (id) {
		
		//Progress start
		case TYPE_PROGRESS_STYLE_UNCANCELABLE:
			// onCreateDialog runs once per id until that id is removed, so the progress message is
			// set in onPrepareDialog rather than here.
			dialog = new LoadingDialog(this);
			((LoadingDialog)dialog).setIndeterminate(true);
			((LoadingDialog)dialog).setCancelable(false);
			break;
		case TYPE_PROGRESS_STYLE_CANCELABLE:
			dialog = new LoadingDialog(this);
			((LoadingDialog)dialog).setIndeterminate(true);
			((LoadingDialog)dialog).setCancelable(true);
			break;
		//Progress end
		
		//Dialog start
		case TYPE_DIALOG_STYLE_ALERT:
			// An alert gets a single negative button labelled with R.string.ok.
			DialogBuilder alertBuilder = new DialogBuilder(this);
			alertBuilder.setMessage(dialogMessage);
			alertBuilder.setTitle(dialogTitle);
			alertBuilder.setNegativeButton(R.string.ok, this);
			alertBuilder.setIcon(dialogIcon);
			// dialogStyle is whatever the last caller set; the one-argument show methods leave it
			// unchanged, and it starts at 0.
			alertBuilder.setLayoutId(dialogStyle);
			dialog = alertBuilder.create();
			break;
		case TYPE_DIALOG_STYLE_CONFIRM:
			// A confirm gets setPositiveButton with no label plus a cancel button.
			DialogBuilder confirmdialog = new DialogBuilder(this);
			confirmdialog.setIcon(dialogIcon);
			confirmdialog.setMessage(dialogMessage);
			confirmdialog.setTitle(dialogTitle);
			confirmdialog.setLayoutId(dialogStyle);
			confirmdialog.setPositiveButton(this);
			confirmdialog.setNegativeButton(R.string.cancel, this);
			dialog = confirmdialog.create();
			break;
		//Dialog end
			
		default:
			break;
		}
		// Every built dialog reports its dismissal to onDismiss, which does nothing.
		if(dialog!=null)
		dialog.setOnDismissListener(this);
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		// Set on every showing, alerts included, so hideProgressBar acts only when a progress
		// dialog was the last one shown.
		CURRENT_DIALOG_ID = id;
		
		// Progress dialogs are reused across showings, so their message and cancelable flag are
		// refreshed here each time.
		switch (id) {
		
		//Progress start
		case TYPE_PROGRESS_STYLE_UNCANCELABLE:
			((LoadingDialog)dialog).setIndeterminate(true);
			((LoadingDialog)dialog).setCancelable(false);
			((LoadingDialog)dialog).setMessage(dialogMessage);
			break;
		case TYPE_PROGRESS_STYLE_CANCELABLE:
			((LoadingDialog)dialog).setIndeterminate(true);
			((LoadingDialog)dialog).setCancelable(true);
			((LoadingDialog)dialog).setMessage(dialogMessage);
			break;
		//Progress end
		
		case TYPE_DIALOG_STYLE_ALERT:
			// Removing the alert makes the next showDialog of this id rebuild it in onCreateDialog
			// from the fields current at that time.
			removeDialog(CURRENT_DIALOG_ID);
			DialogBuilder alertBuilder = new DialogBuilder(this);
			alertBuilder.setIcon(dialogIcon);
			alertBuilder.setMessage(dialogMessage);
			alertBuilder.setTitle(dialogTitle);
			alertBuilder.setLayoutId(dialogStyle);
			alertBuilder.setPositiveButton(this);
			alertBuilder.setNegativeButton(R.string.cancel, this);
			this.dialog = alertBuilder.create();
			break;
			
		case TYPE_DIALOG_STYLE_CONFIRM:
			// Confirm dialogs are removed the same way, so each showing reflects the latest
			// message.
			removeDialog(CURRENT_DIALOG_ID);
			DialogBuilder confrimdialog = new DialogBuilder(this);
			confrimdialog.setIcon(dialogIcon);
			confrimdialog.setMessage(dialogMessage);
			confrimdialog.setTitle(dialogTitle);
			confrimdialog.setLayoutId(dialogStyle);
			confrimdialog.setPositiveButton(this);
			confrimdialog.setNegativeButton(R.string.cancel, this);
			this.dialog = confrimdialog.create();	
			break;
		
		default:break;
		}
	}

	/**
	 * Defaults: R.string.dialog_title as title, title_icon as icon and common_widget_dialog as
	 * layout.
	 */
	public void showAlertDialog(int messageResourceId) {

		String titleString = getResources().getString(R.string.dialog_title);
		String messageString = getResources().getString(messageResourceId);
		Drawable iconDrawable = getResources().getDrawable(R.drawable.title_icon);
		
		showAlertDialog(R.layout.common_widget_dialog, titleString, iconDrawable, messageString);
	}

	/**
	 * The resource overloads resolve strings and drawables, then all reach the four-argument
	 * showAlertDialog; those without an icon pass null.
	 */
	public void showAlertDialog(int titleResourceId, int messageResourceId){
		
		String titleString = getResources().getString(titleResourceId);
		String messageString = getResources().getString(messageResourceId);
		Drawable iconDrawable = null;
		
		showAlertDialog(R.layout.common_widget_dialog, titleString, iconDrawable, messageString);
	}

	public void showAlertDialog(int titleResourceId, int iconResourceId, String messageString){
		
		String titleString = getResources().getString(titleResourceId);
		Drawable iconDrawable = getResources().getDrawable(iconResourceId);
		
		showAlertDialog(R.layout.common_widget_dialog, titleString, iconDrawable, messageString);
	}

	public void showAlertDialog(int titleResourceId, String messageString){
		
		String titleString = getResources().getString(titleResourceId);
		Drawable iconDrawable = null;
		
		showAlertDialog(R.layout.common_widget_dialog, titleString, iconDrawable, messageString);
	}

	public void showAlertDialog(int titleResourceId, int iconResourceId, int messageResourceId){

		showAlertDialog(R.layout.common_widget_dialog, titleResourceId, iconResourceId, messageResourceId);
	}

	public void showAlertDialog(int dialogStyle, int titleResourceId, int iconResourceId, int messageResourceId){

		String titleString = getResources().getString(titleResourceId);
		String messageString = getResources().getString(messageResourceId);
		Drawable iconDrawable = getResources().getDrawable(iconResourceId);
		
		showAlertDialog(dialogStyle, titleString, iconDrawable, messageString);
	}

	public void showAlertDialog(String titleString, int messageResourceId){
		
		String messageString = getResources().getString(messageResourceId);
		Drawable iconDrawable = null;
		
		showAlertDialog(R.layout.common_widget_dialog, titleString, iconDrawable, messageString);
	}
	

	public void showAlertDialog(String titleString, String messageString) {
		Drawable iconDrawable = null;
		showAlertDialog(R.layout.common_widget_dialog, titleString, iconDrawable, messageString);
	}
	
	/**
	 * Uses the default title and icon but keeps dialogStyle from an earlier call.
	 */
	public void showAlertDialog(CharSequence messageString) {
		// A null message stores nothing and shows nothing.
		if(messageString!=null){
			String titleString = getResources().getString(R.string.dialog_title);
			Drawable iconDrawable = getResources().getDrawable(R.drawable.title_icon);
		    dialogTitle = titleString;
		    dialogIcon = iconDrawable;
		    dialogMessage = messageString;
		    showDialog(TYPE_DIALOG_STYLE_ALERT);
		}else{
			new IllegalArgumentException("titleString, iconDrawable or messageString is null for showAlertDialog(String titleString, Drawable iconDrawable, String messageString)");
		}
	}
	
	public void showAlertDialog(int dialogStyle , String dialogTitle, Drawable dialogIcon, CharSequence dialogMessage){
		// Title and message are required and the icon may be null; if either is missing, no field
		// changes and no dialog appears.
		if(dialogTitle!=null&&dialogMessage!=null){
			this.dialogTitle =dialogTitle;
			this.dialogIcon = dialogIcon;
			this.dialogMessage = dialogMessage;
			this.dialogStyle = dialogStyle;
			showDialog(TYPE_DIALOG_STYLE_ALERT);
		}else{
			new IllegalArgumentException("titleString, iconDrawable or messageString is null for showAlertDialog(String titleString, Drawable iconDrawable, String messageString)");
		}
	}
	
	public void showConfirmDialog(int titleResourceId, int iconResourceId, int messageResourceId){
		String titleString = getResources().getString(titleResourceId);
		String messageString = getResources().getString(messageResourceId);
		Drawable iconDrawable = getResources().getDrawable(iconResourceId);
		showConfirmDialog(R.layout.common_widget_dialog, titleString, iconDrawable, messageString);
	}
	
	/**
	 * Default title and no icon; dialogStyle is kept from an earlier call.
	 */
	public void showConfirmDialog(CharSequence messageString) {
		if(messageString!=null){
			String titleString = getResources().getString(R.string.dialog_title);
			Drawable iconDrawable = null;
			dialogTitle = titleString;
		    dialogIcon = iconDrawable;
		    dialogMessage = messageString;
		    showDialog(TYPE_DIALOG_STYLE_CONFIRM);
		}else{
			new IllegalArgumentException("titleString, iconDrawable or messageString is null for showConfirmDialog(String titleString, Drawable iconDrawable, String messageString)");
		}
	}
	
	public void showConfirmDialog(int dialogStyle , String dialogTitle, Drawable dialogIcon, CharSequence dialogMessage) {
		// Same requirement as the alert variant: a non-null title and message.
		if(dialogTitle!=null&&dialogMessage!=null){
			this.dialogTitle =dialogTitle;
			this.dialogIcon = dialogIcon;
			this.dialogMessage = dialogMessage;
			this.dialogStyle = dialogStyle;
			showDialog(TYPE_DIALOG_STYLE_CONFIRM);
		}else{
			new IllegalArgumentException("titleString, iconDrawable or messageString is null for showConfirmDialog(String titleString, Drawable iconDrawable, String messageString)");
		}
	}

	public void showProgressBar(){
		// Default loading text with the cancelable style 2.
		this.dialogMessage = getResources().getString(R.string.loading_post);
		showProgressBar(this.dialogMessage, TYPE_PROGRESS_STYLE_CANCELABLE);
	}
	
	public void showProgressBar(int type){
		this.dialogMessage = getResources().getString(R.string.loading_post);
		showProgressBar(this.dialogMessage, type);
	}
	
	public void showProgressBar(int ResourceIdOfinformation, int type){
		// getText keeps any styled spans in the resource, unlike getString.
		this.dialogMessage = getResources().getText(ResourceIdOfinformation);
		showProgressBar(dialogMessage, type);
	}
	
	public void showProgressBar(String information){
		showProgressBar(information, TYPE_PROGRESS_STYLE_CANCELABLE);
	}

	public void showProgressBar(CharSequence information, int type) {
		
			if (type > TYPE_PROGRESS_STYLE_START && type < TYPE_PROGRESS_STYLE_END) {
			} else {
				new IllegalArgumentException("no dialog for style:"
						+ type + " was used by showProgressBar");
			}
			
			if(information == null || information.toString().trim().length() == 0) {
				new IllegalArgumentException("no resource string for information was used by showProgressBar");
			}
			// The message is stored before showDialog because onPrepareDialog copies it into the
			// LoadingDialog.
			dialogMessage = information;
			// type goes straight to showDialog as the dialog id.
			showDialog(type);
	}

	protected void showToast(String info) {
		// Short toast tied to this activity.
		Toast.makeText(BaseDialogActivity.this, info, Toast.LENGTH_SHORT).show();
	}
	
	protected void showToast(int info) {
		// Resolves the string id first, then shows it the same way.
		Toast.makeText(BaseDialogActivity.this, getString(info), Toast.LENGTH_SHORT).show();
	}
}
