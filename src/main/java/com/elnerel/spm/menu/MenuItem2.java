/*
 * Base for menu entries: it keeps the creating context and its application object, and subclasses
 * set the icon and title resource ids and supply a click listener.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.MyApplication;

public abstract class MenuItem2 {
    protected Context context = null;
    protected MyApplication app;
    protected int iconRes;
    protected int titleRes;

    public MenuItem2(Context context) {
        this.context = context;
        // The context must be a BaseSpmActivity or construction fails with ClassCastException; the
        // application reference is taken once here for the listeners.
        app = ((BaseSpmActivity) context).getMyApplication();
    }

    public abstract View.OnClickListener getOnClickListener();

    public final int getIconRes() {
        return iconRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }
}
