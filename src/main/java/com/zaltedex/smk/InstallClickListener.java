package com.zaltedex.smk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class InstallClickListener
  implements DialogInterface.OnClickListener
{
  final PluginInstaller installer;

  InstallClickListener(PluginInstaller installer)
  {
    this.installer = installer;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    File apkFile = new File(this.installer.context.getCacheDir(), "temp.apk");
    Intent intent = new Intent("android.intent.action.VIEW");
    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
    this.installer.context.startActivity(intent);
  }
}
