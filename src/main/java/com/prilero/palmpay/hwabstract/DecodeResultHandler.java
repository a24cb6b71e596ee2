/*
 * Turns a swipe result into controller state and a PoseeyCallback event. A result of 0 stores the
 * two lengths, the raw and flag bytes as hex, and the decoded text, then reports
 * onDecodeCompleted; any other result reports onError with getError's message. Both paths reset
 * the controller and set STATE_IDLE before the callback runs.
 */
package com.prilero.palmpay.hwabstract;

final class DecodeResultHandler implements SwipeDataCallback {

    private CardReaderController device;

    DecodeResultHandler(CardReaderController poseeyDevice) {
        this.device = poseeyDevice;
    }

    @Override
    public final void onSwipeData(byte result, int lengthA, int lengthB, byte[] raw, byte[] text, byte[] panData, byte[] flag) {
        if (result == 0) {
            this.device.lengthA = lengthA;
            this.device.lengthB = lengthB;
            this.device.rawHex = HexUtil.toHex(raw);
            // new String uses the platform default charset.
            this.device.text = new String(text);
            // The PAN hex goes only to the callback and is not stored on the controller.
            String str = HexUtil.toHex(panData);
            this.device.extra = HexUtil.toHex(flag);
            this.device.reset();
            this.device.setState(DeviceState.STATE_IDLE);
            if (this.device.callback != null) {
                this.device.callback.onDecodeCompleted(this.device.serial, str, this.device.extra, 0, this.device.lengthA, this.device.lengthB, this.device.text, this.device.rawHex);
                return;
            }
            return;
        }
        this.device.reset();
        this.device.setState(DeviceState.STATE_IDLE);
        if (this.device.callback != null) {
            this.device.callback.onError(result, CardReaderController.getError(result));
        }
    }
}
