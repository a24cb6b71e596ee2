/*
 * Loads a captcha image off the main thread. Before it runs, it hides the image and shows the
 * progress view. The background step calls the activity's download method, and afterwards it shows
 * the bitmap, or a toast if the bitmap is null.
 */
package com.elnerel.spm.activity.login;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

final class LoginCaptchaTask extends AsyncTask
{

	final LoginActivity activity;

	LoginCaptchaTask(LoginActivity loginactivity)
	{
		activity = loginactivity;
	}

	@Override
	protected final Object doInBackground(Object aobj[])
	{
		return activity.downloadAuthImage();
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		Bitmap bitmap = (Bitmap) obj;
		if (bitmap != null)
			activity.authCodeImage.setImageBitmap(bitmap);
		else
			Toast.makeText(activity, "\u9A8C\u8BC1\u7801\u83B7\u53D6\u5931\u8D25!", 0).show();
		// 0 is View.VISIBLE and 8 is View.GONE, so the image view comes back even when loading
		// failed; in that case it still shows its previous bitmap.
		activity.authCodeImage.setVisibility(0);
		activity.authCodeProgress.setVisibility(8);
	}

	@Override
	protected final void onPreExecute()
	{
		activity.authCodeImage.setVisibility(8);
		activity.authCodeProgress.setVisibility(0);
	}
}
