package com.elnerel.spm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 支付渠道列表中的一项：点击后打开渠道的确认界面，并带上渠道代码和名称
 */
public class ChannelAction extends ActionItem {

    private String code;
    private Class targetClass;
    private int requestCode;

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    /** 渠道显示名称 */
    public final void setLabel(String label) {
        setName(label);
    }

    public final Class getTargetClass() {
        return targetClass;
    }

    public final void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

    public final void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /** 渠道设置完毕，可以点击 */
    public final void build() {
        enable();
    }

    /**
     * 打开渠道的确认界面；需要登录的渠道覆盖此方法
     */
    public void startLogin(Context context) {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra("channelCode", code);
        intent.putExtra("channelName", getName());
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public final void execute(Context context) {
        if (isEnabled()) {
            startLogin(context);
        }
    }
}
