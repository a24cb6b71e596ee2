/*
 * Menu entry for one public service, where the caller supplies the service type, service code,
 * icon and title instead of fixed resources, and the listener passes these on.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.elnerel.spm.activity.publicservice.ServiceType;

public final class PublicServiceItem extends MenuItem2 {
    final ServiceType service;
    /**
     * Not final, unlike service, and read by the listener only at click time, so the value current
     * then is used.
     */
    String serviceCode;

    public PublicServiceItem(Context context, ServiceType service, String serviceCode, int drawableRes, int titleRes) {
        super(context);
        this.service = service;
        this.serviceCode = serviceCode;
        this.iconRes = drawableRes;
        this.titleRes = titleRes;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return new PublicServiceItemListener(this);
    }
}
