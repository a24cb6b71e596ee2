/*
 * One-shot broadcast receiver. On the first broadcast it unregisters itself and ends the owner's
 * wait through stopWaiting. It stores non-blank data for commands 1, 3 and 5 in static ConfigStore
 * fields, then passes the command and data to setStatus.
 */
package com.quararex.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CommandReceiver extends BroadcastReceiver
{
  final StatusBroadcaster owner;
  private StatusBroadcaster statusBroadcaster;

  public CommandReceiver(StatusBroadcaster owner, StatusBroadcaster statusBroadcaster)
  {
    this.owner = owner;
    this.statusBroadcaster = statusBroadcaster;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    try
    {
      // Unregistering first limits this receiver to a single broadcast; the
      // IllegalArgumentException for an already-unregistered receiver is ignored so handling still
      // goes on.
      context.unregisterReceiver(this);
    }
    catch (IllegalArgumentException e)
    {
    }
    StatusBroadcaster.stopWaiting(this.owner);
    // A missing command extra gives -1, which matches no case but is still passed to setStatus,
    // along with data that may be null.
    int command = intent.getIntExtra("key_command", -1);
    String data = intent.getStringExtra("key_data");
    Logger.debug("woa_app_status", "command : " + command + " data : " + data);
    if (StringUtils.isNotBlank(data))
    {
      switch (command)
      {
      case 1:
        ConfigStore.commandOneValue = data;
        break;
      case 3:
        ConfigStore.commandThreeValue = data;
        break;
      case 5:
        ConfigStore.commandFiveValue = data;
        break;
      default:
        break;
      }
    }
    this.statusBroadcaster.setStatus(command, data);
  }
}
