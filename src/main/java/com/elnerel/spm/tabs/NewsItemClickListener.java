/*
 * Opens NewsDetailActivity for a tapped news row. Only the row's position is passed, as the int
 * extra news_index, and no item data goes with it.
 */
package com.elnerel.spm.tabs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnerel.spm.activity.NewsDetailActivity;

final class NewsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    NewsItemClickListener(NewsActivity newsactivity) {
        newsActivity = newsactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(newsActivity, NewsDetailActivity.class);
        intent.putExtra("news_index", i);
        newsActivity.startActivity(intent);
    }

    final NewsActivity newsActivity;
}
