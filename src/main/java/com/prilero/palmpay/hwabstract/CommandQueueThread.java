/*
 * Polls the driver's sendReady flag while running is true, and each time the flag is set it clears
 * it and starts an AudioSendThread for the head of commandQueue.
 */
package com.prilero.palmpay.hwabstract;

final class CommandQueueThread extends Thread {

    private DeviceDriver session;

    CommandQueueThread(DeviceDriver poseeyAm) {
        this.session = poseeyAm;
    }

    @Override
    public final void run() {
        do {
            if (this.session.sendReady) {
                this.session.sendReady = false;
                if (this.session.commandQueue.size() > 0) {
                    // The head is only sent here, not removed; ResponsePacketHandler removes it
                    // when a matching reply arrives.
                    new AudioSendThread(this.session.audio, (byte[]) this.session.commandQueue.get(0), ((byte[]) this.session.commandQueue.get(0)).length).start();
                } else {
                    // An empty queue when the flag is set ends this thread, not just this round.
                    return;
                }
            }
        } while (this.session.running);
    }
}
