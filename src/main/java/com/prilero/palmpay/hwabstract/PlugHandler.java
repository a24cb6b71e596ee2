/*
 * Reacts to the reader being plugged in. It sets STATE_DETECTING and notifies the callback, then
 * restores what DetectResultHandler saved. That means the audio level index from byte 0, the
 * interval index from byte 1, then one int per counter.
 */
package com.prilero.palmpay.hwabstract;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class PlugHandler implements SecondaryCallback {

    private CardReaderController device;

    PlugHandler(CardReaderController poseeyDevice) {
        this.device = poseeyDevice;
    }

    @Override
    public final void onPlugged() {
        this.device.setState(DeviceState.STATE_DETECTING);
        if (this.device.callback != null) {
            this.device.callback.onPoseeyPlugged();
        }
        // Restore the settings saved on the last detection
        File amFile = this.device.context.getFileStreamPath("poseey.txt");
        // Without the file nothing is restored; the manager keeps its current indexes and the
        // counters stay as they are.
        if (amFile.exists()) {
            try {
                byte[] buff = new byte[2];
                DataInputStream dataIn = new DataInputStream(new FileInputStream(amFile));
                dataIn.read(buff);
                this.device.cardReaderManager.setAudioLevelIndex(buff[0]);
                this.device.cardReaderManager.setIntervalIndex(buff[1]);
                // A file holding fewer ints than counters throws EOFException, an IOException,
                // after the earlier counters have already been overwritten.
                for (int i = 0; i < this.device.counts.length; i++) {
                    this.device.counts[i] = dataIn.readInt();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
}
