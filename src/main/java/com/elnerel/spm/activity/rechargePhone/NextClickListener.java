/*
 * Validates the recharge form. If it passes, it stores a new RechargeOrder under
 * recharge_phone_order_key and opens Deposit2PhoneConfirmActivity.
 */
package com.elnerel.spm.activity.rechargePhone;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

final class NextClickListener implements View.OnClickListener {

    final HomeActivity activity;

    NextClickListener(HomeActivity homeactivity) {
        this.activity = homeactivity;
    }

    @Override
    public final void onClick(View view) {

        int index = activity.amountSpinner.getSelectedItemPosition();
        // The spinner position indexes the values array, so selecting position 2 takes the third
        // value.
        String val = activity.getResources().getStringArray(
                R.array.recharge_phone_amount_values)[index];
        final String[] labels = activity
                .getResources().getStringArray(
                        R.array.recharge_phone_amount_labels);

        final String phoneNo = activity.phoneEdit.getText().toString().trim();
        // After trimming, the typed number must be non-blank and at least 11 characters; otherwise
        // the mobile error is shown.
        if (!StringUtils.isBlank(phoneNo) && phoneNo.length() >= 11) {

            // From here on, the number used is the contact helper's account, not the typed text,
            // and it must pass isMobileNumber.
            String contactNumberFromPicker = activity.contactPicker.getAccount();

            boolean isValid = false;
            if (!StringUtils.isMobileNumber(contactNumberFromPicker)) {
                activity.self.showAlertDialog(activity.getResources().getString(
                        R.string.recharge_phone_mobile_error));
            } else {
                // A selected value of "0" is rejected with the amount error.
                boolean b = (!"0"
                        .equals(val));
                if (b == false) {
                    activity.self.showAlertDialog(activity.getResources()
                            .getString(R.string.recharge_phone_amount_error));
                } else {
                    isValid = true;
                }
            }

            if (isValid) {
                Intent intent = new Intent();
                intent.setClass(activity.self, PayChannelActivity.class);
                // The second setClass replaces the first, so the intent opens
                // Deposit2PhoneConfirmActivity.
                intent.setClass(activity.self, Deposit2PhoneConfirmActivity.class);
                RechargeOrder order = new RechargeOrder();
                // Only phone and amount are set here; payType, channelName and disAmount are
                // filled on the confirmation screen.
                order.setPhone(contactNumberFromPicker);
                order.setAmount(val);
                activity.self.getMyApplication().putObject("recharge_phone_order_key", order);
                activity.self.startActivity(intent);
            }
        } else {
            activity.self.showAlertDialog(activity.getResources().getString(
                    R.string.recharge_phone_mobile_error));
        }
    }
}
