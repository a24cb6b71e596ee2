/*
 * Scans barcodes through the camera preview and hands each decoded text to a BarcodeDispatcher.
 * onCreate builds the dispatcher from the configFileName intent extra, or with its default setup
 * when that extra is blank. The capture base class drives scanning through getPreviewView,
 * getViewfinderView and drawViewfinder, and reports each hit to onDecoded. A setup
 * BarcodeConfigException, or an InvalidBarcodeException from the dispatcher, shows one alert whose
 * button dismisses it and finishes the activity. Pressing Back first starts SpmActivity and then
 * runs the normal back handling.
 */
package com.elnerel.spm.activity.barcode;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;

import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.util.StringUtils;
import com.google.zxing.Result;
import com.quararex.pay.R;
import com.quararex.zaltedex.barcode.AbstractBarCodeCaptureActivity;
import com.quararex.zaltedex.ui.widget.BarCodeFindView;

public class BarcodeActivity extends	AbstractBarCodeCaptureActivity {
	/**
	 * Stays null if BarcodeDispatcher construction throws BarcodeConfigException; in that case
	 * onCreate only shows the error dialog.
	 */
	private BarcodeDispatcher decoder;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_scan_lpf);
        Intent intent = getIntent();
		// A missing or blank name (StringUtils.isNotBlank false) selects the single-argument
		// constructor.
		String configFileName = intent.getStringExtra("configFileName");
		if (decoder == null) {
            synchronized (this) {
                if (decoder == null) {
					try {
						if(StringUtils.isNotBlank(configFileName)) {
							decoder = new BarcodeDispatcher(this, configFileName);
						} else {
							decoder = new BarcodeDispatcher(this);
						}
					} catch (BarcodeConfigException e) {
						// Shows the same scan_failure dialog that a rejected barcode gets.
						showErrorDialog();
					}
                }
            }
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
        if (result != null) {
            String barcodeContent = result.getText();
            // Logs the raw decoded text at info level before it is dispatched.
            Log.i("BarcodeActivity", barcodeContent);
            try {
				// The dispatcher decides what the content triggers; a rejected format ends in the
				// error dialog and finish.
				decoder.handleScanResult(barcodeContent);
			} catch (InvalidBarcodeException e) {
				showErrorDialog();
			}
        }
	}
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN){

            switch(event.getKeyCode()){
                case KeyEvent.KEYCODE_BACK: {
                	Intent intent =new Intent();
                	// Starts SpmActivity with no flags, unlike OrderDetailActivity, which adds
                	// FLAG_ACTIVITY_CLEAR_TOP.
                	intent.setClassName(this, SpmActivity.class.getName());
        			startActivity(intent);
                	break;
                }
            }
        }
        // The Back key still reaches the superclass, so default back handling runs after
        // SpmActivity is started.
        return super.dispatchKeyEvent(event);
    }	
	
	private void showErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("确认")
		.setMessage(R.string.scan_failure)
		.setPositiveButton("确认", new DismissFinishListener(this)).show();
	}
}
