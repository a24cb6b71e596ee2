package com.elnerel.spm.activity.creditrepay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

/**
 * Submit handler that stores the built parameters on the activity and validates the inputs. It
 * then shows a confirmation with account name, bank, card number and formatted amount. The
 * dialog's buttons lead to ConfirmPayListener or CancelDialogListener.
 */
final class SubmitClickListener implements View.OnClickListener {
    final CreditRepayBaseActivity activity;

    SubmitClickListener(CreditRepayBaseActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The parameters are stored first, so that receiveOrder, called from the confirm button,
        // can read them from pendingParams.
        this.activity.pendingParams = this.activity.buildRepayParams();
        Bundle params = this.activity.pendingParams;
        if (this.activity.validateInput()) {
            String cardNo = params.getString("creditCardBin");
            String cardNumberStr = "";
            // For a bound card, only the last four characters of the bin code value are shown. For
            // example, "6225880112345678" shows "5678".
            if ("1".equals(params.getString("isOldRepay"))) {
                cardNumberStr = cardNo.substring(cardNo.length() - 4);
            } else {
                // show the full card number in groups of four digits
                int itemCount = cardNo.length();
                // Example: 18 digits give groups of 4, 4, 4, 4 and 2, each followed by a space, so
                // the text ends with a space.
                for (int i = 0; i < itemCount; i += 4) {
                    int sublen = Math.min(4, itemCount - i);
                    cardNumberStr += cardNo.substring(i, i + sublen);
                    cardNumberStr += " ";
                }
            }

            Spanned confirmMsg = Html
                    .fromHtml(activity.getResources().getString(R.string.credit_repay_confirm,
                            params.getString("accountName"), params.getString("bankName"), cardNumberStr,
                            AmountFormatter.formatAmountOrZero(params.getString("amount"))));
            AlertDialog.Builder ab = new AlertDialog.Builder(this.activity);
            ab.setIcon(android.R.drawable.ic_dialog_alert).setTitle("确认").setMessage(confirmMsg);
            ab.setPositiveButton("确认", new ConfirmPayListener(this.activity))
                    .setNegativeButton("取消", new CancelDialogListener(this.activity)).show();
        }
    }
}
