/*
 * Barcode scanning screen built on AbstractBarCodeCaptureActivity. It supplies the preview surface
 * and viewfinder view and shows optional tips. When a code is decoded, it returns the code's text
 * to the caller and closes.
 */
package com.elnerel.spm.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.Result;
import com.quararex.pay.R;
import com.quararex.zaltedex.barcode.AbstractBarCodeCaptureActivity;
import com.quararex.zaltedex.ui.widget.BarCodeFindView;

public class ScanActivity extends AbstractBarCodeCaptureActivity
{
	private TextView statusView;

	@Override
	protected final SurfaceView getPreviewView()
	{
		return (SurfaceView)this.findViewById(R.id.barcode_scanner_preview_view);
	}

	@Override
	public final void onDecoded(Result result)
	{
		Log.d("------------->>", result.getText());
		Intent intent = new Intent();
		intent.putExtra("result", result.getText());
		// The text is returned under "result" with result code 4, so the caller's onActivityResult
		// must test for 4 rather than RESULT_OK.
		this.setResult(4, intent);
		this.finish();
	}

	@Override
	public final void drawViewfinder()
	{
		// Invalidating forces the viewfinder to redraw.
		this.findViewById(R.id.viewfinder_view).invalidate();
	}

	@Override
	public final BarCodeFindView getViewfinderView()
	{
		return (BarCodeFindView)this.findViewById(R.id.viewfinder_view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.barcode_scan);
		String tips = this.getIntent().getStringExtra("tips");
		// statusView is looked up only when tips are passed, so it stays null otherwise.
		if(tips != null)
		{
			this.statusView = (TextView)this.findViewById(R.id.barcode_scanner_status_view);
			this.statusView.setText(tips);
		}

	}
}
