package com.elnerel.spm.activity;

import android.os.Bundle;

import com.elnerel.spm.BaseSpmActivity;

/**
 * H5支付页面通过 sdp://com.quararex.spm 返回应用：回到首页
 */
public class InvokeActivity extends BaseSpmActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gotoMain();
        finish();
    }
}
