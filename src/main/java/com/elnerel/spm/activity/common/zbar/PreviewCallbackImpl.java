package com.elnerel.spm.activity.common.zbar;

import java.util.Iterator;

import android.content.Intent;
import android.hardware.Camera;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

final class PreviewCallbackImpl implements Camera.PreviewCallback {

	final ZBarParseActivity activity;

	PreviewCallbackImpl(ZBarParseActivity paramZBarParseActivity) {
		this.activity = paramZBarParseActivity;
	}

	public final void onPreviewFrame(byte[] paramArrayOfByte, final Camera paramCamera) {
		Camera.Parameters localParameters = paramCamera.getParameters();
		Camera.Size localSize = localParameters.getPreviewSize();
		Image localImage = new Image(localSize.width, localSize.height, "Y800");
		localImage.setData(paramArrayOfByte);

		if (this.activity.scanner.scanImage(localImage) != 0) {
			this.activity.previewing = false;
			this.activity.mCamera.setPreviewCallback(null);
			this.activity.mCamera.stopPreview();

			SymbolSet localSymbolSet = this.activity.scanner.getResults();
			Iterator localIterator = localSymbolSet.iterator();
			while (localIterator.hasNext()) {
				Symbol localSymbol = (Symbol) localIterator.next();
				Intent localIntent = new Intent();
				localIntent.putExtra("barcode", localSymbol.getData());

				this.activity.setResult(200002, localIntent);
				this.activity.finish();
			}
		}
	}

}
