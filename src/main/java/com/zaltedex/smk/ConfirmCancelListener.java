package com.zaltedex.smk;

import android.content.DialogInterface;

final class ConfirmCancelListener
  implements DialogInterface.OnClickListener
{
  final DownloadCancelListener cancelListener;

  ConfirmCancelListener(DownloadCancelListener paramDownloadCancelListener)
  {
    this.cancelListener = paramDownloadCancelListener;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.cancelListener.task.installer.cancelled = true;
  }
}
