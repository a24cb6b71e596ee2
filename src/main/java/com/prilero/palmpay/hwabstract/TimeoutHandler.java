/*
 * Handles messages on the Looper of the thread that creates it. Message code 1, posted by
 * TimeoutTask, becomes cancelTimeout followed by onTimeout on the callback; other codes do nothing
 * here.
 */
package com.prilero.palmpay.hwabstract;

import android.os.Handler;
import android.os.Message;

final class TimeoutHandler extends Handler {
    private CardReaderController device;

    TimeoutHandler(CardReaderController poseeyDevice) {
        super();
        this.device = poseeyDevice;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.device.cancelTimeout();
                if (this.device.callback != null) {
                    this.device.callback.onTimeout();
                    break;
                }
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
