/*
 * Stand-in for the card reader SDK's command-result callback (com.prilero.palmpay.hwabstract, a vendor SDK that can't be had).
 */
package com.prilero.palmpay.hwabstract;

/**
 * 指令结果应答回调.
 */
public interface ResultCallback {
}
