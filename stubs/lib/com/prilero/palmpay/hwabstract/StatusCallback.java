/*
 * Stand-in for the card reader SDK's unplug callback (com.prilero.palmpay.hwabstract, a vendor SDK that can't be had).
 */
package com.prilero.palmpay.hwabstract;

/**
 * 刷卡器拔出回调.
 */
public interface StatusCallback {
    void onUnplugged();
}
