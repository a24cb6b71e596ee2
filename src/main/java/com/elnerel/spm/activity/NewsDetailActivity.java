package com.elnerel.spm.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.tabs.NewsActivity;
import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

import org.json.JSONObject;

/**
 * 系统消息详情：显示消息列表中第 news_index 条消息，可前后翻看
 */
public class NewsDetailActivity extends BaseSpmActivity {

	/** 当前显示的消息在列表中的位置 */
	int index;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_news_detail);
		setActivityTitle(R.string.news_detail_title);

		index = getIntent().getIntExtra("news_index", 0);
		findViewById(R.id.btnPrevNews).setOnClickListener(new PrevAmountClickListener(this));
		findViewById(R.id.btnNextNews).setOnClickListener(new NextAmountClickListener(this));
		loadCurrentNews();
	}

	/** 加载并显示第 index 条消息，到头时对应的翻页按钮不可用 */
	final void loadCurrentNews() {
		findViewById(R.id.btnPrevNews).setEnabled(index > 0);
		findViewById(R.id.btnNextNews).setEnabled(index < NewsActivity.lstNewIds.size() - 1);
		showProgressBar(R.string.loading_get, TYPE_PROGRESS_STYLE_CANCELABLE);
		Bundle bundle = getParamsBundle();
		bundle.putString("id", NewsActivity.lstNewIds.get(index));
		bundle.putString("ptid", getMyApplication().getCurrentPtid());
		new HandlerRequest().execute(host + ApiPaths.sysNewsDetail, 0, bundle, getHeader(), getDefaultHandler());
	}

	@Override
	protected void updateUi(String response) {
		hideProgressBar();
		try {
			JSONObject news = new JSONObject(response).getJSONObject("result");
			((TextView) findViewById(R.id.tvNewsSubject)).setText(news.getString("subject"));
			((TextView) findViewById(R.id.tvNewsTime)).setText(news.getString("effectiveDate"));
			((TextView) findViewById(R.id.tvNewsContent)).setText(news.getString("content"));
		} catch (Exception e) {
			Logger.error("NewsDetailActivity", e.getMessage());
			showAlertDialog(R.string.error_title, R.string.error_get_content);
		}
	}
}
