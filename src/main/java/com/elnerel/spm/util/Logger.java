package com.elnerel.spm.util;

import android.util.Log;

public final class Logger {

    /**
     * Private and never changed in this class, so every method logs.
     */
    private static boolean enabled = true;

    /**
     * Null messages are skipped here and in warn, info and debug. The Throwable variants pass even
     * a null message.
     */
    public static void error(String fromClass, String msg) {
        if (enabled && msg != null) {
            Log.e("sdp_spm_" + fromClass, msg);
        }
    }

    public static void errorWithThrowable(String fromClass, String msg, Throwable e) {
        if (enabled) {
            Log.e("sdp_spm_" + fromClass, msg, e);
        }
    }

    public static void errorWithException(String fromClass, Throwable e) {
        if (enabled) {
            Log.e("sdp_spm_" + fromClass, e.getMessage(), e);
        }
    }

    public static void warn(String fromClass, String msg) {
        if (enabled && msg != null) {
            Log.w("sdp_spm_" + fromClass, msg);
        }
    }

    public static void info(String fromClass, String msg) {
        if (enabled && msg != null) {
            Log.i("sdp_spm_" + fromClass, msg);
        }
    }

    public static void debug(String fromClass, String msg) {
        if (enabled && msg != null) {
            Log.d("sdp_spm_" + fromClass, msg);
        }
    }

}
