/*
 * Submit button of PpcCardActivity. Once validateInput passes, it builds the payment parameters,
 * shows a progress bar and sends them to the card-info endpoint. The reply goes to the activity's
 * default handler.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.os.Bundle;
import android.view.View;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.network.HandlerRequest;

final class PpcCardSubmitListener implements View.OnClickListener {
    final PpcCardActivity activity;

    PpcCardSubmitListener(PpcCardActivity ppcCardactivity) {
        activity = ppcCardactivity;
    }

    public final void onClick(View view) {
        if (PpcCardActivity.validateInput(activity)) {
            android.os.Bundle bundle = activity.buildPayParams();
            RechargeFormVo rechargeformvo = new RechargeFormVo();
            HandlerRequest handlerrequest = new HandlerRequest();
            activity.showProgressBar();
            // This request passes 1 as the second argument, where the account lookups in this
            // package pass 0.
            handlerrequest.execute((new StringBuilder())
                    .append(activity.host).append(ApiPaths.sftCardInfo)
                    .toString(), 1, bundle, activity.getHeader(),
                    activity.getDefaultHandler());
        }
    }
}
