/*
 * Shows the second help screen, whose submit button starts BarcodeActivity through
 * StartBarcodeWithConfigListener. Back goes through gotoMain before the normal key handling runs.
 */
package com.elnerel.spm.activity.barcode;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.quararex.pay.R;

public class BarcodeExplain2Activity extends BaseSpmActivity {
	private Button submitButton;
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN){
			  switch(event.getKeyCode()){
			     case KeyEvent.KEYCODE_BACK: {
			    	 gotoMain();
			    	 break;
			     }
			  }
		}

		return super.dispatchKeyEvent (event);
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_explain_skzf);
		super.backtoActivity = SpmActivity.class;
		setActivityTitle("使用帮助");
		
		submitButton = (Button) findViewById(R.id.barcode_ecplain_submit);
		// Differs from BarcodeExplain1Activity only in its layout and in this listener, which adds
		// the configFileName extra.
		submitButton.setOnClickListener(new StartBarcodeWithConfigListener(this));
	}
	
}
