/*
 * Lists the cards bound to the current user so PpcCardActivity can pick one. onCreate shows a
 * loading layout and requests bound-card balances for the current ptid. updateUi parses the reply
 * and swaps in the card list, and CardSelectListener handles taps.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.common.CardInfoParser;
import com.elnerel.spm.adapter.SftCardAdapter;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

import java.util.List;

/**
 * <p>
 * 绑定的卡(弹出列表)
 * </p>
 * 
 */
public class SftCardPopActivity extends BaseSpmActivity {

	/**
	 * These constants are shared with PpcCardActivity: PpcCardPopListener starts this screen with
	 * REQ_CODE_GET_CARD_NO, and onActivityResult reads CARD_NO_KEY and switches on the two result
	 * codes.
	 */
	public static final String CARD_NO_KEY = "cardNo";

	public static final int REQ_CODE_GET_CARD_NO = 1;

	public static final int RESULT_CODE_GET_CARD_NO = 2;

	public static final int RESULT_CODE_ERROR = 22;

	private ListView cardListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.spm_loading_without_rim);

		HandlerRequest httpRequest = new HandlerRequest();
		Bundle params = getParamsBundle();
		params.putString("pt", getMyApplication().getCurrentPtid());
		httpRequest.execute(host + ApiPaths.getBoundSdpCardsBalance, 0, params, getHeader(), getDefaultHandler());

	}

	/*
	 * (non-Javadoc)
	 * @see com.elnerel.spm.BaseSpmActivity#updateUi(java.lang.String)
	 */
	@Override
	protected void updateUi(String responseData) {
		hideProgressBar();
		try {
			List cards = CardInfoParser.parseCardList(responseData);
			// An empty list returns RESULT_CODE_ERROR, which the caller shows as the no-bound-card
			// alert.
			if (cards.isEmpty()) {

				setResult(RESULT_CODE_ERROR, new Intent());
				finish();
			}

			setContentView(R.layout.dialog_sftcard_list);

			cardListView = (ListView) findViewById(R.id.lvSFTCard);
			SftCardAdapter sftCardsAdapter = new SftCardAdapter(this, cards);
			cardListView.setAdapter(sftCardsAdapter);

			cardListView.setOnItemClickListener(new CardSelectListener(this, cards));
		} catch (Exception e) {
			// Parse failures are only logged, and the loading layout stays on screen.
			Logger.error(SftCardPopActivity.class.getName(), e.getMessage());
		}
	}
}
