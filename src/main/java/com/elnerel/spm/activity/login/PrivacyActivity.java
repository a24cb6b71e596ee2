/*
 * Shows an agreement page from the app's assets in a WebView. Acceptance is recorded through
 * LoginFlow.updateLoginState both from the confirm button and when Back is pressed; only the
 * confirm button also finishes the screen here.
 */
package com.elnerel.spm.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

public class PrivacyActivity extends BaseSpmActivity {

    public void confirmOK(View v) {
        LoginFlow.updateLoginState(this, true);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is checked on ACTION_DOWN only, so the state is updated once per press, and the
        // event still goes on to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            LoginFlow.updateLoginState(this, true);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("PrivacyActivity", "onCreate.........................");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement);
        // Clears the showPrivacy flag in the application object as soon as the page is created.
        getMyApplication().putObject("showPrivacy", false);
        WebView webView = (WebView) this.findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/SFTZFFWXY.html");
    }
}
