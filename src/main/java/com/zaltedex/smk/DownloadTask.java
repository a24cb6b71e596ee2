package com.zaltedex.smk;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Downloads the plugin package and then shows the outcome.
 */
final class DownloadTask extends AsyncTask<String, Integer, Integer>
{
  final PluginInstaller installer;

  DownloadTask(PluginInstaller installer)
  {
    this.installer = installer;
  }

  /**
   * Only urls[0] is used. Any exception, including an empty array or failing to open the
   * connection, becomes result 0.
   */
  private Integer download(String[] urls)
  {
    try
    {
      Integer result = Integer.valueOf(this.installer.downloadApk(urls[0]));
      return result;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return Integer.valueOf(0);
    }
  }

  protected final Integer doInBackground(String... urls)
  {
    return download(urls);
  }

  protected final void onPostExecute(Integer result)
  {
    // The dialog is dismissed before any outcome dialog is shown.
    PluginInstaller.dismissProgressDialog(this.installer);
    // -1: cancelled by the user, 0: failed, 1: downloaded
    switch (result.intValue())
    {
    case -1:
      Toast.makeText(this.installer.context, "下载已取消", 0).show();
      break;
    case 0:
      PluginInstaller.showInstallFailedDialog(this.installer);
      break;
    case 1:
      PluginInstaller.showInstallPromptDialog(this.installer);
      break;
    // Any other value is treated as a failure.
    default:
      PluginInstaller.showInstallFailedDialog(this.installer);
      break;
    }
  }

  /**
   * Runs on the UI thread before doInBackground, so progressDialog exists when downloadApk calls
   * setMax.
   */
  protected final void onPreExecute()
  {
    this.installer.progressDialog = new ProgressDialog(this.installer.context);
    // 1 is ProgressDialog.STYLE_HORIZONTAL, so a byte count can be shown against the maximum.
    this.installer.progressDialog.setProgressStyle(1);
    this.installer.progressDialog.setOnCancelListener(new DownloadCancelListener(this));
    // Cancellable, so the back key goes to DownloadCancelListener.
    this.installer.progressDialog.setCancelable(true);
    this.installer.progressDialog.setTitle("下载安装包");
    this.installer.progressDialog.show();
  }

  protected final void onProgressUpdate(Integer... values)
  {
    this.installer.progressDialog.setProgress(values[0].intValue());
  }
}
