/*
 * Shows one order's details and fetches a QR-code payment URL for it. onCreate reads orderNo from
 * the intent and sends two requests at once, to orderInfo.htm and qrcodePay.htm, both with request
 * code 0 and the default handler. updateUi therefore tells the replies apart by whether the result
 * object holds qrcodePayUrl. The order reply fills amount, number, product, customer and time, and
 * the URL reply is kept in qrcodePayUrl. Back starts SpmActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.elnerel.spm.activity.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.network.HandlerRequest;
import com.quararex.pay.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class OrderDetailActivity extends BaseSpmActivity {
	private static final String TAG = OrderDetailActivity.class.toString();
	private TextView amountView;
	private TextView orderIdView;
	private TextView itemView;
	private TextView opponentView;
	private TextView timeView;
	private Button submitPayButton;
	/**
	 * transTime is parsed with the compact pattern and re-rendered with the dashed pattern for
	 * display.
	 */
	private SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	private SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private JSONObject orderInfo;
	private String orderNo;
	private String accountId;
	private boolean loaded = false;

	/**
	 * Called again in onResume, so orderNo and accountId follow the current intent and token; the
	 * requests already sent are not repeated.
	 */
	private void loadOrderParams() {
		orderNo = this.getIntent().getStringExtra("orderNo");
		accountId = getMyApplication().getTokenId();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.barcode_order_detail);
		loadOrderParams();
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setText("交易明细");

		amountView = (TextView) findViewById(R.id.order_amount);
		orderIdView = (TextView) findViewById(R.id.order_id);
		itemView = (TextView) findViewById(R.id.order_item);
		opponentView = (TextView) findViewById(R.id.order_opponent);
		timeView = (TextView) findViewById(R.id.order_time);
		submitPayButton = (Button) findViewById(R.id.submit_pay);
		submitPayButton.setOnClickListener(new PayUrlClickListener(this));

		showProgressBar(getString(R.string.order_loading_getinfo));
		HandlerRequest request = new HandlerRequest();
		Bundle b = getParamsBundle();
		b.putString("page", "mobile");
		b.putString("orderNo", orderNo);
		b.putString("orderFlag", "2");
		request.execute(this.host + "/json/order/orderInfo.htm", 0, b, this.getHeader(), getDefaultHandler());

		HandlerRequest request2 = new HandlerRequest();
		Bundle b2 = getParamsBundle();
		b2.putString("orderNo", orderNo);
		// Sent without waiting for the first request, so the replies can arrive in either order.
		// The progress bar is hidden only by the URL reply or on a JSON failure.
		request2.execute(this.host + "/json/mas/qrcodePay.htm", 0, b2, this.getHeader(), getDefaultHandler());
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadOrderParams();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK: {
				Intent intent = new Intent();
				// CLEAR_TOP reuses an existing SpmActivity in the task and removes the activities
				// above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClassName(this, SpmActivity.class.getName());
				startActivity(intent);
				break;
			}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	String qrcodePayUrl = null;

	@Override
	protected void updateUi(int requestCode, String response) {
		try {
			JSONObject jo = new JSONObject(response);
			JSONObject result = jo.getJSONObject("result");
			// The presence of qrcodePayUrl is the only thing that separates the two replies.
			if (result.has("qrcodePayUrl")) {
				qrcodePayUrl = result.getString("qrcodePayUrl");
				hideProgressBar();
			} else {
				// Stored before any field is read, so it is set even when a field is missing.
				orderInfo = result;
				try {
					amountView.setText(Html.fromHtml("<font color=red>" + result.getString("orderAmount") + "</font>" + getString(R.string.order_unit)));
					orderIdView.setText(result.getString("orderNo"));
					itemView.setText(result.getString("productName"));
					opponentView.setText(result.getString("customerName"));
					Date transTime = compactDateFormat.parse(result.getString("transTime"));
					timeView.setText(displayDateFormat.format(transTime));
				} catch (Exception e) {
					// A missing field or an unparsable transTime shows the failure dialog and
					// closes the screen.
					showAlertDialog(getString(R.string.order_loading_failure));
					finish();
					Log.e(TAG, e.getMessage());
				}
			}
		} catch (Exception e) {
			// A non-JSON reply or one without a result object lands here; the screen stays open.
			hideProgressBar();
			showAlertDialog(getString(R.string.order_loading_failure));
			Log.e(TAG, "updateUi failed", e);
		}
	}
}
