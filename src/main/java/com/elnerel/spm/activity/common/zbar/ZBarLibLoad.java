/*
 * Loads the iconv native library once, the first time the class is initialized, and logs the
 * message of any Exception thrown while loading.
 */
package com.elnerel.spm.activity.common.zbar;

import android.util.Log;

/**
 * @description 加载 iconv 本地库
 */
public class ZBarLibLoad {
	static {
		try {
			System.loadLibrary("iconv");
		} catch (Exception e) {
			Log.i("ERROR LIB",e.getMessage());
		}
	}
};
