/*
 * Shows the purchase-rules agreement screen by setting the header title and loading a bundled HTML
 * page from the app's assets into the WebView.
 */
package com.elnerel.spm.activity.lottery;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.quararex.pay.R;

public class AgreementActivity extends BaseSpmActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cp_personal_agreement);
		((TextView) findViewById(R.id.tvTitle)).setText("电话短信代购规则");
		((WebView)findViewById(R.id.wvAgreement)).loadUrl("file:///android_asset/cp_agreement.html");
	}
}
