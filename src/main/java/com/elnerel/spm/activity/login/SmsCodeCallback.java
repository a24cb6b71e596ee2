/*
 * Single-method callback that receives the text of a matched SMS message.
 */
package com.elnerel.spm.activity.login;

public interface SmsCodeCallback {
    public abstract void onSmsCodeReceived(String s);

}
