/*
 * Button handler for BarcodeDispatcher's unknown-code dialog; it dismisses the dialog and starts
 * SpmActivity using the dispatcher's wrapped context.
 */
package com.elnerel.spm.activity.barcode;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnerel.spm.SpmActivity;

final class ScanDialogClickListener
	implements android.content.DialogInterface.OnClickListener
{

	ScanDialogClickListener(BarcodeDispatcher barcodedispatcher)
	{
		owner = barcodedispatcher;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
		Intent intent = new Intent(owner.context, SpmActivity.class);
		owner.startActivity(intent);
	}

	final BarcodeDispatcher owner;
}
