/*
 * Counts down a "cooldown" number carried in the message Bundle. Each message lowers it by one and
 * passes the new value to the wallet activity through updateCooldown. While the value is still
 * above zero, it reposts the same bundle one second later on the activity's handler field.
 */
package com.elnerel.spm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ActiveWalletHandler extends Handler {

	final ActiveWalletActivity walletActivity;

	ActiveWalletHandler(ActiveWalletActivity activity) {
		walletActivity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle bundle = message.getData();
		// Bundle.getInt returns 0 for a missing key, so a message without "cooldown" yields -1, is
		// still passed to updateCooldown, and is not rescheduled.
		int i = bundle.getInt("cooldown");
		int j = i - 1;
		bundle.putInt("cooldown", j);
		ActiveWalletActivity.updateCooldown(walletActivity, j);
		// 每秒递减一次，直到倒计时结束
		if (j > 0) {
			Message nextMessage = new Message();
			nextMessage.setData(bundle);
			walletActivity.handler.sendMessageDelayed(nextMessage, 1000L);
		}
	}

}
