/*
 * Click handler that opens the external Yxcz app when a version code for its package is found, or
 * else shows a dialog offering to download it. The download and cancel buttons are handled by
 * YxczDownloadListener and YxczCancelListener.
 */
package com.elnerel.spm.menu;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.quararex.pay.R;
import com.elnerel.spm.util.AccountSwitchHelper;

final class YxczListener implements View.OnClickListener {
    final YxczItem item;

    YxczListener(YxczItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Launch the app if it is installed, otherwise offer to download it
        if (AccountSwitchHelper.getVersionCode(item.context, "com.elnerel.yxcz") >= 0) {
            // A version code of zero or more counts as installed; a negative result falls through
            // to the dialog.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // An explicit component names the package and its welcome activity, so the launch
            // depends on both names matching what is installed.
            intent.setComponent(new ComponentName("com.elnerel.yxcz", "com.elnerel.yxcz.WelcomeActivity"));
            item.context.startActivity(intent);
        } else {
            // The message is the localized description with a fixed size note appended, and the
            // title is the sndaYXCZ string.
            new AlertDialog.Builder(item.context).setTitle(R.string.sndaYXCZ).setMessage(item.context.getResources().getString(R.string.downloadYXCZDesc) + "(约2MB)").setPositiveButton(R.string.download, new YxczDownloadListener(item))
                    .setNegativeButton(R.string.cancel, new YxczCancelListener(item)).create().show();
        }
    }

}
