/*
 * Events the controller reports to the app: plug and unplug, detection, decode and PAN results,
 * errors with text, timeouts, interruptions and state changes.
 */
package com.prilero.palmpay.hwabstract;

public interface PoseeyCallback {
    /**
     * DecodeResultHandler always passes 0 as code.
     */
    void onDecodeCompleted(String serial, String panHex, String extra, int code, int lengthA, int lengthB, String text, String rawHex);

    void onDetectedComplete(String retCode);

    void onError(int errorCode, String message);

    void onGetPanComplete(String pan);

    void onInterrupted();

    void onNoPoseeyDetected();

    void onPoseeyPlugged();

    void onPoseeyUnPlugged();

    void onStatusChange(DeviceState deviceState);

    void onTimeout();
}
