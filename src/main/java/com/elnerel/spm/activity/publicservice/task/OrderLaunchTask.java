/*
 * Queries the bills for an order detail and opens the matching screen. The background step asks
 * the service manager for bills using the detail's bank and channel values, status and items, plus
 * the account's service, bound phone and token. It returns an Intent that onSuccess starts, or
 * null when nothing is found, which ServiceTask handles as empty.
 */
package com.elnerel.spm.activity.publicservice.task;

import android.content.Intent;

import com.elnerel.spm.activity.publicservice.OrderConfirmActivity;
import com.elnerel.spm.activity.publicservice.OrderDetail;
import com.elnerel.spm.activity.publicservice.OrderListActivity;
import com.elnerel.spm.activity.publicservice.PayParam;
import com.elnerel.spm.activity.publicservice.ServiceException;
import com.elnerel.spm.activity.publicservice.TaskResult;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 订单初始化Task
 * 
 */
public class OrderLaunchTask extends ServiceTask
{
	/**
	 * 订单查询
	 * 
	 * @param orders 查询参数
	 * @return 订单列表
	 */
	private TaskResult queryOrders(
			OrderDetail... orders) 
	{
		try
		{
			List<PayParam> list = orderInfo.getBills(
					formInfo.getPublicService(),
					(String) orders[0].getBankMap().get("value"),
					(String) orders[0].getChannelMap().get("value"),
					formInfo.getBindedPhone(),
							orders[0].getStatus(),
							orders[0].getItems(),
							formInfo.getAccessToken());
			
			// 有订单
			if (list != null && !list.isEmpty()) 
			{
				
				// 启动列表
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.putExtra("orderConfirm", orders[0]);
								
				// Two or more bills open OrderListActivity with the whole array; exactly one opens
				// OrderConfirmActivity with that bill, which must be Serializable for the cast.
				// Either way the original detail travels under orderConfirm.
				if (list.size() > 1)
				{				
					intent.putExtra("orderList",
							(PayParam[])list.toArray(new PayParam[]{}));
					intent.setClass(activity, OrderListActivity.class);
				} 
				else if(list.size() == 1)
				{
					intent.putExtra("orderInfo", (Serializable) list.get(0));
					intent.setClass(activity, OrderConfirmActivity.class);
	             	
				}
				return new TaskResult(intent);
			}
			
			// No bills: a null result sends onPostExecute to onEmpty, which only hides the
			// progress bar.
			return null;
		}
		catch(ServiceException ex)
		{
			return new TaskResult(ex);
		}
	}
	
	@Override
	protected Object doInBackground(Object[] args) 
	{
		// The cast requires execute to receive an actual OrderDetail array; only its first element
		// is used.
		return this.queryOrders((OrderDetail[])args);
	}

	@Override
	protected final void onSuccess(Object object) 
	{
		Intent intent = (Intent)object;
		activity.startActivity(intent);
	}
}
