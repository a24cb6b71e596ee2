/*
 * Posts a wallet2Coupon request for the account chosen on PayDetailActivity, reaching the activity
 * through the confirm listener chain. doInBackground reads the amount, pay password and target
 * account from the activity's inputs and sends them with the first argument as AuthenticID; any
 * exception yields null. onPostExecute dismisses the progress dialog shown by
 * ResubmitConfirmListener. It then reports a null result, ERROR, OK or any other status to the
 * user.
 */
package com.elnerel.spm.activity.barcode;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.elnerel.spm.activity.common.ContactHistory;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HttpClient2;
import com.elnerel.spm.util.RequestParams;
import com.quararex.pay.R;

import org.json.JSONException;
import org.json.JSONObject;

final class CouponPaymentTask extends AsyncTask
{

	CouponPaymentTask(ResubmitConfirmListener resubmitconfirmlistener)
	{
		super();
		confirm = resubmitconfirmlistener;
	}

	private JSONObject requestCoupon(String as[])
	{
		HttpClient2 httpclient2 = HttpClient2.getInstance();
		try
		{
			Bundle bundle = new Bundle();
			bundle.putString("AuthenticID", as[0]);
			bundle.putString("page", "mobile");
			bundle.putString("amount", confirm.resubmit.activity.amountInput.getText().toString());
			bundle.putString("paypasswd", confirm.resubmit.activity.passwordInput.getText().toString());
			bundle.putString("orderFlag", "2");
			String s = "";
			// The target is the logged-in account when the current-account radio is checked, or
			// the typed account when the other radio is checked; otherwise an alert is requested
			// and the target stays empty.
			if (confirm.resubmit.activity.currentAccountRadio.isChecked())
				s = confirm.resubmit.activity.getMyApplication().getCurrentAccount();
			else
			if (confirm.resubmit.activity.otherAccountRadio.isChecked())
				s = confirm.resubmit.activity.accountInput.getText().toString();
			else
				confirm.resubmit.activity.showAlertDialog("\u60A8\u5C1A\u672A\u6307\u5B9A\u5145\u503C\u5E10\u53F7");
			bundle.putString("targetptid", s);
			return (JSONObject)httpclient2.request((new StringBuilder(String.valueOf(confirm.resubmit.activity.getMyApplication().getHost()))).append("/json/coupon/wallet2Coupon.htm").toString(), bundle, RequestParams.buildRequestParams(confirm.resubmit.activity));
		}
		catch (Exception exception)
		{
			Log.e(PayDetailActivity.TAG, exception.getMessage());
		}
		// A null return makes onPostExecute show the generic failure message.
		return null;
	}

	protected final Object doInBackground(Object aobj[])
	{
		return requestCoupon((String[])aobj);
	}

	protected final void onPostExecute(Object obj)
	{
		JSONObject jsonobject = (JSONObject)obj;
		confirm.resubmit.activity.progressDialog.dismiss();
		if (jsonobject == null)
		{
			confirm.resubmit.activity.showAlertDialog(confirm.resubmit.activity.getString(R.string.pay_failure));
			return;
		}
		try
		{
			String s = jsonobject.getString("status");
			JSONObject jsonobject1 = jsonobject.getJSONObject("result");
			if ("ERROR".equalsIgnoreCase(s))
			{
				String s1;
				// ERROR results may carry their text under message or under the
				// ResponseKey.RESULT_MESSAGE key; message is tried first.
				if (jsonobject1.has("message"))
					s1 = jsonobject1.getString("message");
				else
					s1 = jsonobject1.getString(ResponseKey.RESULT_MESSAGE.getKey());
				confirm.resubmit.activity.showAlertDialog(s1);
				return;
			}
			if ("OK".equalsIgnoreCase(s))
			{
				// Only a typed account is remembered in history, feeding the drop-down that
				// CouponHistoryCallback prunes.
				if (confirm.resubmit.activity.otherAccountRadio.isChecked())
					ContactHistory.addHistory("recharge_coupon_history", confirm.resubmit.activity.accountInput.getText().toString(), confirm.resubmit.activity);
				PayDetailActivity.showMessageDialog(confirm.resubmit.activity, String.format(confirm.resubmit.activity.getString(R.string.pay_success), new Object[] {
					confirm.resubmit.activity.amountInput.getText()
			}));
			} else
			{
				// Any status other than OK or ERROR falls into the same failure path as malformed
				// JSON.
				throw new JSONException("status error");
			}
		}
		catch (JSONException jsonexception)
		{
			confirm.resubmit.activity.showAlertDialog(confirm.resubmit.activity.getString(R.string.pay_failure));
			Log.e(PayDetailActivity.TAG, jsonexception.getMessage());
		}
	}

	final ResubmitConfirmListener confirm;
}
