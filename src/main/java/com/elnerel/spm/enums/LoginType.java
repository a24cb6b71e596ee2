/*
 * Pairs each client login mode with a display label and an Android intent action string under
 * android.intent.sdp.spm; only the action is exposed, through getAction.
 */
package com.elnerel.spm.enums;

/**
 * 客户端登录类型
 */
public enum LoginType {
	LOGIN("登陆", "android.intent.sdp.spm.LOGIN"),
	LOGIN_CARD("密卡登陆", "android.intent.sdp.spm.LOGIN_CARD"),
	LOGIN_MIBAO("密保登陆", "android.intent.sdp.spm.LOGIN_MIBAO"),
	LOGIN_A8("挑战码登陆", "android.intent.sdp.spm.LOGIN_A8");

	private final String label;

	private final String action;

	private LoginType(String label, String action) {
		this.label = label;
		this.action = action;
	}

	public String getAction() {
		return action;
	}
}
