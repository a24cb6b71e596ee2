package com.elnerel.spm;

import android.app.ActivityGroup;

/**
 * 主界面：底部页签
 */
public class SpmActivity extends ActivityGroup {
}
