/*
 * Screen that shows a payment-record title and parses each response's result array, alerting when
 * parsing fails. A business error instead shows an alert whose confirm button closes the screen
 * through FinishActivityListener.
 */
package com.elnerel.spm.activity.sdm;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.enums.ResponseKey;
import com.quararex.pay.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdmHomeActivity extends BaseSpmActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdm_pay);
		setActivityTitle("缴费记录");
	}




	@Override
	protected void onResume() {
		super.onResume();
	}




	@Override
	protected void updateUi(int requestCode, String result) {
		hideProgressBar();
		try {
			JSONObject responseObj = new JSONObject(result);
			// getJSONArray throws when the result key is missing or is not an array, which lands
			// in the catch and shows the generic content error.
			JSONArray resultArray = responseObj.getJSONArray(ResponseKey.RESULT
					.getKey());
			if (resultArray != null) {
				resultArray.length();
			}

		} catch (Exception ex) {
			showAlertDialog(R.string.error_title, R.string.error_get_content);
		}
	}

	/**
	 * 
	 * 网络状况良好，但业务处理错误.
	 * 
	 */
	@Override
	protected void businessError(JSONObject businessException) {
		hideProgressBar();

		// The base class's error message is rendered as HTML, and the single positive button
		// finishes this activity.
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("温馨提示")
				.setMessage(Html.fromHtml(super.getBusinessErrorMsg(businessException)))
				.setPositiveButton("确认", new FinishActivityListener(this))
				.show();
	}
}
