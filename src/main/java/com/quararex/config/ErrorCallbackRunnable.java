package com.quararex.config;

final class ErrorCallbackRunnable implements Runnable {
	
	final MobileLoginTask owner;
	final int                   code;
	final String          result;
	
    ErrorCallbackRunnable(MobileLoginTask task, int retcode, String retmsg) {
		this.owner = task;
        this.code = retcode;
        this.result = retmsg;
    }

    public final void run() {
    	owner.callback.onLoginResult(code, result, null);
    }
}
