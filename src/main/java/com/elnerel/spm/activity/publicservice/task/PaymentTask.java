/*
 * Fetches a prepay URL for an amount and opens it through H5WebViewLauncher. A non-null URL
 * reaches onSuccess. A null URL makes the result null, so ServiceTask calls onEmpty, which hides
 * the progress bar and shows a payment-failure message.
 */
package com.elnerel.spm.activity.publicservice.task;

import android.os.Handler;

import com.elnerel.spm.activity.html5pay.H5WebViewLauncher;
import com.elnerel.spm.activity.publicservice.DialogUtils;
import com.elnerel.spm.activity.publicservice.ServiceException;
import com.elnerel.spm.activity.publicservice.TaskResult;
import com.quararex.pay.R;

import java.math.BigDecimal;

/**
 * 
 * 支付Task
 * 
 */
public final class PaymentTask extends ServiceTask
{
	
	/** 句柄 */
	private Handler handler;
	
	/**
	 * 支付地址
	 * 
	 * @param params 参数
	 * @return 支付地址
	 */
	private TaskResult fetchPayUrl(final BigDecimal... params) 
	{
		// Only params[0] is read; String.valueOf uses BigDecimal.toString, so an amount of 12.50
		// is sent as 12.50 with its scale kept.
		try
		{
			// 获取支付地址
			String url = orderInfo.getPrePayUrl(
					String.valueOf(params[0]), formInfo.getAccessToken(), formInfo.getPublicService());
			
			// 有支付地址
			if (url != null) 
			{
				return new TaskResult(url);
			} 
			
			return null;
		}
		catch(ServiceException ex)
		{
			return new TaskResult(ex);
		}
	}

	@Override
	protected void onEmpty()
	{
		super.onEmpty();
		
		// 显示支付结果
		DialogUtils.createMessageDialog(activity, activity.getString(R.string.pay_failure));
	}
	
	/**
	 * 设置句柄
	 * 
	 * @param handler 句柄
	 */
	public final void setHandler(final Handler handler)
	{
		this.handler = handler;
	}
	
	@Override
	protected final void onSuccess(final Object object)
	{
		String url = (String)object;
		
		// 有支付地址
		if(url != null)
		{
			H5WebViewLauncher.startH5WebView(activity, "网关支付", url);
						
		}
		
	}
	
	@Override
	protected final Object doInBackground(Object[] args)
	{
		// The cast requires execute to receive an actual BigDecimal array.
		return this.fetchPayUrl((BigDecimal[])args);
	}
}
