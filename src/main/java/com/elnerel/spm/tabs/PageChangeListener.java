package com.elnerel.spm.tabs;

import android.support.v4.view.ar;

import com.quararex.pay.R;

final class PageChangeListener implements ar {
    PageChangeListener(PaActivity paactivity) {
        paActivity = paactivity;
    }

    @Override
    public final void a(int i) {
        int j = 0;
        do {
            if (j >= paActivity.indicators.length)
                break;
            paActivity.indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
            if (i != j)
                paActivity.indicators[j].setBackgroundResource(R.drawable.page_indicator);
            j++;
        } while (true);
        paActivity.setupMenu(i);
    }

    final PaActivity paActivity;
}
