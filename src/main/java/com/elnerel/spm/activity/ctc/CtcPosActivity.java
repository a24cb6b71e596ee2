/*
 * Card-swipe step of the transfer. It reuses MiniPosActivity with the swipe layout and takes the
 * request from the intent. When asked for the next screen's intent, it points that intent at
 * CtcPosPwdActivity and attaches the same request.
 */
package com.elnerel.spm.activity.ctc;

import android.content.Intent;
import android.os.Bundle;

import com.elnerel.spm.activity.common.MiniPosActivity;
import com.quararex.pay.R;

/**
 * <p>跨行转帐 POS机</p>
 * 
 */
public class CtcPosActivity  extends MiniPosActivity {

    /**
     * 请求参数. 
     */
    private CtcTransactionInfo request;

    @Override
    protected final void initContent() {
    	setActivityTitle(R.string.txt_menu_24);
    }
	
    @Override
    public void onCreate(final Bundle bundle) {
    	super.onCreate(bundle);
    	
    	setContentView(R.layout.cswiper_query_apply);

    	setupButton();

        // 获取传递支付数据
    	request = (CtcTransactionInfo) getIntent().getSerializableExtra("KEY_S_COMMON_REQUEST");
        
    }
    
    @Override
    public void setNextActivityParams(final Intent intent) {
    	intent.setClass(this, CtcPosPwdActivity.class);
    	// With NO_HISTORY set, the password screen is not kept in the back stack once the user
    	// leaves it.
    	intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    	intent.putExtra("KEY_S_COMMON_REQUEST", request);
    }
}
