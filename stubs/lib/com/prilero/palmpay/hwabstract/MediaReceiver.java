/*
 * Stand-in for the card reader SDK's headset-jack receiver (com.prilero.palmpay.hwabstract, a vendor SDK that can't
 * be had): the reader sits in the headset jack, so plugging it in or out is the system's HEADSET_PLUG broadcast.
 */
package com.prilero.palmpay.hwabstract;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 耳机插孔插拔广播接收器（只能在代码中注册）.
 */
public final class MediaReceiver extends BroadcastReceiver {

    private static ErrorListener errorListener;

    private static ReadyListener readyListener;

    public static void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public static void setReadyListener(ReadyListener listener) {
        readyListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return;
        }
        if (intent.getIntExtra("state", 0) == 1) {
            if (readyListener != null) {
                readyListener.onSignal();
            }
        } else if (errorListener != null) {
            errorListener.onDone();
        }
    }
}
