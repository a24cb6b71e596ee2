package com.elnerel.spm.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsListener implements
       DialogInterface.OnClickListener {

    final Activity activity;

    WirelessSettingsListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(
                android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        // The calling activity's onActivityResult receives request code 6 when the user returns.
        this.activity.startActivityForResult(intent, 6);
        dialog.cancel();
    }

}
