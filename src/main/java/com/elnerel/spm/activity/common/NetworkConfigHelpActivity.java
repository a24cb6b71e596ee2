/*
 * Shows a help screen whose OK button is handled by NetworkConfigCloseClickListener. The title is
 * replaced by the "appTitle" intent extra when present; APP_TITLE holds that key.
 */
package com.elnerel.spm.activity.common;

import android.os.Bundle;
import android.widget.Button;

import com.elnerel.spm.BaseSpmActivity;
import com.quararex.pay.R;

public class NetworkConfigHelpActivity extends BaseSpmActivity
{
	public static final String APP_TITLE = "appTitle";
	private Button okButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.goto_netbank_helper);
		this.okButton = (Button)this.findViewById(R.id.okBtn);
		this.okButton.setOnClickListener(new NetworkConfigCloseClickListener(this));
		String appTitle = this.getIntent().getStringExtra("appTitle");
		// Without the extra, the title is left unchanged.
		if(appTitle != null)
		{
			this.setActivityTitle(appTitle);
		}

	}
}
