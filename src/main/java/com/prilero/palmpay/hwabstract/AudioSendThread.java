/*
 * Runs a single AudioIO.send of the given packet and length on a separate thread, so the thread
 * that starts it returns at once.
 */
package com.prilero.palmpay.hwabstract;

final class AudioSendThread extends Thread {

    private final byte[] data;

    private final int length;

    private AudioIO audio;

    AudioSendThread(AudioIO audioIO, byte[] packet, int length) {
        this.audio = audioIO;
        this.data = packet;
        this.length = length;
    }

    @Override
    public final void run() {
        this.audio.send(this.data, this.length);
        super.run();
    }
}
