/*
 * Callback type ReaderMessageHandler tests for null on message 2.
 */
package com.prilero.palmpay.hwabstract;

public interface TrackCallback {
}
