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

public final class PluginInstaller
{
  private static PluginInstaller instance;
  private static Object lock = new Object();
  boolean cancelled = false;
  Context context;
  ProgressDialog progressDialog = null;

  private PluginInstaller(Context paramContext)
  {
    this.context = paramContext;
  }

  public static PluginInstaller getInstance(Context paramContext)
  {
    if (instance == null)
    {
      synchronized (lock)
      {
        if (instance == null)
          instance = new PluginInstaller(paramContext);
      }
    }
    else
    {
      synchronized (lock)
      {
        instance.context = paramContext;
      }
    }
    return instance;
  }

  public final boolean isPluginInstalled()
  {
    Iterator<PackageInfo> localIterator = this.context.getPackageManager().getInstalledPackages(0).iterator();
    int i = -1;
    while (localIterator.hasNext())
    {
      PackageInfo localPackageInfo = localIterator.next();
      if ("com.zaltedex.smk.plugin".equals(localPackageInfo.packageName))
      {
        i = localPackageInfo.versionCode;
        break;
      }
    }
    // plugin not found: look up the latest release and offer to install it
    if (i == -1)
      new VersionCheckTask(this).execute(new Void[0]);
    return i > 0;
  }

  final int downloadApk(String paramString)
    throws IOException
  {
    this.cancelled = false;
    URLConnection localURLConnection = new URL(paramString).openConnection();
    if (localURLConnection == null)
      throw new IOException();
    int i = localURLConnection.getContentLength();
    this.progressDialog.setMax(i);
    int j = 0;
    byte[] arrayOfByte = new byte[1024];
    InputStream localInputStream = localURLConnection.getInputStream();
    File localFile = new File(this.context.getCacheDir(), "temp.apk");
    if (!localFile.exists())
      localFile.createNewFile();
    Runtime.getRuntime().exec("chmod 644 " + localFile.getAbsolutePath());
    FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
    try
    {
      while (true)
      {
        int k = localInputStream.read(arrayOfByte, 0, 1024);
        if (k <= 0)
          break;
        if (this.cancelled)
        {
          return -1;
        }
        localFileOutputStream.write(arrayOfByte, 0, k);
        j += k;
        this.progressDialog.setProgress(j);
      }
      localFileOutputStream.flush();
      return 1;
    }
    catch (Exception localException)
    {
      return 0;
    }
    finally
    {
      localInputStream.close();
      localFileOutputStream.close();
    }
  }

  static ProgressDialog showProgressDialog(PluginInstaller paramPluginInstaller, CharSequence paramCharSequence)
  {
    ProgressDialog localProgressDialog = new ProgressDialog(paramPluginInstaller.context);
    localProgressDialog.setMessage(paramCharSequence);
    localProgressDialog.setCancelable(false);
    localProgressDialog.show();
    return localProgressDialog;
  }

  static String readUrl(String paramString)
    throws IOException
  {
    InputStream localInputStream = new URL(paramString).openConnection().getInputStream();
    BufferedInputStream localBufferedInputStream = new BufferedInputStream(localInputStream);
    ByteArrayBuffer localByteArrayBuffer = new ByteArrayBuffer(50);
    while (true)
    {
      int i = localBufferedInputStream.read();
      if (i == -1)
        return new String(localByteArrayBuffer.toByteArray());
      localByteArrayBuffer.append((byte)i);
    }
  }

  static void dismissProgressDialog(PluginInstaller paramPluginInstaller)
  {
    try
    {
      if (paramPluginInstaller.progressDialog != null)
      {
        paramPluginInstaller.progressDialog.dismiss();
        paramPluginInstaller.progressDialog = null;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  static void showInstallFailedDialog(PluginInstaller paramPluginInstaller)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramPluginInstaller.context);
    localBuilder.setTitle("提示");
    localBuilder.setMessage("安装星桥安全支付服务失败,请检查手机联网状态是否良好");
    localBuilder.setPositiveButton("关闭", null);
    localBuilder.show();
  }

  static void showInstallPromptDialog(PluginInstaller paramPluginInstaller)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramPluginInstaller.context);
    localBuilder.setTitle("安装提示");
    localBuilder.setMessage("为保证您的交易安全，需要您安装星桥安全支付服务，才能进行付款。\n\n点击确定，立即安装。");
    localBuilder.setPositiveButton("确定", new InstallClickListener(paramPluginInstaller));
    localBuilder.setNegativeButton("取消", new CancelClickListener(paramPluginInstaller));
    localBuilder.show();
  }
}
