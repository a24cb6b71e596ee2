/*
 * Shared base for the cross-bank transfer screens: it holds the transfer request that they pass
 * along, and it closes the screen when the back key is pressed down.
 */
package com.elnerel.spm.activity.ctc;

import android.view.KeyEvent;

import com.elnerel.spm.BaseSpmActivity;

/**
 * <p>跨行转出和POS机基类</p>
 */
public abstract class CtcBaseActivity extends BaseSpmActivity {
   
	/**
	 * 请求参数
	 */
	protected CtcTransactionInfo request;
	
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch ( event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				break;
		    default:
		    	;
			}
		}
		
		// The event is still passed on to the superclass, so its own back handling runs after
		// finish.
		return super.dispatchKeyEvent(event);
	}
	
}
