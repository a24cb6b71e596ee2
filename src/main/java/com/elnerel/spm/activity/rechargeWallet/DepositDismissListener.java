/*
 * Dialog button that closes DepositWalletByMiniPosActivity, whichever button index is reported.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.DialogInterface;

final class DepositDismissListener implements android.content.DialogInterface.OnClickListener {
    final DepositWalletByMiniPosActivity activity;

    DepositDismissListener(DepositWalletByMiniPosActivity depositwalletbyminiposactivity) {
        activity = depositwalletbyminiposactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.finish();
    }
}
