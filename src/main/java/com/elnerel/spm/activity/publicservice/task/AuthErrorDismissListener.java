/*
 * Handles the closing of the error dialog that ServiceTask shows. The branch runs only when an
 * AuthenticationException is found below the top of the exception's cause chain, that is, when
 * indexOfThrowable returns an index above 0. It then logs out, restarts the task's service through
 * the login flow with an empty title, and finishes the current activity; other errors change
 * nothing.
 */
package com.elnerel.spm.activity.publicservice.task;

import android.content.DialogInterface;

import com.elnerel.spm.activity.publicservice.ServiceException;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.http.auth.AuthenticationException;

final class AuthErrorDismissListener implements DialogInterface.OnDismissListener
{
	
	final ServiceTask parentTask;
	final ServiceException authError;
	AuthErrorDismissListener(
			ServiceTask serviceTask, 
			ServiceException caughtException)
	{
		this.parentTask = serviceTask;
		this.authError = caughtException;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) 
	{
		// 认证失败
		if (ExceptionUtils.indexOfThrowable(authError, AuthenticationException.class) > 0) 
		{
			// 注销并重新登录
			parentTask.activity.getMyApplication().logout();
			ServiceTask.launchService(
					parentTask.activity,
					parentTask.formInfo.getPublicService(), "");
			
			parentTask.activity.finish();
		} 
	}
}
