package com.elnerel.spm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Starts the program from the manifest's launcher entry against the backend stand-in and prints its screen. */
public class SpmLauncher extends ServerTestCase {

    @Test
    public void launch() {
        SpmActivity main = Robolectric.buildActivity(SpmActivity.class).setup().get();
        System.out.println("== " + main.getString(com.quararex.pay.R.string.app_name) + " (" + host + ")");
        print(main.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
