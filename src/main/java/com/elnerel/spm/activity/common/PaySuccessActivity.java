/*
 * Shows a payment-success screen whose app title, heading, subheading and body can each be
 * overridden by an intent extra named by the constants. The OK button is handled by
 * PaySuccessReturnClickListener.
 */
package com.elnerel.spm.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.quararex.pay.R;

public class PaySuccessActivity extends BaseSpmActivity
{
	/**
	 * Extra keys read in onCreate; callers must use these exact strings.
	 */
	public static final String APP_TITLE = "app_title";
	public static final String CONTENT = "content";
	public static final String SUB_TITLE = "subTitle";
	public static final String TITLE = "title";
	private Button okButton;
	private TextView titleView;
	private TextView subTitleView;
	private TextView contentView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pay_success);
        // The resource title is the default and is replaced below only when the "app_title" extra
        // is present.
        this.setActivityTitle(this.getResources().getString(R.string.pay_success_title));
		this.okButton = (Button)this.findViewById(R.id.okButton);
		this.titleView = (TextView)this.findViewById(R.id.titleView);
		this.subTitleView = (TextView)this.findViewById(R.id.subTitleView);
		this.contentView = (TextView)this.findViewById(R.id.contentView);
		this.okButton.setOnClickListener(new PaySuccessReturnClickListener(this));
		Intent intent = this.getIntent();
		String appTitle = intent.getStringExtra("app_title");
		String title = intent.getStringExtra("title");
		String subTitle = intent.getStringExtra("subTitle");
		String content = intent.getStringExtra("content");
		if(appTitle != null)
		{
			this.setActivityTitle(appTitle);
		}

		// Each view is written only for a non-null extra, so a missing extra leaves the layout's
		// own text.
		if(title != null)
		{
			this.titleView.setText(title);
		}

		if(subTitle != null)
		{
			this.subTitleView.setText(subTitle);
		}

		if(content != null)
		{
			this.contentView.setText(content);
		}

	}
}
