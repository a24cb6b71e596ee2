package com.elnerel.spm.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.SpmActivity;
import com.quararex.pay.R;

final class SpmTabClickListener implements DialogInterface.OnClickListener {
    
    /**
     * Always true, so onClick always opens SpmActivity.
     */
    final boolean shouldOpenSpm = true;
    final Activity activity;
    
    SpmTabClickListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        if (this.shouldOpenSpm) {
            Intent i = new Intent();
            MyApplication contextCurrent = (MyApplication) activity.getApplication();
            // Records the first radio button as the current tab before SpmActivity starts.
            contextCurrent.putObject("KEY_S_CONTEXT_CURRENT_TAB",
                    R.id.radio_button0);
            i.setClassName(this.activity, SpmActivity.class.getName());
            this.activity.startActivity(i);
        }
        // cancel() also fires the dialog's cancel listener, unlike dismiss().
        di.cancel();
    }
}
