/*
 * A camera scan screen that gives the capture base class this layout's preview and viewfinder
 * views. On a decode, it returns the text to the collection screen as the "result" extra and
 * closes.
 */
package com.elnerel.spm.activity.barcode.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;

import com.google.zxing.Result;
import com.quararex.pay.R;
import com.quararex.zaltedex.barcode.AbstractBarCodeCaptureActivity;
import com.quararex.zaltedex.ui.widget.BarCodeFindView;

public class BarcodeCollectionScanActivity extends AbstractBarCodeCaptureActivity {
	 
	 

	  /** Called when the activity is first created. */
	  @Override
	  public void onCreate(Bundle savedInstanceState) 
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.barcode_collection_scan); 
	  }

	@Override
	protected final SurfaceView getPreviewView() 
	{
		return (SurfaceView)findViewById(R.id.preview_view);
	}

	@Override
	public final BarCodeFindView getViewfinderView() 
	{
		return  (BarCodeFindView)findViewById(R.id.viewfinder_view);
	}

	@Override
	public final void onDecoded(Result rawResult) {
		// A null result leaves the screen open.
		if (rawResult != null) {
			Intent intent = new Intent(getApplicationContext(),
					BarcodeCollectionActivity.class);
	        intent.putExtra("result", rawResult.getText());
	        // 0 is the value of RESULT_CANCELED, but BarcodeCollectionActivity reads only the
	        // extra, so the code does not matter there.
	        setResult(0,intent);
	        finish();
		} 
		
	}

	@Override
	public final void drawViewfinder() {
		findViewById(R.id.viewfinder_view).invalidate();
		
	}

}
