package com.zaltedex.smk;

import android.content.DialogInterface;

/**
 * Negative button of the install prompt; closing it takes no further action.
 */
final class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final PluginInstaller installer;

  CancelClickListener(PluginInstaller installer)
  {
    this.installer = installer;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
