package com.zaltedex.smk;

import android.content.DialogInterface;

final class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final PluginInstaller installer;

  CancelClickListener(PluginInstaller paramPluginInstaller)
  {
    this.installer = paramPluginInstaller;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
