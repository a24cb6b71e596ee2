/*
 * Builds the help page at runtime by walking the helpTitle string array and, for each index,
 * adding a title TextView and then the helpContent entry at the same index. Titles and contents
 * therefore alternate in help_layout.
 */
package com.elnerel.spm.activity.help;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.quararex.pay.R;

/**
 * 总体帮助页面
 *
 */
public class HelpActivity extends BaseSpmActivity {

    private LinearLayout helpLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.help_detail);
		setActivityTitle(getResources().getString(R.string.help));
        String helpTitleArray[] = getResources().getStringArray(R.array.helpTitle);
        String helpContentArray[] = getResources().getStringArray(R.array.helpContent);
        helpLayout = (LinearLayout) findViewById(R.id.help_layout);
        // Only helpTitle's length drives the loop, so helpContent needs at least as many entries;
        // a shorter array throws ArrayIndexOutOfBoundsException, and extra content entries are
        // never shown.
        for(int i =0;i<helpTitleArray.length;i++){
            TextView title = new TextView(this);
            title.setTextAppearance(this, R.style.helpTitle);
            title.setText(helpTitleArray[i]);
            helpLayout.addView(title);
            TextView content = new TextView(this);
            content.setTextAppearance(this, R.style.helpContent);
            content.setText(helpContentArray[i]);
            helpLayout.addView(content);
        }
	}

}
