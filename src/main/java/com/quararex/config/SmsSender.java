/*
 * Sends one text SMS and tracks its outcome. The constructor registers a SentSmsReceiver for
 * "SENT_SMS_ACTION", the broadcast the sent PendingIntent fires. The receiver then sets the result
 * to 0 on success or -10801016 on failure. resultCode stays -1 until a result arrives, and send
 * schedules SentSmsTask to run after five seconds.
 */
package com.quararex.config;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.gsm.SmsManager;

import java.util.Timer;
import java.util.TimerTask;

public final class SmsSender
{
  Context context;
  boolean active = true;
  private PendingIntent deliveryIntent;
  private PendingIntent sentIntent;
  private int resultCode = -1;
  private TimerTask timeoutTask = new SentSmsTask(this);

  public SmsSender(Context context)
  {
    this.context = context;
    this.sentIntent = PendingIntent.getBroadcast(context, 0, new Intent("SENT_SMS_ACTION"), 0);
    // The receiver must be registered before send, or the sent broadcast would arrive with nothing
    // listening and the result would stay -1.
    context.registerReceiver(new SentSmsReceiver(this, this), new IntentFilter("SENT_SMS_ACTION"));
  }

  public final void onSendSuccess()
  {
    this.resultCode = 0;
  }

  public final void onSendFailure()
  {
    this.resultCode = -10801016;
  }

  public final int getResultCode()
  {
    return this.resultCode;
  }

  public final void send(String phoneNumber, String message)
  {
    try
    {
      Logger.debug("SmsSender", "phone:" + phoneNumber + " ;data:" + message);
      SmsManager.getDefault().sendTextMessage(phoneNumber, null, message, this.sentIntent, this.deliveryIntent);
      // A TimerTask can be scheduled only once, so a second send on the same instance makes
      // schedule throw IllegalStateException.
      new Timer().schedule(this.timeoutTask, 5000L);
      return;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
}
