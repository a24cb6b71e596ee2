/*
 * Requests the current user's unpaid bills from the server by sending the last-login ptid, and
 * shows the activity's progress bar before the call. The reply goes to a BillLoadCallback that is
 * given both this loader, through which it can reach the stored list, and the caller's callback.
 */
package com.elnerel.spm.activity.billcenter;

import android.content.Context;
import android.os.Bundle;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.MyApplication;
import com.elnerel.spm.login.ContextHolder;
import com.elnerel.spm.login.ResponseCallback;
import com.elnerel.spm.network.CallbackRequest;
import com.elnerel.spm.util.PrefUtil;

import java.util.List;

public final class UnpayBillLoader extends ContextHolder {
    /**
     * Points at the most recently constructed loader.
     */
    private static UnpayBillLoader instance = null;
    List bills;

    public UnpayBillLoader(Context context) {
        super(context);
        instance = this;
    }

    /**
     * The context passed to the constructor must be a BaseSpmActivity, since it is cast to one to
     * show the progress bar.
     */
    public final void load(List bills, ResponseCallback callback) {
        this.bills = bills;
        // An empty ptid is sent if no login has been saved.
        String ptid = PrefUtil.getGlobalSetting("LAST_LOGIN_PTID", "");
        String url = (new StringBuilder()).append(MyApplication.getInstance().getHost()).append("/nlauth/sdm/getunpaybills.htm").toString();
        Bundle params = new Bundle();
        params.putString("ptid", ptid);
        ((BaseSpmActivity)context).showProgressBar();
        (new CallbackRequest()).execute(url, params, new BillLoadCallback(this, callback));
    }
}
