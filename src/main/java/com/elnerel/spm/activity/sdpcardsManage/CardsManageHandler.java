/*
 * Handler that reacts to a message whose data bundle carries result "ok". It hides the owning
 * activity's bind button when the card list holds exactly five entries, and shows it otherwise.
 */
package com.elnerel.spm.activity.sdpcardsManage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

final class CardsManageHandler extends Handler {
	final SdpCardsManageActivity activity;

	public CardsManageHandler(SdpCardsManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Log.d("MyHandler", "handleMessage......");
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		String result = bundle.getString("result");
		Log.d("result", result);
		if ("ok".equals(result)) {
			// Five is the same limit SdpCardsManageActivity checks in onResume and updateUi, so
			// all three places toggle the button alike.
			if (activity.cards.size() == 5) {
				activity.bindButton.setVisibility(View.GONE);
			} else {
				activity.bindButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
