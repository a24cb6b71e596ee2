/*
 * Custom binding for the dynamic input rows of a SimpleAdapter. It toggles the scan bar, applies
 * IME options and hints to value fields, and for free-text value fields restores the remembered
 * input and hands the row's child views to the activity. Returning true tells SimpleAdapter the
 * view is handled; returning false lets SimpleAdapter bind the text itself.
 */
package com.elnerel.spm.activity.publicservice;

import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.elnerel.spm.activity.publicservice.task.HintWrapper;
import com.quararex.pay.R;

final class DynamicFieldViewBinder implements SimpleAdapter.ViewBinder {
	final PublicServiceActivity activity;

	DynamicFieldViewBinder(PublicServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final boolean setViewValue(View view, Object data,
			String textRepresentation) {
		Log.i("scanBarViewBinder", new StringBuilder(
				String.valueOf(view.getId())).append("|2131362263|")
				.append(String.valueOf(textRepresentation)).toString());

		// Here data must be a non-null Boolean, because it is unboxed outside the try block.
		if (view.getId() == R.id.scanBar) {
			Boolean show = (Boolean) data;
			view.setVisibility(show.booleanValue() ? View.VISIBLE : View.GONE);
			if (show) {
				((Button) view.findViewById(R.id.scanButton))
						.setOnClickListener(new ScanClickListener(this));
			}
			return true;
		}

		if (view.getId() == R.id.dynValue
				&& data != null
				&& Boolean.class.equals(data.getClass())) {
			if (Boolean.TRUE.equals(data)) {
				TextView textview = (TextView) view;
				textview.setImeOptions(6);
			}
			return true;
		}

		if (view.getId() == R.id.dynValue
				&& data != null
				&& HintWrapper.class.equals(data.getClass())) {
			HintWrapper hint = (HintWrapper) data;
			TextView textview = (TextView) view;
			textview.setHint(hint.getHint());
			return true;
		}

		if (view.getId() == R.id.dynValue) {
			try {
				// Assumes a fixed row layout: child 0 is the title, child 2 the suggestion field,
				// and child 3 the button. Any other layout throws, and the catch below handles it.
				LinearLayout linear = ((LinearLayout) view.getParent());
				TextView texttile = (TextView) linear.getChildAt(0);

				Log.i("scanBarViewBinder1", new StringBuilder(
						String.valueOf(view.getId())).append("|2131362263|")
						.append(String.valueOf(textRepresentation)).append("|")
						.append(this.activity.lastSelected.getRemark())
						.append("|").append(texttile.getText().toString())
						.toString());

				String title = texttile.getText().toString();
				// A field whose title contains any of these fragments keeps the adapter's default
				// text; takeRemark is still called, and its result is discarded.
				if ((title.indexOf("条形") != -1) || (title.indexOf("金额") != -1)
						|| (title.indexOf("日期") != -1)
						|| (title.indexOf("手机") != -1)
						|| (title.indexOf("固话") != -1)) {
					this.activity.lastSelected.takeRemark();
					return false;
				}
				Log.i("scanBarViewBinder2",
						new StringBuilder(String.valueOf(view.getId()))
								.append("|2131362263|")
								.append(String.valueOf(textRepresentation)).append("|")
								.append(this.activity.lastSelected.getRemark()).append("|")
								.append(texttile.getText().toString()).append("|")
								.append(this.activity.pendingIndex).toString());

				// Only every third bound free-text field restores the remembered input
				if ((this.activity.pendingIndex > 0)	&& (this.activity.pendingIndex % 3 == 0)) {
					// The counter counts calls that reach this point, so across values 0 to 6 only
					// the calls at 3 and 6 enter this branch. Each entry replaces resultText,
					// moreButton and resultList on the activity.
					this.activity.resultText = ((TextView) view);
					this.activity.resultText.setText(this.activity.lastSelected
							.takeRemark());

					this.activity.loadHistory();

					this.activity.moreButton = ((Button) linear
							.getChildAt(3));
					this.activity.resultList = ((AutoCompleteTextView) linear
							.getChildAt(2));
				}
				// The counter is incremented whenever the branch is skipped, but not on the
				// title-matched return above.
				this.activity.pendingIndex += 1;
				return true;
			} catch (Exception e) {
				// After a failure, nothing is incremented and the method falls through to return
				// false, so the default binding applies.
				Log.e("scanBarViewBinder", new StringBuilder(
						String.valueOf(view.getId())).append("|2131362263|")
						.append(String.valueOf(textRepresentation)).toString());
			}

		}

		return false;
	}
}
