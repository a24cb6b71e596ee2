/*
 * On each click of the confirm button, builds a fresh PaymentTask from the confirming activity's
 * order helper, account and handler, then runs it with the order amount as the only argument.
 */
package com.elnerel.spm.activity.publicservice;

import android.view.View;

import com.elnerel.spm.activity.publicservice.task.PaymentTask;

import java.math.BigDecimal;

final class ConfirmClickListener implements View.OnClickListener {
	final OrderConfirmActivity activity;
	
	ConfirmClickListener(OrderConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		PaymentTask payTask = new PaymentTask();
		payTask.setActivity(activity);
		payTask.setOrderInfo(activity.orderHelper);
		payTask.setFormInfo(activity.orderConfirm.getAccount());
		payTask.setHandler(activity.handler);
		payTask.execute(new BigDecimal[] { activity.orderInfo.getAmount() });
	}
	
}
