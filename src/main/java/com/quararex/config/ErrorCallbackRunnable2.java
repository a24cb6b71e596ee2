/*
 * When run, reports the fixed code -10801019 and its message, plus the VerifyCodeTask's login name
 * and result message, to the task's callback.
 */
package com.quararex.config;

import com.quararex.config.common.ErrorMessages;

final class ErrorCallbackRunnable2 implements Runnable {
	final VerifyCodeTask loginResult;

	ErrorCallbackRunnable2(VerifyCodeTask loginResult) {
		this.loginResult = loginResult;
	}

	@Override
	public final void run() {
		loginResult.callback.onCallBack(-10801019, ErrorMessages.getMessage(-10801019),loginResult.loginName, loginResult.resultMessage);
	}
}
