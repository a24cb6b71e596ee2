/*
 * Handles the confirm screen's submit tap. After an optional pay password check, it copies the
 * activity's input fields into a request bundle and posts it to the transfer endpoint as operation
 * 1, and the reply reaches the activity's updateUi through its default handler.
 */
package com.elnerel.spm.activity.coupon;

import android.os.Bundle;
import android.view.View;

import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.StringUtils;

final class ConfirmSubmitListener implements View.OnClickListener{
	final CouponTransferConfirmActivity activity;

	ConfirmSubmitListener(CouponTransferConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The blank-password alert fires only when input info is non-blank and contains
		// PayPassword; otherwise an empty password is sent as is.
		String inputInfo = activity.transferRequest.getInputInfo();
		if (StringUtils.isNotBlank(inputInfo)) {
			if (inputInfo.indexOf("PayPassword") != -1) {
				if (StringUtils.isBlank(activity
						.passwordEdit.getText().toString())) {
					activity.showAlertDialog("支付密码不可为空!");
					activity.passwordEdit.requestFocus();
					return;
				}
			}
		}

		HandlerRequest handler = new HandlerRequest();
		Bundle bundle = activity.getParamsBundle();
		bundle.putString("passwd", activity
				.passwordEdit.getText().toString());
		bundle.putString("phoneCode", activity.verifyCodeEdit
				.getText().toString());
		// Layouts are tested in the order mibao, a8, card, and only the first visible one sets
		// secuValue; with none visible the key is left out of the bundle.
		if (activity.mibaoLayout.getVisibility() == View.VISIBLE) {
			String value = activity.mibaoValueEdit.getText()
					.toString();
			bundle.putString("secuValue", value);

		} else if (activity.a8Layout.getVisibility() == View.VISIBLE) {
			String value = activity.a8ValueEdit.getText()
					.toString();
			bundle.putString("secuValue", value);
		} else if (activity.cardLayout.getVisibility() == View.VISIBLE) {

			StringBuffer buffer = new StringBuffer();
			String temp1 = activity.cardPost1Edit.getText().toString();
			String temp2 = activity.cardPost2Edit.getText().toString();
			String temp3 = activity.cardPost3Edit.getText().toString();
			String value = null;
			// If any of the three card entries is blank, secuValue is put as null instead of a
			// partial string.
			if (StringUtils.isBlank(temp1) || StringUtils.isBlank(temp2)
					|| StringUtils.isBlank(temp3)) {
			} else {
				// Builds label:entry pairs joined by |, e.g. labels A1, B2, C3 with entries 12,
				// 34, 56 give A1:12|B2:34|C3:56.
				buffer.append(activity.cardShow1Text.getText().toString()
						+ ":" + temp1);
				buffer.append("|");
				buffer.append(activity.cardShow2Text.getText().toString()
						+ ":" + temp2);
				buffer.append("|");
				buffer.append(activity.cardShow3Text.getText().toString()
						+ ":" + temp3);
				value = buffer.toString();
			}

			bundle.putString("secuValue", value);
		}

		activity.showProgressBar();
		handler.execute(activity.host
				+ "/json/coupon/transfer.htm",
				1, bundle,
				activity.getHeader(),
				activity.getDefaultHandler());
	}
}
