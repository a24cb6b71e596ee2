/*
 * Matches replies from the reader against the command at the head of commandQueue. A reply counts
 * only if its last byte equals DeviceDriver.checksum over the bytes before it, its first byte is
 * 60, and its byte 1 passes isSameSerial against byte 1 of the queued command. A matching reply
 * cancels the timeout, dequeues the command, sends the next one and passes the result to
 * swipeCallback. A packet that fails any test is dropped with no callback.
 */
package com.prilero.palmpay.hwabstract;

final class ResponsePacketHandler implements PacketListener {

    private DeviceDriver session;

    ResponsePacketHandler(DeviceDriver poseeyAm) {
        this.session = poseeyAm;
    }

    @Override
    public final void onData(byte[] dataBytes) {
        // The lock is on this handler, so replies are handled one at a time.
        synchronized (this) {
            if (dataBytes.length > 0) {
                if (DeviceDriver.checksum(dataBytes, dataBytes.length - 1) == dataBytes[dataBytes.length - 1]) {

                    if (this.session.commandQueue.size() > 0) {
                        if (dataBytes[0] == 60 && DeviceDriver.isSameSerial(dataBytes[1], ((byte[]) this.session.commandQueue.get(0))[1])) {
                            if (this.session.swipeCallback != null) {
                                this.session.cancelTimeout();
                                if (dataBytes[2] > 2) {
                                    // Byte 2 counts two bytes plus the payload, which starts at
                                    // index 5; e.g. byte 2 = 6 copies bytes 5 to 8.
                                    byte[] tmp = new byte[(dataBytes[2] - 2)];
                                    for (int i = 0; i < dataBytes[2] - 2; i++) {
                                        tmp[i] = dataBytes[i + 5];
                                    }
                                    // The next command is sent before onSwipe runs, so it is
                                    // already on its way while the callback works.
                                    this.session.commandQueue.remove(0);
                                    this.session.sendNext();
                                    // Byte 4 equal to 0 means success, and byte 3 is passed as the
                                    // type.
                                    this.session.swipeCallback.onSwipe(dataBytes[4] == 0, dataBytes[3], tmp, dataBytes);
                                } else {
                                    this.session.commandQueue.remove(0);
                                    this.session.sendNext();
                                    this.session.swipeCallback.onSwipe(dataBytes[4] == 0, dataBytes[3], null, dataBytes);
                                }
                            } else {
                                // Without a swipeCallback the command is still dequeued and the
                                // next one sent.
                                this.session.commandQueue.remove(0);
                                this.session.sendNext();
                            }
                            try {
                                // The pause happens while the lock is held, so the next reply
                                // waits at least 150 ms.
                                Thread.sleep(150);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
