/*
 * Wraps the static AudioIO.runAudioTask for one AudioIO instance as a Runnable, so it can run on
 * another thread.
 */
package com.prilero.palmpay.hwabstract;

final class AudioTaskRunnable implements Runnable {

    private AudioIO audio;

    AudioTaskRunnable(AudioIO audioIO) {
        this.audio = audioIO;
    }

    @Override
    public final void run() {
        AudioIO.runAudioTask(this.audio);
    }
}
