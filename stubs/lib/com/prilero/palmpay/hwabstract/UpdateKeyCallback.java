/*
 * Stand-in for the card reader SDK's key-update callback (com.prilero.palmpay.hwabstract, a vendor SDK that can't be had).
 */
package com.prilero.palmpay.hwabstract;

/**
 * 更新密钥应答回调.
 */
public interface UpdateKeyCallback {
}
