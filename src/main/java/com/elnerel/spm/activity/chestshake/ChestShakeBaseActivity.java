/*
 * Gives the shake screens a shared pair of tabs, one opening the shake screen and one opening the
 * prize list. It also adds a back-key rule that starts the screen named in backtoActivity instead
 * of only closing. Subclasses call initTabs after setContentView, because the tab views are looked
 * up in the current layout.
 */
package com.elnerel.spm.activity.chestshake;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.quararex.pay.R;

/**
 * 摇奖基类
 */
public class ChestShakeBaseActivity extends BaseSpmActivity {

    protected RadioButton yiyTab;

    protected RadioButton listTab;

    protected final void initTabs() {
        this.yiyTab = (RadioButton) this.findViewById(R.id.app_chestshake_yiy);
        this.listTab = (RadioButton) this
                .findViewById(R.id.app_chestshake_whlist);
        this.yiyTab.setOnClickListener(new TabShakeListener(this));
        this.listTab.setOnClickListener(new TabWareHorseListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // With no back target set, back simply closes this screen.
                if (backtoActivity == null) {
                    this.finish();
                } else {
                    Intent intent = new Intent();
                    // Going back to the main screen clears the activities above it, so the shake
                    // screens are not left on the stack.
                    if (SpmActivity.class.getName().equals(
                                backtoActivity.getName())) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    intent.setClassName(this, backtoActivity.getName());
                    this.startActivity(intent);
                }
            }
        }

        // The event is still passed to the superclass even after a back target has been started.
        return super.dispatchKeyEvent(event);
    }
}
