package com.elnerel.spm.enums;

/**
 * 服务端返回报文的字段名和状态值
 */
public enum ResponseKey {
	STATUS("status"),
	OK("OK"),
	ERROR("ERROR"),
	RESULT("result"),
	RESULT_CODE("resultCode"),
	RESULT_MESSAGE("resultMessage"),
	RESULT_MESSAGE_NEW("message");

	private final String key;

	private ResponseKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return key;
	}

	public String key() {
		return key;
	}

	public String getCode() {
		return key;
	}
}
