/*
 * Stand-in for the card reader SDK's plug-in callback (com.prilero.palmpay.hwabstract, a vendor SDK that can't be had).
 */
package com.prilero.palmpay.hwabstract;

/**
 * 刷卡器插入回调.
 */
public interface SecondaryCallback {
    void onPlugged();
}
