/*
 * Handles the reader being removed by clearing plugged, setting STATE_NONE and reporting
 * onPoseeyUnPlugged.
 */
package com.prilero.palmpay.hwabstract;

final class UnplugHandler implements StatusCallback {

    private CardReaderController device;

    UnplugHandler(CardReaderController poseeyDevice) {
        this.device = poseeyDevice;
    }

    @Override
    public final void onUnplugged() {
        this.device.plugged = false;
        // state is read before setState overwrites it, so a swipe in progress also reports
        // onInterrupted.
        if (this.device.state == DeviceState.STATE_SWIPING && this.device.callback != null) {
            this.device.callback.onInterrupted();
        }
        this.device.setState(DeviceState.STATE_NONE);
        if (this.device.callback != null) {
            this.device.callback.onPoseeyUnPlugged();
        }
    }
}
