/*
 * Builds identifiers of exactly 32 characters. Each one is a prefix, a time value and an app or
 * device part joined together. The result is then padded with StringPadder or cut from the front.
 */
package com.quararex.config;

import android.content.Context;

import java.util.Date;

/**
 * GUID工具类
 * 
 * 该类用来创建长度固定为32的ID
 * 
 */
final public class IdGenerator {
	
	/**
	 * 创建随机GUID
	 * 
	 * 由"And"、当前时间戳和应用appId组成
	 * 长度：32
	 */
	public static String createRandomId() {
		String result = null;
		StringBuilder randomuuid = new StringBuilder();
		
		//识别字符
		//长度：3
		//取值："And"
		randomuuid.append("And");
		
		//当前时间戳
		//格式：yyyyMMddHHmmssSSS
		//长度：17
		randomuuid.append(TimestampFormatter.formatTimestamp(new Date()));

		//应用appId
		try {
			// StringBuilder appends a null appId as the four characters "null".
			randomuuid.append(AppConfig.getAppId());
		}catch(Exception ex){	
			Logger.errorWithThrowable("E", "uuid error", ex);
		}
		
		
		//不足32位则补齐，超出则截去开头部分
		String rawuuid = randomuuid.toString();
		// Example: "And" plus 17 timestamp digits is 20 characters. An 8-character appId gives 28,
		// so 4 padding characters are added. A 15-character appId gives 35, so the first 3
		// characters are cut, which drops the "And" prefix.
		int paddinglen = 32 - rawuuid.length();
		if (paddinglen >= 0) {
			rawuuid += StringPadder.createPadding(paddinglen);
		} else {
			rawuuid = rawuuid.substring(paddinglen * -1);
		}
		result = rawuuid;
		
		return result;
	}

	public static String createDeviceId(Context context) {
		String result = null;
		StringBuilder devstring = new StringBuilder();

		//识别字符
		//长度：1
		//取值："A"
		devstring.append("A");
	
		//Android ID，最多取16位
		try {
			String phoneNum = DeviceUtil.getAndroidId(context);
			if (phoneNum == null) {
				phoneNum = "";
			}
			// The cap of 16 keeps "A" plus the id plus a 13-digit millisecond time at no more than
			// 30 characters, so such ids get padded rather than trimmed.
			if (phoneNum.length() > 16) {
				phoneNum = phoneNum.substring(0, 16);
			}
			devstring.append(phoneNum);
		}catch(Exception ex){	
			Logger.errorWithThrowable("E", "uuid error", ex);
		}
		//当前时间
		devstring.append(System.currentTimeMillis());

		//不足32位则补齐，超出则截去开头部分
		String rawuuid = devstring.toString();
		int paddinglen = 32 - rawuuid.length();
		if (paddinglen >= 0) {
			rawuuid += StringPadder.createPadding(paddinglen);
		} else {
			rawuuid = rawuuid.substring(paddinglen * -1);
		}
		result = rawuuid;
		
		return result;
	}
}
