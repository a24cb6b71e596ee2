/*
 * Shows the success screen after a public-service bill is paid. It reads the ServiceAccount from
 * the payParam extra and titles the screen with the configured name of its service. That name is
 * also put into the success prompt. The button is wired to GoMainClickListener, and
 * ACTION_LIFE_ORDER_FINISH is broadcast during creation.
 */
package com.elnerel.spm.activity.publicservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.util.ConfigManager;
import com.quararex.pay.R;

import java.util.Properties;

public class OrderSuccessActivity extends BaseSpmActivity {
    /**
     * Action of the broadcast sent from onCreate to tell receivers that a bill order has finished.
     */
    public static String ACTION_LIFE_ORDER_FINISH = "sdp.spm.action.life_order_finished";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdm_pay_success);
        ServiceAccount account = (ServiceAccount) getIntent().getSerializableExtra("payParam");
        Properties p = ConfigManager.getInstance(getApplicationContext()).getProperties();
        String type = p.getProperty("ps." + account.getPublicService().toString());
        setActivityTitle(type);
        TextView prompt = (TextView) findViewById(R.id.prompt);
        prompt.setText(String.format(getString(R.string.success_pay_prompt), type));
        ((Button) findViewById(R.id.submit)).setOnClickListener(new GoMainClickListener(this));
        // Sent from onCreate, so it is sent again each time the activity is recreated.
        sendBroadcast(new Intent(ACTION_LIFE_ORDER_FINISH));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back sends the user to the main screen, and the event still goes to super afterwards, so
        // the default back handling also runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            gotoMain();
        }
        return super.dispatchKeyEvent(event);
    }
}
