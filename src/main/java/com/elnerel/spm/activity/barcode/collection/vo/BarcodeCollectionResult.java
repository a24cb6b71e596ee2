/*
 * A value object that json2Bean fills from the collection reply: the message shown to the user and
 * a string success flag.
 */
package com.elnerel.spm.activity.barcode.collection.vo;

import com.elnerel.spm.vo.BaseVO;

/**
 * 用户扫码返回结果
 */
public final class BarcodeCollectionResult extends BaseVO {

	private static final long serialVersionUID = -2365091444529159468L;

	/**
	 * Compared with equals against resultFlag, so only the exact lowercase text marks success.
	 */
	public static String RESULTFLAG_TRUE = "true";
	public static String RESULTFLAG_FALSE = "false";
	/**
	 * 返回提示信息
	 */
	private String msg;
	/**
	 * 返回状态提示true成功false失败
	 */
	private String resultFlag;

	public final String getMsg() {
		return msg;
	}

	public final String getResultFlag() {
		return resultFlag;
	}

	public final void setMsg(String msg) {
		this.msg = msg;
	}

	public final void setResultFlag(String resultFlag) {
		this.resultFlag = resultFlag;
	}

}
