/*
 * Base screen for reading a card through a plugged-in reader. It owns a CardReaderController that
 * is created and started in onResume and released in onPause, onStop and onDestroy. Reader
 * callbacks drive the screen: plugging and unplugging swap between two layouts, detection shows
 * the battery level and starts a swipe, errors and timeouts restart the swipe, and a decoded card
 * is packed into a Bundle and passed to the next activity. Subclasses supply the content setup and
 * choose that activity in setNextActivityParams.
 */
package com.elnerel.spm.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.prilero.palmpay.hwabstract.CardReaderController;
import com.prilero.palmpay.hwabstract.DeviceState;
import com.prilero.palmpay.hwabstract.PoseeyCallback;
import com.elnerel.spm.BaseSpmActivity;
import com.quararex.pay.R;

public abstract class MiniPosActivity extends BaseSpmActivity implements PoseeyCallback
{
	protected Button howToGetButton;
	/**
	 * Null whenever the activity is not resumed; the lifecycle methods below recreate or release
	 * it.
	 */
	private CardReaderController cardReader = null;

	/**
	 * Runs after each setContentView, because swapping layouts discards the previous views.
	 * Subclass content is initialised first, then the help button is bound if the current layout
	 * has one.
	 */
	protected final void setupButton()
	{
		this.initContent();
		this.howToGetButton = (Button)this.findViewById(R.id.cswiper_btnhowtoget);
		if(this.howToGetButton != null)
		{
			this.howToGetButton.setOnClickListener(new MiniPosHelpClickListener(this));
		}
	}

	protected abstract void initContent();

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		this.finish();
	}

	@Override
	public void onDecodeCompleted(String ksn, String randomNumber, String encTracks, int track1Length, int track2Length, int track3Length, String maskedPan, String expireDate)
	{
		// The swipe is stopped before leaving. The trim calls require maskedPan and expireDate to
		// be non-null, and the track lengths are stored as strings.
		this.cardReader.stopSwipe();
		Bundle cardData = new Bundle();
		cardData.putString("ksn", ksn);
		cardData.putString("randomNumber", randomNumber);
		cardData.putString("encTracks", encTracks);
		cardData.putString("track1Length", String.valueOf(track1Length));
		cardData.putString("track2Length", String.valueOf(track2Length));
		cardData.putString("track3Length", String.valueOf(track3Length));
		cardData.putString("maskedPAN", maskedPan.trim());
		cardData.putString("expireDate", expireDate.trim());
		Intent intent = new Intent();
		intent.putExtra("cardData", cardData);
		// The subclass must set the intent's target here, because the intent is created with no
		// component.
		this.setNextActivityParams(intent);
		this.startActivity(intent);
		// finish removes this screen so that back does not return to the reader.
		this.finish();
	}

	@Override
	public void onDestroy()
	{
		if(this.cardReader != null)
		{
			this.cardReader.release();
			this.cardReader = null;
		}

		super.onDestroy();
	}

	@Override
	public void onDetectedComplete(String batteryLevel)
	{
		// Duration 1 is Toast.LENGTH_LONG. The swipe starts only after detection completes.
		Toast.makeText(this, "刷卡器当前电量:" + batteryLevel + "%,请注意充电保持电量稳定！", 1).show();
		this.cardReader.startSwipe();
	}

	public void onDetectingPoseey()
	{
	}

	@Override
	public void onError(int errorCode, String message)
	{
		// Duration 0 is Toast.LENGTH_SHORT. The reader is put back into swipe mode so the card can
		// be swiped again.
		Toast.makeText(this, "刷卡异常:" + errorCode + "  " + message, 0).show();
		this.cardReader.startSwipe();
	}

	@Override
	public void onGetPanComplete(String pan)
	{
		Toast.makeText(this, pan, 0).show();
	}

	@Override
	public void onInterrupted()
	{
	}

	@Override
	public void onNoPoseeyDetected()
	{
	}

	@Override
	public void onPause()
	{
		// The release runs in onPause, onStop and onDestroy, and the null check turns whichever
		// runs later into a no-op.
		if(this.cardReader != null)
		{
			this.cardReader.release();
			this.cardReader = null;
		}

		super.onPause();
	}

	@Override
	public void onPoseeyPlugged()
	{
		// Plugging the reader switches to the apply layout and unplugging switches to the detect
		// layout; each time, setupButton rebinds the new views.
		this.setContentView(R.layout.cswiper_query_apply);
		this.setupButton();
	}

	@Override
	public void onPoseeyUnPlugged()
	{
		this.setContentView(R.layout.cswiper_query_detect);
		this.setupButton();
	}

	@Override
	public void onResume()
	{
		// A controller is created only when none exists, so a resume after a release gets a fresh
		// one.
		if(this.cardReader == null)
		{
			this.cardReader = new CardReaderController(this, this);
			this.cardReader.start();
		}

		super.onResume();
	}

	@Override
	public void onStatusChange(DeviceState state)
	{
	}

	@Override
	protected void onStop()
	{
		if(this.cardReader != null)
		{
			this.cardReader.release();
			this.cardReader = null;
		}

		super.onStop();
	}

	@Override
	public void onTimeout()
	{
		// A timeout restarts swipe mode rather than ending the session.
		this.cardReader.startSwipe();
	}

	public abstract void setNextActivityParams(Intent intent);
}
