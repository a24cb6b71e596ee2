/*
 * Click handler that launches the external Zcjb app when a version code for its package is found,
 * and otherwise shows a dialog offering the download. The two buttons are handled by
 * ZcjbDownloadListener and ZcjbCancelListener.
 */
package com.elnerel.spm.menu;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.quararex.pay.R;
import com.elnerel.spm.util.AccountSwitchHelper;

final class ZcjbListener implements View.OnClickListener {
    final ZcjbItem item;

    ZcjbListener(ZcjbItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Launch the app if it is installed, otherwise offer to download it
        if (AccountSwitchHelper.getVersionCode(item.context, "com.quararex.fund") >= 0) {
            // Only a version code of zero or more reaches this branch; a negative value shows the
            // dialog instead.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // The component is given explicitly by package and loading activity, so both names
            // must match the installed app for the launch to find it.
            intent.setComponent(new ComponentName("com.quararex.fund", "com.quararex.fund.module.LoadingActivity"));
            item.context.startActivity(intent);
        } else {
            // The dialog reuses the menu title string and, unlike the Yxcz dialog, shows the
            // description with no size suffix.
            new AlertDialog.Builder(item.context).setTitle(R.string.txt_menu_27).setMessage(item.context.getResources().getString(R.string.downloadZCJBDesc)).setPositiveButton(R.string.download, new ZcjbDownloadListener(item))
                    .setNegativeButton(R.string.cancel, new ZcjbCancelListener(item)).create().show();
        }
    }

}
