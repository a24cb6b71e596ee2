package com.zaltedex.smk;

import android.os.AsyncTask;

import com.elnerel.spm.util.ConfigManager;

import org.json.JSONObject;

final class VersionCheckTask extends AsyncTask<Void, Void, String>
{
  final PluginInstaller installer;

  VersionCheckTask(PluginInstaller paramPluginInstaller)
  {
    this.installer = paramPluginInstaller;
  }

  private String fetchDownloadUrl()
  {
    String localObject;
    try
    {
      String str = PluginInstaller.readUrl(ConfigManager.getInstance(this.installer.context).getProperties()
        .getProperty("smk.version.url", "http://updates.example/android/version.json"));
      localObject = new JSONObject(str).getString("url-release");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localObject = null;
    }
    return localObject;
  }

  protected final String doInBackground(Void... paramVarArgs)
  {
    return fetchDownloadUrl();
  }

  protected final void onPostExecute(String paramString)
  {
    PluginInstaller.dismissProgressDialog(this.installer);
    if (paramString == null)
      PluginInstaller.showInstallFailedDialog(this.installer);
    else
      new DownloadTask(this.installer).execute(new String[] { paramString });
  }

  protected final void onPreExecute()
  {
    this.installer.progressDialog = PluginInstaller.showProgressDialog(this.installer, "正在检测安全支付服务版本");
  }
}
