package com.prilero.palmpay.hwabstract;

/**
 * Single-method callback, onDone, that carries no data.
 */
public interface ErrorListener {
    void onDone();
}
