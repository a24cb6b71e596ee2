/*
 * Finishes a PAN request. An errorCode of 0 stores info as text and reports onGetPanComplete; any
 * other code reports onError with getError's message. In both cases the controller is reset and
 * set to STATE_IDLE before the callback.
 */
package com.prilero.palmpay.hwabstract;

final class PanResultHandler implements PanCallback {

    private CardReaderController device;

    PanResultHandler(CardReaderController poseeyDevice) {
        this.device = poseeyDevice;
    }

    @Override
    public final void onPan(int errorCode, byte[] info) {
        if (errorCode == 0) {
            // new String uses the platform default charset.
            this.device.text = new String(info);
            this.device.reset();
            this.device.setState(DeviceState.STATE_IDLE);
            if (this.device.callback != null) {
                this.device.callback.onGetPanComplete(this.device.text);
            }
        } else {
            this.device.reset();
            this.device.setState(DeviceState.STATE_IDLE);
            if (this.device.callback != null) {
                this.device.callback.onError(errorCode, CardReaderController.getError(errorCode));
            }
        }
    }
}
