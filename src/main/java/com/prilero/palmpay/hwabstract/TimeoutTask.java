/*
 * Timer task that posts message code 1 to the controller's timeoutHandler, so timeout handling
 * runs on the handler's thread instead of the timer thread.
 */
package com.prilero.palmpay.hwabstract;

import android.os.Message;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {

    private CardReaderController device;

    TimeoutTask(CardReaderController poseeyDevice) {
        this.device = poseeyDevice;
    }

    @Override
    public final void run() {
        Message msg = Message.obtain();
        msg.what = 1;
        this.device.timeoutHandler.sendMessage(msg);
    }
}
