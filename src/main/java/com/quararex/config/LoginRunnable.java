/*
 * Starts a login attempt after loading config. When saved login info exists, it runs a
 * NetworkCheckTask with a FastLoginCallback built with 1. Otherwise it sends the stored login
 * error code and its message straight to a FastLoginCallback built with 2.
 */
package com.quararex.config;

import android.content.Context;

import com.quararex.config.common.ErrorMessages;

public final class LoginRunnable
  implements Runnable
{
  final Context context;
  /**
   * debug, secure and retry are fixed values handed unchanged to each FastLoginCallback, and
   * secure also to NetworkCheckTask.
   */
  final boolean debug = true;
  final CallbackWrapper callback;
  final boolean secure = true;
  final boolean retry = false;
  final String data;

  public LoginRunnable(Context context, CallbackWrapper callback, String data)
  {
    this.context = context;
    this.callback = callback;
    this.data = data;
  }

  @Override
  public final void run()
  {
    ConfigStore.loadConfig(this.context);
    if (LoginProgress.hasLoginInfo(this.context))
    {
      FastLoginCallback fastLoginCallback = new FastLoginCallback(this.debug, this.callback, 1, this.context, this.secure, this.retry, this.data);
      new NetworkCheckTask(this.context, this.secure, fastLoginCallback, this.data).execute(new String[0]);
      // Returning here keeps the error path from also firing, so each run reaches just one of the
      // two callbacks.
      return;
    }
    int errorCode = LoginProgress.getLoginErrorCode(this.context);
    FastLoginCallback failureCallback = new FastLoginCallback(this.debug, this.callback, 2, this.context, this.secure, this.retry, this.data);
    failureCallback.onCallBack(errorCode, ErrorMessages.getMessage(errorCode), null, null);
  }
}
