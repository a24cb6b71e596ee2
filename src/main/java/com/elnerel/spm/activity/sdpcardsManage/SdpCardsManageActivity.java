/*
 * Card management screen whose onCreate at once requests the bound cards and balances for the
 * current pt id. updateUi rebuilds the cards list from the result array as CardInfo items and
 * attaches a CardListAdapter. The bind button is hidden when exactly five cards are held, a rule
 * repeated in onResume and in CardsManageHandler, which is passed to the adapter. Pressing bind
 * opens SdpCardBindActivity and finishes this screen.
 */
package com.elnerel.spm.activity.sdpcardsManage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.common.CardInfo;
import com.elnerel.spm.adapter.CardListAdapter;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 卡片管理活动类
 */
public class SdpCardsManageActivity extends BaseSpmActivity implements View.OnClickListener {
	
	String logTag = "SdpCardsManageActivity";
	private ListView cardList;
	Button bindButton;
	/**
	 * Raw list shared with the adapter and with CardsManageHandler, which reads its size.
	 */
	List cards = new ArrayList();
	CardsManageHandler cardsHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sftcard_manage);
		setActivityTitle(getString(R.string.sdpcardmanage));
		
		cardList = (ListView) findViewById(R.id.lvSFTCard);
		bindButton = (Button) findViewById(R.id.btnbindcard);
		bindButton.setOnClickListener(this);
		cardsHandler = new CardsManageHandler(this);

		showProgressBar(R.string.loading_get, TYPE_PROGRESS_STYLE_CANCELABLE);
		HandlerRequest request = new HandlerRequest();
		Bundle bundle = getParamsBundle();
		bundle.putString("pt", getMyApplication().getCurrentPtid());
		String url = host + ApiPaths.getBoundSdpCardsBalance;
		Handler handler = getDefaultHandler();
		Logger.debug(logTag,"requestPostMessage");
		request.execute(url, 0, bundle, getHeader(), handler);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (cards.size() == 5) {
			bindButton.setVisibility(View.GONE);
		} else {
			bindButton.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void updateUi(int requestCode, String result) {
		Logger.debug(logTag,"updateUi");
		hideProgressBar();
		int end = 0;
		try {
			JSONObject it = new JSONObject(result);
			if (it.has("result")) {
				// The result value is re-parsed from its string form, so it must be a JSON array;
				// anything else throws into the catch.
				JSONArray array = new JSONArray(it.get("result").toString());
				end = array.length();
				// An empty array keeps the previous cards and adapter, but button visibility below
				// is still recomputed.
				if(end > 0) {
					// Empties the list in place, keeping the same instance that CardsManageHandler
					// and the adapter hold.
					cards.removeAll(cards);
					JSONObject content = null;
					for (int i = 0; i<end; i++) {
						// A non-object element or a missing cardNum or cardValue throws, ending
						// the rebuild with the list only partly filled.
						content = (JSONObject) array.get(i);
						CardInfo info = new CardInfo();
						info.setCardNum(content.getString("cardNum"));
						info.setCardValue(content.getString("cardValue"));
						cards.add(info);
					}
					// The current pt id is passed twice, followed by the account and cardsHandler.
					cardList.setAdapter(new CardListAdapter(this, cards, getMyApplication().getCurrentPtid(), getMyApplication().getCurrentPtid(), getMyApplication().getCurrentAccount(), cardsHandler));
				}
				if (cards.size() == 5) {
					bindButton.setVisibility(View.GONE);
				} else {
					bindButton.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception ex) {
			Logger.error(logTag,ex.getMessage());
			showAlertDialog(R.string.error_title, R.string.error_get_content);
		}
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnbindcard:
			startActivity(new Intent(this, SdpCardBindActivity.class));
			// Finishing here means this screen is reached again only as a new instance, started by
			// OpenCardsManageListener after a successful bind.
			finish();
			break;
		default:
			break;
		}
	}
}
