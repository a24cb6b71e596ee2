package com.zaltedex.smk;

import android.os.AsyncTask;

import com.elnerel.spm.util.ConfigManager;

import org.json.JSONObject;

/**
 * Looks up the release download URL, then starts DownloadTask.
 */
final class VersionCheckTask extends AsyncTask<Void, Void, String>
{
  final PluginInstaller installer;

  VersionCheckTask(PluginInstaller installer)
  {
    this.installer = installer;
  }

  private String fetchDownloadUrl()
  {
    String url;
    try
    {
      // Uses smk.version.url from config when set. The response must be JSON with a "url-release"
      // string.
      String str = PluginInstaller.readUrl(ConfigManager.getInstance(this.installer.context).getProperties()
        .getProperty("smk.version.url", "http://updates.example/android/version.json"));
      url = new JSONObject(str).getString("url-release");
    }
    catch (Exception e)
    {
      // Any network or JSON failure gives null, which shows the failure dialog.
      e.printStackTrace();
      url = null;
    }
    return url;
  }

  protected final String doInBackground(Void... params)
  {
    return fetchDownloadUrl();
  }

  protected final void onPostExecute(String url)
  {
    // Dismiss first, because DownloadTask overwrites progressDialog and this spinner would be left
    // showing.
    PluginInstaller.dismissProgressDialog(this.installer);
    if (url == null)
      PluginInstaller.showInstallFailedDialog(this.installer);
    else
      new DownloadTask(this.installer).execute(new String[] { url });
  }

  protected final void onPreExecute()
  {
    this.installer.progressDialog = PluginInstaller.showProgressDialog(this.installer, "正在检测安全支付服务版本");
  }
}
