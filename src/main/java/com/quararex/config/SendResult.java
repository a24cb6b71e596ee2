/*
 * Holds a code with a message and detail. With only a code, both texts come from ErrorMessages;
 * with a message, only the detail is looked up; with all three, none is looked up.
 */
package com.quararex.config;

import com.quararex.config.common.ErrorMessages;

public final class SendResult {

	public int code;
	public String message = "";
	public String detail = "";

	public SendResult(int code) {
		this.code = code;
		this.message = ErrorMessages.getMessage(this.code);
		this.detail = ErrorMessages.getMessage(this.code);
	}

	public SendResult(int code, String msg) {
		this.code = code;
		this.message = msg;
		this.detail = ErrorMessages.getMessage(this.code);
	}

	public SendResult(int code, String msg, String detail) {
		this.code = code;
		this.message = msg;
		this.detail = detail;
	}
}
