/*
 * Binds adapter text onto CheckedTextView rows and leaves every other view to SimpleAdapter's
 * default binding.
 */
package com.elnerel.spm.activity.publicservice;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.SimpleAdapter;

final class CheckedTextViewBinder implements SimpleAdapter.ViewBinder {
    CheckedTextViewBinder() {
        super();
    }
    
	@Override
	public final boolean setViewValue(View view, Object data, String textRepresentation) {
		// Returning true tells SimpleAdapter the view is bound; false lets it bind the view
		// itself.
		if ((view  instanceof CheckedTextView)) {
			((CheckedTextView) view).setText(textRepresentation);
			return true;
		}
		return false;
	}

}
