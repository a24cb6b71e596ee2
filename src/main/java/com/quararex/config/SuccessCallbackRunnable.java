package com.quararex.config;

final class SuccessCallbackRunnable implements Runnable {
	
	final MobileLoginTask owner;
	final int                   code;
	final String          displayName;
	final String          session;

    SuccessCallbackRunnable(MobileLoginTask task, int retCode, String retMsg, String retSession) {
		owner = task;
        code = retCode;
        displayName = retMsg;
        session = retSession;
    }

    public final void run() {
    	owner.callback.onLoginResult(code, displayName, session);
    }
}
