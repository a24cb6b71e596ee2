/*
 * Base screen for the real-name flow. It holds the user's details and session IDs that the
 * subclasses and tasks read, opens the agreement page, and sends the back key to the main screen.
 */
package com.elnerel.spm.activity.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;

public class RealNameInfoBaseActivity extends BaseSpmActivity {
	protected String idCard;
	protected String mobile;
	protected String realName;
	protected String authenticId;
	protected String ptId;
	/**
	 * Created together with the activity, before onCreate runs. It reads authenticId and ptId only
	 * when a message arrives, and by then onCreate has filled them.
	 */
	protected Handler confirmHandler = new PrepareTokenHandler(this);

	public void openAgreement(View view) {
		Intent intent = new Intent();
		intent.setClassName(this, AgreementActivity.class.getName());
		intent.setAction(Intent.ACTION_VIEW);
		startActivity(intent);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				// gotoMain runs on key down, and the event is still passed on to the default
				// handling.
				gotoMain();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// authenticId is the application's token ID and ptId is its current ptid; both are sent
		// with every real-name request.
		this.authenticId = getMyApplication().getTokenId();
		this.ptId = getMyApplication().getCurrentPtid();
		this.backtoActivity = SpmActivity.class;
	}

}
