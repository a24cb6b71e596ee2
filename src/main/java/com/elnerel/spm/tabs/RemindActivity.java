/*
 * Tab activity that sets no content view of its own; onCreate only runs the BaseTabActivity setup.
 */
package com.elnerel.spm.tabs;

import android.os.Bundle;

public class RemindActivity extends BaseTabActivity {


    @Override
	 public void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);
	}
}
