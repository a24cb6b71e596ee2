/*
 * Handles the confirm screen's submit button. With no transfer request it only closes the screen;
 * otherwise it opens the POS card-swipe screen and hands the request to it.
 */
package com.elnerel.spm.activity.ctc;

import android.content.Intent;
import android.view.View;

/**
 * <p>确认提交，进入POS刷卡</p>
 * 
 */
final class ConfirmClickListener implements View.OnClickListener {

    final CtcConfirmActivity activity;

    ConfirmClickListener(CtcConfirmActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
    	
    	if(activity.request == null){
    		activity.finish();
    	}else{
    		Intent intent = new Intent();
            intent.setClass(activity, CtcPosActivity.class);
    		// The POS screen reads the request back under this same key.
    		intent.putExtra("KEY_S_COMMON_REQUEST", activity.request);
    		activity.startActivity(intent);
    	}
    	
    }
    
}
