/*
 * Wraps an AuthCallback so that each callback first sends its code, message and show id to
 * AutoTestSender.report, then passes all four arguments unchanged to the wrapped callback.
 */
package com.quararex.config;

import com.quararex.config.common.callback.AuthCallback;

public final class CallbackWrapper
  implements AuthCallback
{
  private AuthCallback delegate;

  public CallbackWrapper(AuthCallback delegate)
  {
    // Unwrapping an existing wrapper keeps the chain one level deep, so wrapping twice still
    // reports once per call.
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
    AutoTestSender.report(AutoTestSender.opName, AutoTestSender.callbackOp, new String[] { AutoTestSender.codeKey, "message", "sessionId" }, new Object[] { Integer.valueOf(code), message, shwoId });
    this.delegate.onCallBack(code, message, sessionId, shwoId);
  }
}
