package com.elnerel.spm.login;

import android.content.Context;

/**
 * 持有发起请求的界面
 */
public class ContextHolder {

    /** 发起请求的界面 */
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
