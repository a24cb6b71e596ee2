/*
 * Feeds PaActivity's pageViews list to a ViewPager. The page count is the list size, and each
 * position's view is added to the pager when created and removed when destroyed. Creating a page
 * also has the activity build the menu for that index.
 */
package com.elnerel.spm.tabs;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class GuidePagerAdapter extends PagerAdapter {

    GuidePagerAdapter(PaActivity paactivity1) {
        super();
        paActivity = paactivity1;
    }

    @Override
    public final void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) paActivity.pageViews.get(i));
    }

    @Override
    public final Object instantiateItem(View view, int i) {
        // That page's gvMenu grid gets its items here, before its view is attached to the pager.
        paActivity.setupMenu(i);
        ((ViewPager) view).addView((View) paActivity.pageViews.get(i));
        return paActivity.pageViews.get(i);
    }

    @Override
    public final int getCount() {
        return paActivity.pageViews.size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        return super.getItemPosition(obj);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so an identity check matches a view to its
        // page.
        return view == obj;
    }

    final PaActivity paActivity;
}
