/*
 * When run, passes a given code, its ErrorMessages text and the VerifyCodeTask's login name and
 * result message to that task's callback.
 */
package com.quararex.config;

import com.quararex.config.common.ErrorMessages;

final class CodeCallbackRunnable implements Runnable {
	final VerifyCodeTask loginResult;
	final int code;

	CodeCallbackRunnable(VerifyCodeTask loginResult, int code) {
		this.loginResult = loginResult;
		this.code = code;
	}

	@Override
	public final void run() {
		loginResult.callback.onCallBack(code, ErrorMessages.getMessage(code),loginResult.loginName, loginResult.resultMessage);
	}
}
