/*
 * Click handler that hands the hosting activity, the item's service type and its service code to
 * ServiceTask.launchService, with no main intent or login step here.
 */
package com.elnerel.spm.menu;

import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.publicservice.task.ServiceTask;

final class PublicServiceItemListener implements View.OnClickListener {

    final PublicServiceItem item;

    PublicServiceItemListener(PublicServiceItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ServiceTask.launchService((BaseSpmActivity) item.context, item.service, item.serviceCode);
    }
}
