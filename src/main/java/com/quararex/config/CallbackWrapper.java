package com.quararex.config;

import com.quararex.config.sdk.callback.AuthCallback;

public final class CallbackWrapper
  implements AuthCallback
{
  private AuthCallback delegate;

  public CallbackWrapper(AuthCallback delegate)
  {
    if ((delegate instanceof CallbackWrapper))
    {
      this.delegate = ((CallbackWrapper)delegate).delegate;
      return;
    }
    this.delegate = delegate;
  }

  @Override
  public final void onCallBack(int code, String message, String sessionId, String shwoId)
  {
    AutoTestSender.report(AutoTestSender.CALLBACK_CATEGORY, AutoTestSender.CALLBACK_EVENT, new String[] { AutoTestSender.CODE_KEY, "message", "sessionId" }, new Object[] { Integer.valueOf(code), message, shwoId });
    this.delegate.onCallBack(code, message, sessionId, shwoId);
  }
}
