package com.elnerel.spm.activity;

import android.os.Bundle;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.util.Logger;

/**
 * 网页（H5网关支付等）通过 sdp://com.quararex.spm 返回客户端：回到首页
 */
public class InvokeActivity extends BaseSpmActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(LogTag, "invoked by " + getIntent().getDataString());
        gotoMain();
    }
}
