package com.quararex.config;

import com.quararex.config.common.ErrorMessages;

final class ResultMessageRunnable implements Runnable {
	
	final MobileLoginTask owner;
	final int                   code;
	final String          message;

    ResultMessageRunnable(MobileLoginTask task, int retcode, String retmsg) {
		this.owner = task;
        this.code = retcode;
        this.message = retmsg;
    }

    public final void run() {
    	owner.callback.onLoginResult(code, ErrorMessages.getMessage(code), message);
    }
}
