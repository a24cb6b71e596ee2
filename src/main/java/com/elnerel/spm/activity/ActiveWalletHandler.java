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
	public final void handleMessage(Message paramMessage) {
		Bundle localBundle = paramMessage.getData();
		int i = localBundle.getInt("cooldown");
		int j = i - 1;
		localBundle.putInt("cooldown", j);
		ActiveWalletActivity.updateCooldown(walletActivity, j);
		// 每秒递减一次，直到倒计时结束
		if (j > 0) {
			Message localMessage = new Message();
			localMessage.setData(localBundle);
			walletActivity.handler.sendMessageDelayed(localMessage, 1000L);
		}
	}

}
