/*
 * Receiver that PaActivity registers for the login action. On any broadcast it only writes a debug
 * line under the activity's LogTag and changes no state.
 */
package com.elnerel.spm.tabs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnerel.spm.util.Logger;

final class PaReceiver extends BroadcastReceiver {
    PaReceiver(PaActivity paactivity) {
        paActivity = paactivity;
    }

    @Override
    public final void onReceive(Context context1, Intent intent) {
        Logger.debug(paActivity.LogTag, "receiver onReceive--");
    }

    final PaActivity paActivity;
}
