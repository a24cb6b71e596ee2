package com.prilero.palmpay.hwabstract;

/**
 * Single-method callback, onSignal, that carries no data.
 */
public interface ReadyListener {
    void onSignal();
}
