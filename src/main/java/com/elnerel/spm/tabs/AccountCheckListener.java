/*
 * Turns a radio group's checked-id change into a tab load on the owning AccountActivity. It logs
 * the new id first, then maps each of the three radio button ids to one TabType.
 */
package com.elnerel.spm.tabs;

import android.widget.RadioGroup;

import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

final class AccountCheckListener implements RadioGroup.OnCheckedChangeListener {
    AccountCheckListener(AccountActivity accountactivity) {
        accountActivity = accountactivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        Logger.debug("SpmActivity", (new StringBuilder()).append("onCheckedChanged checkedId:").append(i).toString());
        // Any other id loads nothing. This includes the -1 that a cleared group reports.
        switch (i) {
            case R.id.rb:
                accountActivity.loadTab(TabType.TAB_RB);
                break;
            case R.id.rb0:
                accountActivity.loadTab(TabType.TAB_RB0);
                break;
            case R.id.rb1:
                accountActivity.loadTab(TabType.TAB_RB1);
                break;
        }
    }

    final AccountActivity accountActivity;
}
