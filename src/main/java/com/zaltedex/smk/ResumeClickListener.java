package com.zaltedex.smk;

import android.content.DialogInterface;

/**
 * Negative button of the cancel confirmation; it resumes showing progress.
 */
final class ResumeClickListener
  implements DialogInterface.OnClickListener
{
  final DownloadCancelListener cancelListener;

  ResumeClickListener(DownloadCancelListener cancelListener)
  {
    this.cancelListener = cancelListener;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // The download kept running, so the dialog shows bytes read so far.
    this.cancelListener.task.installer.cancelled = false;
    // Cancellable again, so the user can ask to stop later.
    this.cancelListener.task.installer.progressDialog.setCancelable(true);
    this.cancelListener.task.installer.progressDialog.setTitle("下载安装包");
    this.cancelListener.task.installer.progressDialog.show();
  }
}
