/*
 * On page selection, focuses the selected page's dot, sets every other dot plain and has
 * PaActivity rebuild that page's menu. Scroll callbacks do nothing.
 */
package com.elnerel.spm.tabs;

import android.support.v4.view.ViewPager;

import com.quararex.pay.R;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    PageChangeListener(PaActivity paactivity) {
        paActivity = paactivity;
    }

    @Override
    public final void onPageSelected(int i) {
        int j = 0;
        do {
            if (j >= paActivity.indicators.length)
                break;
            // The selected dot is set again on every pass. For example, i=1 with two dots focuses
            // dot 1 twice and resets dot 0 once.
            paActivity.indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
            if (i != j)
                paActivity.indicators[j].setBackgroundResource(R.drawable.page_indicator);
            j++;
        } while (true);
        paActivity.setupMenu(i);
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    final PaActivity paActivity;
}
