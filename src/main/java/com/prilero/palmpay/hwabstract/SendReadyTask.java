package com.prilero.palmpay.hwabstract;

import java.util.TimerTask;

/**
 * Timer task that sets the driver's sendReady flag, which CommandQueueThread polls before sending
 * the queued head.
 */
final class SendReadyTask extends TimerTask {

    private DeviceDriver session;

    SendReadyTask(DeviceDriver poseeyAm) {
        this.session = poseeyAm;
    }

    @Override
    public final void run() {
        this.session.sendReady = true;
    }
}
