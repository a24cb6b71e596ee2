package com.elnerel.spm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a login row's account text and remove icon and is stored as the row's tag.
 */
final class LoginItemHolder {
    public TextView loginText;
    public ImageView removeIcon;
}
