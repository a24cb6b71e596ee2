/*
 * The entry activity for the lottery flow, which picks the next request by whether the current
 * user has already agreed. The users who agreed are kept in one encoded preference string, decoded
 * with PasswordCodec, with ids joined by "$". If the current ptid is among them, a
 * PrepareTokenTask fetches a token; otherwise a RealNameQueryTask loads the real-name info. Each
 * path shows a progress bar that its task hides.
 */
package com.elnerel.spm.activity.lottery.helper;

import android.content.Intent;
import android.os.Bundle;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.util.PasswordCodec;
import com.quararex.pay.R;

import org.apache.commons.lang.StringUtils;

public class RealNameControl extends BaseSpmActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String spmUserName = this.getMyApplication().getTokenId();
		final String userLoginEmail = this.getMyApplication().getCurrentPtid();
		final String users = PasswordCodec
				.decode(this
						.getMyApplication()
						.getPreference("context_shared_preference_agree_lottery", null));

		boolean alreadyAgreed = false;

		// look for the current user among those who already agreed
		if (!users.equals("")) {
			// For example, "a$b" splits into a and b; a current ptid of b matches the second entry
			// and stops the scan.
			final String[] us = StringUtils.split(users, "$");
			if (us != null && us.length > 0) {
				for (int i = 0; i < us.length; i++) {
					if (us[i] != null
							&& us[i].equals(this.getMyApplication().getCurrentPtid())) {
						alreadyAgreed = true;
						break;
					}
				}
			}
		}

		if (alreadyAgreed) {
			this.showProgressBar(this.getString(R.string.cp_preprae_realname_info), 1);
			String realNameInfoTokenUrl = this.getMyApplication().getHost() + "/json/realname/token.htm";
			PrepareTokenTask prepareAsyncTask = new PrepareTokenTask(this, realNameInfoTokenUrl, this);
			prepareAsyncTask.execute(new String[] { this.getMyApplication().getTokenId(), this.getMyApplication().getCurrentPtid() });
		} else {
			this.showProgressBar(this.getString(R.string.cp_load_realname_info), 1);
			String getUserRealNameInfoUrl = this.getMyApplication().getHost() + "/json/realname/getInfo.htm";
			RealNameQueryTask queryTask = new RealNameQueryTask(this, getUserRealNameInfoUrl, this, new Intent());
			queryTask.execute(new String[] { spmUserName, userLoginEmail });
		}	
	}
}
