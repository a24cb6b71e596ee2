/*
 * Handles the end of reader detection. It marks the controller plugged and idle, stores the serial
 * as hex and reports the key return code. It then counts one more hit for the detected interval
 * and saves the state to a private file. The file holds byte 0 as the audio level, byte 1 as the
 * most frequent interval index, then one int per counter, which is the layout PlugHandler reads
 * back on the next plug-in.
 */
package com.prilero.palmpay.hwabstract;

import android.content.Context;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class DetectResultHandler implements PsamCallback {
    private CardReaderController device;

    DetectResultHandler(CardReaderController poseeyDevice) {
        this.device = poseeyDevice;
    }

    @Override
    public final void onPsamResult(byte[] sn, byte keyRet, byte audio, byte interval) {
        this.device.setState(DeviceState.STATE_IDLE);
        this.device.plugged = true;
        this.device.serial = HexUtil.toHex(sn);
        if (this.device.callback != null) {
            // %02d pads to two digits, e.g. keyRet 5 gives "05"; a negative byte such as -3 gives
            // "-3".
            String retCode = String.format("%02d", Byte.valueOf(keyRet));
            this.device.callback.onDetectedComplete(retCode);
        }
        int[] counts = this.device.counts;
        // interval is used directly as an index, so it must be from 0 to counts.length-1 or this
        // throws.
        counts[interval] = counts[interval] + 1;
        // Pick the interval index that was detected most often
        int count = 0;
        byte bestInterval = 0;
        int i = 0;
        while (true) {
            int[] allCounts = this.device.counts;
            if (i >= allCounts.length) {
                break;
            }
            // Strict > keeps the lowest index on a tie and leaves 0 when all counts are 0; e.g.
            // counts {2,5,5} gives 1.
            if (allCounts[i] > count) {
                bestInterval = (byte) i;
                count = allCounts[i];
            }
            i++;
        }
        // Persist audio level, best interval and the counters for the next plug-in
        try {
            // MODE_PRIVATE replaces any earlier contents of the file.
            FileOutputStream fos = this.device.context.openFileOutput("poseey.txt", Context.MODE_PRIVATE);
            DataOutputStream dataOut = new DataOutputStream(fos);
            dataOut.write(new byte[]{audio, bestInterval});
            int index = 0;
            while (index < this.device.counts.length) {
                dataOut.writeInt(this.device.counts[index]);
                index++;
            }
            // DataOutputStream writes straight through to fos, so closing fos loses nothing.
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
