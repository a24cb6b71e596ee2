/*
 * A tab host that embeds the collection and payment screens as child activities inside one
 * container, switching between them with two radio buttons. showActivity starts a child under its
 * class name only once through LocalActivityManager, then re-attaches that child's window decor
 * view. Because the child is reused, its entries survive tab switches. Each radio click runs a
 * login flow before switching, and the nav buttons either go home or close the group.
 */
package com.elnerel.spm.activity.barcode.group;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.barcode.collection.BarcodeCollectionActivity;
import com.elnerel.spm.activity.barcode.payment.BarcodePaymentHomeActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.quararex.pay.R;

/**
 * 发启当面付，点出本界面
 * <br/>
 * 第一次显示 当面收款
 */
public class BarcodeGroupActivity extends ActivityGroup implements
		View.OnClickListener {
	/**
	 * Filled lazily on the first showActivity call.
	 */
	private LocalActivityManager activityManager = null;
	private RadioButton rbCollection;
	private RadioButton rbPay;
	private LinearLayout viewContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_payment_group);
		rbCollection = (RadioButton) findViewById(R.id.rb_collection);
		rbPay = (RadioButton) findViewById(R.id.rb_pay);
		viewContainer = (LinearLayout) findViewById(R.id.view_container);
		TextView tvTitle = (TextView) super.findViewById(R.id.tvTitle);
		tvTitle.setText("当面付");

		rbCollection.setOnClickListener(this);
		rbPay.setOnClickListener(this);
		// 第一次显示当面收款
		showActivity(BarcodeCollectionActivity.class.getName(),
				BarcodeCollectionActivity.class);
	}

	private void showActivity(String id, Class cls) {

		if (activityManager == null) {
			activityManager = getLocalActivityManager();
		}
		// 清空视图
		viewContainer.removeAllViews();
		// A second tap on the same tab finds the existing child and only re-attaches its view.
		if (activityManager.getActivity(id) == null) {
			Intent intent = new Intent(BarcodeGroupActivity.this, cls)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activityManager.startActivity(id, intent);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		viewContainer.addView(activityManager.getActivity(id).getWindow()
				.getDecorView(), params);

	}

	@Override
	public void onClick(View view) {
		// 登录
		new LoginFlow(BarcodeGroupActivity.this).login(true);
		// The switch runs right after login(true) returns, whatever the login flow then does.
		switch (view.getId()) {
		case R.id.rb_collection:
			showActivity(BarcodeCollectionActivity.class.getName(),
					BarcodeCollectionActivity.class);
			break;
		case R.id.rb_pay:
			showActivity(BarcodePaymentHomeActivity.class.getName(),
					BarcodePaymentHomeActivity.class);
			break;
		default:
			break;
		}
	}

	public void onNavButtonClick(View v) {
		switch (v.getId()) {
		case R.id.btnHome:// 首页
			Intent intent = new Intent();
			// FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing SpmActivity in the task,
			// and finish then removes this group.
			intent.setClassName(this, SpmActivity.class.getName());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.btnBack:// 返回
			finish();
			break;
		}
	}

}
