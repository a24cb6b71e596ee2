package com.zaltedex.smk;

import android.content.DialogInterface;

final class ConfirmCancelListener
  implements DialogInterface.OnClickListener
{
  final DownloadCancelListener cancelListener;

  ConfirmCancelListener(DownloadCancelListener cancelListener)
  {
    this.cancelListener = cancelListener;
  }

  /**
   * Downloading stops only at the next chunk, when downloadApk sees the flag and returns -1.
   */
  public final void onClick(DialogInterface dialog, int which)
  {
    this.cancelListener.task.installer.cancelled = true;
  }
}
