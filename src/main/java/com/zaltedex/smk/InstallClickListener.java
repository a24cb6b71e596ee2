package com.zaltedex.smk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class InstallClickListener
  implements DialogInterface.OnClickListener
{
  final PluginInstaller installer;

  InstallClickListener(PluginInstaller paramPluginInstaller)
  {
    this.installer = paramPluginInstaller;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    File localFile = new File(this.installer.context.getCacheDir(), "temp.apk");
    Intent localIntent = new Intent("android.intent.action.VIEW");
    localIntent.setDataAndType(Uri.fromFile(localFile), "application/vnd.android.package-archive");
    this.installer.context.startActivity(localIntent);
  }
}
