/*
 * First step of a card query: drives a card reader through its callbacks and hands the decoded
 * swipe to CardQueryPwdActivity. The reader is created and started in onResume only when none
 * exists. It is released and cleared in onPause, onStop and onDestroy, so each return to the
 * foreground builds a fresh one. Detection, errors and timeouts restart swiping, while plugging
 * and unplugging swap the layout.
 */
package com.elnerel.spm.activity.cardpos;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.prilero.palmpay.hwabstract.CardReaderController;
import com.prilero.palmpay.hwabstract.DeviceState;
import com.prilero.palmpay.hwabstract.PoseeyCallback;
import com.elnerel.spm.SpmActivity;
import com.quararex.pay.R;

public class CardQueryReadCardActivity extends CardQueryBase implements PoseeyCallback
{
    /**
     * Null while paused or stopped; every use is guarded by a null check.
     */
    private CardReaderController cardReader;

    public CardQueryReadCardActivity() {
        super();
        cardReader = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cswiper_query_apply);
        backtoActivity = SpmActivity.class;
        setupViews();
        setActivityTitle(R.string.txt_menu_17);
    }

    @Override
    public void onDecodeCompleted(String ksn, String randomNumber, String encTracks, int track1Length, int track2Length, int track3Length, String maskedPan, String expireDate) {
        if(cardReader != null) {
            cardReader.stopSwipe();
        }
        Bundle data = new Bundle();
        data.putString("ksn", ksn);
        data.putString("randomNumber", randomNumber);
        data.putString("encTracks", encTracks);
        data.putString("track1Length", String.valueOf(track1Length));
        data.putString("track2Length", String.valueOf(track2Length));
        data.putString("track3Length", String.valueOf(track3Length));
        data.putString("maskedPAN", maskedPan.trim());
        data.putString("expireDate", expireDate.trim());
        Intent intent = new Intent();
        intent.setClass(this, CardQueryPwdActivity.class);
        intent.putExtra("cardData", data);
        startActivity(intent);
        // Finishing here drops the reading screen from the back stack, and its onPause releases
        // the reader.
        finish();
    }

    @Override
    public void onDestroy() {
        if(cardReader != null) {
            cardReader.release();
            cardReader = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetectedComplete(String level) {
        // Duration 1 is Toast.LENGTH_LONG; the reported level is shown as a percentage, and then
        // swiping starts.
        Toast toast = Toast.makeText(this, "\u5237\u5361\u5668\u5F53\u524D\u7535\u91CF:" + level + "%,\u8BF7\u6CE8\u610F\u5145\u7535\u4FDD\u6301\u7535\u91CF\u7A33\u5B9A\uFF01", 1);
        toast.show();
        if(cardReader != null) {
            cardReader.startSwipe();
        }
    }

    public void onDetectingPoseey() {
    }

    @Override
    public void onError(int errCode, String msg) {
        // Duration 0 is Toast.LENGTH_SHORT; swiping restarts so the user can try again.
        Toast toast = Toast.makeText(this, "\u5237\u5361\u5F02\u5E38:" + errCode + "  " + msg, 0);
        toast.show();
        if(cardReader != null) {
            cardReader.startSwipe();
        }
    }

    @Override
    public void onGetPanComplete(String pan) {
        Toast toast = Toast.makeText(this, pan, 0);
        toast.show();
    }

    @Override
    public void onInterrupted() {
    }

    @Override
    public void onNoPoseeyDetected() {
    }

    @Override
    public void onPause() {
        if(cardReader != null) {
            cardReader.release();
            cardReader = null;
        }
        super.onPause();
    }

    @Override
    public void onPoseeyPlugged() {
        // setContentView replaces the whole view tree, so setupViews must run again to bind the
        // help button in the new layout.
        setContentView(R.layout.cswiper_query_apply);
        setupViews();
    }

    @Override
    public void onPoseeyUnPlugged() {
        // Shows the detection layout while no reader is plugged in, rebinding views for the same
        // reason.
        setContentView(R.layout.cswiper_query_detect);
        setupViews();
    }

    @Override
    public void onResume() {
        if(cardReader == null) {
            cardReader = new CardReaderController(this, this);
            cardReader.start();
        }
        super.onResume();
    }

    @Override
    public void onStatusChange(DeviceState status) {
    }

    @Override
    protected void onStop() {
        if(cardReader != null) {
            cardReader.release();
            cardReader = null;
        }
        super.onStop();
    }

    @Override
    public void onTimeout() {
        // A timed-out swipe is restarted rather than ending the read.
        if(cardReader != null)
            cardReader.startSwipe();
    }
}
