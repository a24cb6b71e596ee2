package com.prilero.palmpay.hwabstract;

/**
 * Receives one matched reply: success flag, type byte, payload or null, and the whole packet.
 */
public interface SwipeCallback {
    void onSwipe(boolean success, byte type, byte[] payload, byte[] packet);
}
