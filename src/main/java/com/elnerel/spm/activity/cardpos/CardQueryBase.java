/*
 * Shared base for the card-query screens: it sets the query title, wires an optional help button
 * and sends a Back press to the main screen.
 */
package com.elnerel.spm.activity.cardpos;

import android.view.KeyEvent;
import android.widget.Button;

import com.elnerel.spm.BaseSpmActivity;
import com.quararex.pay.R;

public class CardQueryBase extends BaseSpmActivity
{
    protected Button howToGetButton;

    /**
     * Runs again after each layout swap; the null check covers layouts that have no help button.
     */
    protected final void setupViews() {
        setActivityTitle(R.string.txt_menu_17);
        howToGetButton = (Button)findViewById(R.id.cswiper_btnhowtoget);
        if(howToGetButton != null) {
            howToGetButton.setOnClickListener(new HowToGetClickListener(this));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyevent) {
        // Action 0 is ACTION_DOWN and key code 4 is KEYCODE_BACK; after gotoMain the event still
        // goes on to the superclass.
        if(keyevent.getAction() == 0 && keyevent.getKeyCode() == 4) {
            gotoMain();
        }
        return super.dispatchKeyEvent(keyevent);
    }

    @Override
    public boolean onKeyDown(int param, KeyEvent keyevent) {
        return super.onKeyDown(param, keyevent);
    }
}
