/*
 * Scans one barcode and returns its text to the caller under the barcode extra with result code
 * 200002, then finishes. When the barcode.debug extra is true, onCreate returns the fixed
 * debugBarcode at once without scanning.
 */
package com.elnerel.spm.activity.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;

import com.google.zxing.Result;
import com.quararex.pay.R;
import com.quararex.zaltedex.barcode.AbstractBarCodeCaptureActivity;
import com.quararex.zaltedex.ui.widget.BarCodeFindView;

public class PublicServiceBarcodeActivity extends	AbstractBarCodeCaptureActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.sdm_barcode_scan);
        if(intent.getBooleanExtra("barcode.debug", false)) {
        	Intent data = new Intent();
        	data.putExtra("barcode", debugBarcode);
        	// Uses the same result code and extra as onDecoded, so the caller handles both paths
        	// alike.
        	this.setResult(200002, data);
        	finish();
        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected final SurfaceView getPreviewView() {
		return (SurfaceView) findViewById(R.id.barcode_scanner_preview_view);
	}

	@Override
	public final BarCodeFindView getViewfinderView() {
		return (BarCodeFindView) findViewById(R.id.viewfinder_view);
	}

	@Override
	public final void drawViewfinder() {
		findViewById(R.id.viewfinder_view).invalidate();
	}

	@Override
	public final void onDecoded(Result result) {
		Intent intent = new Intent();
		// Every decode ends the activity, and the text is passed on without any check.
		intent.putExtra("barcode", result.getText());
		this.setResult(200002, intent);
		finish();
	}
	
	public static String debugBarcode = "531060133031050000244306";
}
