/*
 * Spinner listener that applies the chosen card or bank to the screen. For the final extra entry
 * it opens the other repay screen instead.
 */
package com.elnerel.spm.activity.creditrepay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

final class RecentCardSelectListener implements AdapterView.OnItemSelectedListener {
    final CreditRepayBaseActivity activity;
    /**
     * Set to 1 by the bound-card screen and 2 by the new-card screen. It decides which screen the
     * last entry opens.
     */
    final int repayType;

    RecentCardSelectListener(CreditRepayBaseActivity activity, int repayType) {
        super();
        this.activity = activity;
        this.repayType = repayType;
    }

    public final void onItemSelected(AdapterView adapterView, View view, int selectedIndex, long l) {
        try {
            // the extra last entry switches to the other repay screen
            if (selectedIndex == activity.creditBanks.length()) {
                if (this.repayType == 1) {
                    Intent intent = new Intent(activity, CreditRepayNewActivity.class);
                    boolean flag = true;
                    // From the bound-card screen, 20 or more bound cards hide the notice row on
                    // the new-card screen.
                    if (activity.creditBanks.length() >= 20) {
                        flag = false;
                    }
                    intent.putExtra("showNoticeMsg", flag);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, CreditRepayActivity.class);
                    activity.startActivity(intent);
                }
            }

            // For the last entry this index is past the array's end, so org.json throws
            // JSONException. The exception is caught, and nothing is applied.
            activity.selectedBank = activity.creditBanks.getJSONObject(selectedIndex);
            activity.applyBankInfo(activity.selectedBank);
        } catch (JSONException e) {
        }
    }

    public final void onNothingSelected(AdapterView adapterView) {
    }
}
