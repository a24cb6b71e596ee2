package com.zaltedex.smk;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Runs when the progress dialog is cancelled and asks the user to confirm.
 */
final class DownloadCancelListener
  implements DialogInterface.OnCancelListener
{
  final DownloadTask task;

  DownloadCancelListener(DownloadTask task)
  {
    this.task = task;
  }

  public final void onCancel(DialogInterface dialog)
  {
    // The download keeps running while this question is open, because the flag is not set until
    // the user confirms.
    AlertDialog.Builder builder = new AlertDialog.Builder(this.task.installer.context);
    builder.setTitle("提示");
    builder.setMessage("确认取消下载安装包吗？");
    builder.setPositiveButton("确认", new ConfirmCancelListener(this));
    builder.setNegativeButton("取消", new ResumeClickListener(this));
    builder.show();
  }
}
