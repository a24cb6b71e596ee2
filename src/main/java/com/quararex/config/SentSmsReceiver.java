/*
 * One-shot receiver for the sent-SMS broadcast. It unregisters itself and clears the owner's
 * active flag. It then maps result code -1 (Activity.RESULT_OK) to onSendSuccess and any other
 * code to onSendFailure on the linked sender.
 */
package com.quararex.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SentSmsReceiver extends BroadcastReceiver
{
  final SmsSender owner;
  private SmsSender smsSender;

  public SentSmsReceiver(SmsSender owner, SmsSender smsSender)
  {
    this.owner = owner;
    this.smsSender = smsSender;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    try
    {
      context.unregisterReceiver(this);
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    this.owner.active = false;
    int resultCode = getResultCode();
    Logger.debug("SENT_SMS_ACTION", "result code : " + resultCode);
    switch (resultCode)
    {
    case -1:
      Logger.info("SmsSender", "send sms is success!");
      // With no linked sender, the outcome is only logged and no result is recorded.
      if (this.smsSender != null)
      {
        Logger.info("SmsSender", "send sms is ok!");
        this.smsSender.onSendSuccess();
      }
      break;
    default:
      if (this.smsSender != null)
        this.smsSender.onSendFailure();
      break;
    }
  }
}
