/*
 * Receives each camera preview frame and hands it to the activity's ZBar scanner. On the first
 * frame that yields symbols, it stops the preview and finishes the activity with the decoded text
 * under the barcode extra.
 */
package com.elnerel.spm.activity.common.zbar;

import java.util.Iterator;

import android.content.Intent;
import android.hardware.Camera;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

final class PreviewCallbackImpl implements Camera.PreviewCallback {

	final ZBarParseActivity activity;

	PreviewCallbackImpl(ZBarParseActivity outerActivity) {
		this.activity = outerActivity;
	}

	public final void onPreviewFrame(byte[] data, final Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size size = parameters.getPreviewSize();
		// The frame bytes are wrapped as a Y800 greyscale image at the camera's current preview
		// size, so each frame's dimensions are read again from the parameters.
		Image image = new Image(size.width, size.height, "Y800");
		image.setData(data);

		if (this.activity.scanner.scanImage(image) != 0) {
			// Clearing previewing halts the autofocus loop, and removing the callback stops
			// further frames from arriving while the result is returned.
			this.activity.previewing = false;
			this.activity.mCamera.setPreviewCallback(null);
			this.activity.mCamera.stopPreview();

			SymbolSet symbols = this.activity.scanner.getResults();
			Iterator iterator = symbols.iterator();
			while (iterator.hasNext()) {
				Symbol symbol = (Symbol) iterator.next();
				Intent intent = new Intent();
				intent.putExtra("barcode", symbol.getData());

				this.activity.setResult(200002, intent);
				this.activity.finish();
			}
		}
	}

}
