/*
 * Runs on the thread that created it and reacts to the confirm dialog's result. On submit=true it
 * shows a progress bar and starts PrepareTokenTask with the activity's authenticId and ptId; on
 * false it does nothing.
 */
package com.elnerel.spm.activity.lottery;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quararex.pay.R;

final class PrepareTokenHandler extends Handler {
	final RealNameInfoBaseActivity activity;

	PrepareTokenHandler(RealNameInfoBaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			// getBoolean returns false when the key is absent, so only an explicit submit=true
			// goes on.
			boolean s = msg.getData().getBoolean("submit");
			if (!s) {
				return;
			}
			activity.showProgressBar(activity.getString(R.string.cp_preprae_realname_info), 1);
			PrepareTokenTask task = new PrepareTokenTask(this,
					activity.getMyApplication().getHost() + "/json/realname/token.htm",
					this.activity);
			task.execute(new String[] { this.activity.authenticId, this.activity.ptId });
		} catch (Exception e) {
			Log.e("RealNameDialog", e.getMessage());
		}
		super.handleMessage(msg);
	}
}
