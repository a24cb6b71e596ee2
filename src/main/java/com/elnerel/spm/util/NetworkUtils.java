package com.elnerel.spm.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

import com.quararex.pay.R;

public final class NetworkUtils {

    /**
     * Not cancelable, so the user must choose wireless settings or the main tab.
     */
    public static void showNetworkDialog(Activity activity){
        new AlertDialog.Builder(activity)
        .setTitle("提示信息")
        .setMessage(R.string.network_confirm)
        .setCancelable(false)
        .setPositiveButton(R.string.yes, new WirelessSettingsListener(activity))
        .setNegativeButton(R.string.cancel, new SpmTabClickListener(activity)).show();

        Vibrator v = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {5,12,9,19};

        // -1 plays the pattern once without repeating.
        v.vibrate(pattern, -1);
    }
    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only the active network counts. null means no network is active.
        return (info != null ? info.isConnected() : false);
    }
  
}
