/*
 * Shows a web page in a WebView with JavaScript enabled. The address comes from the "url" extra,
 * and the title comes from the "title" extra or, when that is blank, from the app name.
 */
package com.elnerel.spm.activity.common;

import android.os.Bundle;
import android.webkit.WebView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

public class WebViewActivity extends BaseSpmActivity
{
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.webview);
		this.webView = (WebView)this.findViewById(R.id.commonWv);
		this.webView.getSettings().setJavaScriptEnabled(true);
		String url = this.getIntent().getStringExtra("url");
		String title = this.getIntent().getStringExtra("title");
		if(StringUtils.isNotBlank(title))
		{
			this.setActivityTitle(title);
		}
		else
		{
			this.setActivityTitle(this.getResources().getString(R.string.app_name));
		}

		// Exceptions thrown by loadUrl are printed rather than closing the screen.
		try
		{
			this.webView.loadUrl(url);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}
