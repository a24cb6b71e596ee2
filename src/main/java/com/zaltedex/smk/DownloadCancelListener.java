package com.zaltedex.smk;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DownloadCancelListener
  implements DialogInterface.OnCancelListener
{
  final DownloadTask task;

  DownloadCancelListener(DownloadTask paramDownloadTask)
  {
    this.task = paramDownloadTask;
  }

  public final void onCancel(DialogInterface paramDialogInterface)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.task.installer.context);
    localBuilder.setTitle("提示");
    localBuilder.setMessage("确认取消下载安装包吗？");
    localBuilder.setPositiveButton("确认", new ConfirmCancelListener(this));
    localBuilder.setNegativeButton("取消", new ResumeClickListener(this));
    localBuilder.show();
  }
}
