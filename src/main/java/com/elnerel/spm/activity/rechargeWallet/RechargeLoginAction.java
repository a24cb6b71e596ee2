/*
 * Starts the login flow for the recharge channel and passes on the channel's code and name.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.Context;
import android.os.Bundle;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.adapter.ChannelAction;

/**
 * 充值登录Action
 *
 */
public final class RechargeLoginAction extends ChannelAction{
	@Override
	public void startLogin(Context context){
        // The context must be a BaseSpmActivity; any other context fails this cast.
        BaseSpmActivity spmActivity = (BaseSpmActivity) context;
        LoginFlow loginFlow = new LoginFlow(spmActivity);
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", this.getCode());
        bundle.putString("channelName",this.getName());
        // The target class name tells the login flow which screen to open after login.
        loginFlow.startLoginActivity(this.getTargetClass().getName(),true,bundle);
	}
}
