package com.prilero.palmpay.hwabstract;

/**
 * Callback handed one received packet at a time; ResponsePacketHandler implements it.
 */
public interface PacketListener {
    void onData(byte[] packet);
}
