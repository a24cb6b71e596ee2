package com.zaltedex.smk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Process-wide installer that checks for the plugin package and downloads it.
 */
public final class PluginInstaller
{
  private static PluginInstaller instance;
  private static Object lock = new Object();
  boolean cancelled = false;
  Context context;
  ProgressDialog progressDialog = null;

  private PluginInstaller(Context context)
  {
    this.context = context;
  }

  /**
   * Creates the instance once. Each later call replaces context, so dialogs use the most recent
   * caller's context.
   */
  public static PluginInstaller getInstance(Context context)
  {
    if (instance == null)
    {
      synchronized (lock)
      {
        if (instance == null)
          instance = new PluginInstaller(context);
      }
    }
    else
    {
      synchronized (lock)
      {
        instance.context = context;
      }
    }
    return instance;
  }

  /**
   * Returns true only when the package is installed with versionCode above 0.
   */
  public final boolean isPluginInstalled()
  {
    Iterator<PackageInfo> iterator = this.context.getPackageManager().getInstalledPackages(0).iterator();
    int i = -1;
    while (iterator.hasNext())
    {
      PackageInfo packageInfo = iterator.next();
      if ("com.zaltedex.smk.plugin".equals(packageInfo.packageName))
      {
        i = packageInfo.versionCode;
        break;
      }
    }
    // plugin not found: look up the latest release and offer to install it
    if (i == -1)
      new VersionCheckTask(this).execute(new Void[0]);
    return i > 0;
  }

  final int downloadApk(String url)
    throws IOException
  {
    // Clears any earlier cancel so it cannot stop this download.
    this.cancelled = false;
    URLConnection connection = new URL(url).openConnection();
    if (connection == null)
      throw new IOException();
    // This is -1 when the server sends no length.
    int i = connection.getContentLength();
    this.progressDialog.setMax(i);
    int j = 0;
    byte[] arrayOfByte = new byte[1024];
    InputStream inputStream = connection.getInputStream();
    // Always the same cache file, overwritten by each download.
    File apkFile = new File(this.context.getCacheDir(), "temp.apk");
    if (!apkFile.exists())
      apkFile.createNewFile();
    // Mode 644 lets other apps read the file.
    Runtime.getRuntime().exec("chmod 644 " + apkFile.getAbsolutePath());
    FileOutputStream outputStream = new FileOutputStream(apkFile);
    try
    {
      // Progress counts bytes, e.g. three full reads give 3072.
      while (true)
      {
        int k = inputStream.read(arrayOfByte, 0, 1024);
        if (k <= 0)
          break;
        // Checked after a read, so at most one 1024-byte chunk is read after cancelling.
        if (this.cancelled)
        {
          return -1;
        }
        outputStream.write(arrayOfByte, 0, k);
        j += k;
        this.progressDialog.setProgress(j);
      }
      outputStream.flush();
      return 1;
    }
    catch (Exception e)
    {
      // Only errors inside the loop give 0. Earlier IOExceptions reach the caller.
      return 0;
    }
    finally
    {
      // Runs on every return, including -1.
      inputStream.close();
      outputStream.close();
    }
  }

  /**
   * A spinner the user cannot dismiss; the caller stores and later dismisses it.
   */
  static ProgressDialog showProgressDialog(PluginInstaller installer, CharSequence message)
  {
    ProgressDialog dialog = new ProgressDialog(installer.context);
    dialog.setMessage(message);
    dialog.setCancelable(false);
    dialog.show();
    return dialog;
  }

  /**
   * Reads the whole body byte by byte and decodes it with the default charset.
   */
  static String readUrl(String url)
    throws IOException
  {
    InputStream inputStream = new URL(url).openConnection().getInputStream();
    BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);
    ByteArrayBuffer buffer = new ByteArrayBuffer(50);
    while (true)
    {
      int i = bufferedStream.read();
      if (i == -1)
        return new String(buffer.toByteArray());
      buffer.append((byte)i);
    }
  }

  /**
   * Clearing the field makes repeated calls do nothing. Exceptions from dismiss are printed and
   * ignored.
   */
  static void dismissProgressDialog(PluginInstaller installer)
  {
    try
    {
      if (installer.progressDialog != null)
      {
        installer.progressDialog.dismiss();
        installer.progressDialog = null;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  static void showInstallFailedDialog(PluginInstaller installer)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(installer.context);
    builder.setTitle("提示");
    builder.setMessage("安装星桥安全支付服务失败,请检查手机联网状态是否良好");
    builder.setPositiveButton("关闭", null);
    builder.show();
  }

  static void showInstallPromptDialog(PluginInstaller installer)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(installer.context);
    builder.setTitle("安装提示");
    builder.setMessage("为保证您的交易安全，需要您安装星桥安全支付服务，才能进行付款。\n\n点击确定，立即安装。");
    builder.setPositiveButton("确定", new InstallClickListener(installer));
    builder.setNegativeButton("取消", new CancelClickListener(installer));
    builder.show();
  }
}
