/*
 * Base AsyncTask for the public-service screens: subclasses compute a TaskResult in
 * doInBackground, and onPostExecute routes it. An error result clears the view through onEmpty and
 * shows an exception dialog whose dismissal may force a re-login. A value goes to onSuccess, and a
 * null result goes to onEmpty. setActivity, setOrderInfo and setFormInfo must be called before
 * execute, since the callbacks and background steps read these fields.
 */
package com.elnerel.spm.activity.publicservice.task;

import android.os.AsyncTask;
import android.os.Bundle;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.activity.publicservice.DialogUtils;
import com.elnerel.spm.activity.publicservice.PublicServiceActivity;
import com.elnerel.spm.activity.publicservice.PublicServiceManager;
import com.elnerel.spm.activity.publicservice.ServiceAccount;
import com.elnerel.spm.activity.publicservice.ServiceException;
import com.elnerel.spm.activity.publicservice.ServiceType;
import com.elnerel.spm.activity.publicservice.TaskResult;

/**
 * 
 * 服务Task
 * 
 */
public abstract class ServiceTask extends AsyncTask 
{
	/** 是否显示进度条 */
	protected boolean showProgress = true;
	
	/** 父Activity */
	protected BaseSpmActivity activity;
	
	/** 服务管理 */
	protected PublicServiceManager orderInfo;
	
	/** 帐号信息 */
	protected ServiceAccount formInfo;
	
	/**
	 * 启动服务
	 * 
	 * @param activity 活动
	 * @param service 服务
	 * @param message 标题
	 */
	public static void launchService(BaseSpmActivity activity,
			ServiceType service, String message) 
		{
		// Opens PublicServiceActivity through the login flow, passing the service and the title in
		// the bundle under publicService and title.
		Bundle bundle = new Bundle();
		bundle.putSerializable("publicService", service);
		bundle.putString("title", message);
		
		LoginFlow flow = new LoginFlow(activity);
		flow.startLoginActivity(
				PublicServiceActivity.class.getName(),
				false, 
				bundle);
	}
	
	/**
	 * 结果为空
	 */
	protected void onEmpty()
	{
		// By default empty is treated like cancelled: the progress bar is hidden and nothing else
		// changes.
		onCancelled();
	}
	
	/**
	 * 设置活动
	 * 
	 * @param activity 活动
	 */
	public final void setActivity(BaseSpmActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * 设置帐号信息
	 * 
	 * @param formInfo 帐号信息
	 */
	public final void setFormInfo(ServiceAccount formInfo)
	{
		this.formInfo = formInfo;
	}
	
	/**
	 * 设置服务管理
	 * 
	 * @param orderInfo 服务管理
	 */
	public final void setOrderInfo(PublicServiceManager orderInfo)
	{
		this.orderInfo = orderInfo;
	}
	
	/**
	 * 执行正常
	 * 
	 * @param value 执行结果
	 */
	protected abstract void onSuccess(Object value);
	
	@Override
	protected void onCancelled() 
	{
		activity.hideProgressBar();
	}
	
	@Override
	protected void onPostExecute(Object result) 
	{
		TaskResult taskResult = (TaskResult) result;

		// 执行失败
		if (taskResult != null)
		{
			
			// getException must be a ServiceException for this cast; onEmpty runs before the
			// dialog, so the view is already cleared while the message shows.
			if(taskResult.getException() != null)
			{
				// 获取异常
				ServiceException authError = 
						(ServiceException)taskResult.getException();
				
				// 清空显示
				onEmpty();
				
				// 显示对话框
				DialogUtils.createExceptionDialog(activity, authError)
						.setOnDismissListener(new AuthErrorDismissListener(this, authError));
			}
			else if(taskResult.getValue() != null)
			{
				// Subclasses that set showProgress to false skip this hide. A result holding
				// neither a value nor an exception matches neither branch and triggers no
				// callback.
				if (showProgress)
				{
					activity.hideProgressBar();
				}
				
				onSuccess(taskResult.getValue());
			}
		} 
		else 
		{
			onEmpty();
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		// The bar is shown whatever showProgress holds.
		activity.showProgressBar();
	}
}
