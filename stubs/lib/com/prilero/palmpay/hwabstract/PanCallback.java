/*
 * Stand-in for the card reader SDK's card-number callback (com.prilero.palmpay.hwabstract, a vendor SDK that can't be had).
 */
package com.prilero.palmpay.hwabstract;

/**
 * 读取卡号应答回调.
 */
public interface PanCallback {
    void onPan(int status, byte[] pan);
}
