/*
 * Runs on the Looper the handler was built on and turns each message posted by
 * CardReaderManager.onResponse into a callback call. The message code picks the Bundle keys and
 * the manager callback field to use. Code 1 goes to the PSAM callback along with the manager's
 * tuning indexes, codes 3 and 4 go to the PAN callback, and code 5 goes to the swipe callback.
 * Each of these is skipped while its field is null.
 */
package com.prilero.palmpay.hwabstract;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ReaderMessageHandler extends Handler {
    private CardReaderManager reader;

    ReaderMessageHandler(CardReaderManager reader) {
        super();
        this.reader = reader;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bundle b = msg.getData();
        switch (msg.what) {
            case 1:
                if (reader.psamCallback != null) {
                    PsamCallback psamCallback = reader.psamCallback;
                    
                    b.getByte("STATUS");
                    // The indexes are read when the message is handled, not when it was posted, so
                    // a tuning step in between shows up here.
                    psamCallback.onPsamResult(b.getByteArray("PSAM_CARD_NO"), b.getByte("BATTERY"), reader.audioLevelIndex, reader.intervalIndex);
                }
                
                break;
            case 2:
                if (reader.trackCallback != null) {
                    TrackCallback trackCallback = reader.trackCallback;
                    
                    b.getByte("STATUS");
                    b.getByteArray("TRACK_2");
                    b.getByteArray("TRACK_3");
                }
                
                break;
            case 3:
                if (reader.panCallback != null) {
                    reader.panCallback.onPan(b.getByte("STATUS"), b.getByteArray("PAN_BYTE_ARRAY"));
                }
                
                break;
            case 4:
                if (reader.panCallback!=null ) {
                    reader.panCallback.onPan(b.getByte("STATUS"), b.getByteArray("PAN_BYTE_ARRAY"));
                }
                
                break;
            case 5:
                if (reader.swipeCallback != null) {
                    // The values arrive in this order: track lengths, expiry, masked PAN, random
                    // bytes, encrypted tracks. After a failed swipe the arrays are null, and the
                    // missing RANDOM_NUMBER key also gives null.
                    reader.swipeCallback.onSwipeData(b.getByte("STATUS"), b.getByte("TRACK2_LEN"), b.getByte("TRACK3_LEN"), b.getByteArray("EXPIRY_DATE"), b.getByteArray("MARKSED_PAN"),
                        b.getByteArray("RANDOM_NUMBER"), b.getByteArray("ENCRYP_TRACKS"));
                }
                
                break;
            case 6:
                PinCallback pinCallback = reader.pinCallback;
                b.getByte("STATUS");
                b.getByteArray("PIN_DES_DATA");
                break;
            case 7:
                MacCallback macCallback = reader.macCallback;
                b.getByte("STATUS");
                b.getByteArray("CAL_MAC_DATA");
                break;
            case 8:
                FinishCallback finishCallback=reader.finishCallback;
                b.getByte("STATUS");
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
