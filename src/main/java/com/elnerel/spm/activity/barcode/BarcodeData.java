/*
 * Splits a scanned barcode of the form code|key:value|... into a ten-character service code and a
 * Bundle of its pairs, with the code also stored under "barcode".
 */
package com.elnerel.spm.activity.barcode;

import android.os.Bundle;

public final class BarcodeData {
	private String code;
	private Bundle bundle;

	private BarcodeData() {
	}

	/**
	 * 根据二维码信息解析出，服务代码和过程数据。
	 * @param barcode 二维码
	 * @return 解析出来的服务代码和过程数据
	 * @throws InvalidBarcodeException
	 */
	public static BarcodeData parse(String barcode) throws InvalidBarcodeException {
		// For example, "ABCDEFGHIJ|a:1||b:2" gives code ABCDEFGHIJ with a=1 and b=2. Blank
		// segments are skipped, a segment with zero or several colons throws, and a repeated key
		// keeps its last value.
		String splits[] = barcode.split("\\|");
		if (splits.length < 2) {
			throw new InvalidBarcodeException(barcode);
		}
		String code = splits[0];
		if(code.length()!=10){
			throw new InvalidBarcodeException(barcode);
		}
		BarcodeData result = new BarcodeData();
		result.code = code;
		result.bundle = new Bundle();
		result.bundle.putString("barcode", code);
		for (int i = 1; i < splits.length; i++) {
			if(!splits[i].trim().equals("")){
				String temp[] = splits[i].split(":");
				if(temp.length != 2){
					throw new InvalidBarcodeException(barcode);
				}
				result.bundle.putString(temp[0], temp[1]);
			}
		}
		return result;
	}

	public final String getCode() {
		return code;
	}

	public final Bundle getBundle() {
		return bundle;
	}

}
