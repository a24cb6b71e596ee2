/*
 * Holds process-wide app settings in static fields and fills appId, channelId, productId and the
 * two version fields lazily. The first load call with a Context reads manifest meta-data or
 * package info, caches the result and returns it. Setters overwrite the cache, so a later load
 * returns the set value unless it is blank. initLog sets the Logger switches from meta-data and
 * from marker directories on external storage, then logs the app id.
 */
package com.quararex.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 配置类
 * 
 * 该类用来持有应用配置信息
 * 
 */
final public class AppConfig {

	//应用appId
	private static String appId;
	public static void setAppId(String id){
		appId = id;
	}
	public static String getAppId(){
		return appId;
	}
	public static String loadAppId(Context context){
		// Meta-data is read only while the cached value is blank, so an id set through setAppId
		// (for example by ConnectionGuard.resetCheck) takes precedence over the manifest.
		if (StringUtils.isBlank(appId)) {
			appId = AppInfoUtils.getMetaData(context, "woa_key_appid");
		}
		return appId;
	}
	
	//渠道号
	private static String channelId;
	public static void setChannelId(String id){
		channelId = id;
	}
	public static String loadChannelId(Context context){
		if (StringUtils.isBlank(channelId)) {
			channelId = AppInfoUtils.getMetaData(context, "woa_key_channelid");
		}
		return channelId;
	}
	
	//产品Id
	private static String productId;
	public static void setProductId(String id){
		productId = id;
	}
	public static String loadProductId(Context context){
		if (StringUtils.isBlank(productId)){
			productId = AppInfoUtils.getMetaData(context, "woa_key_productid");
		}
		return productId;
	}
	
	//版本号
	private static String deviceId;
	public static String getDeviceId(){
		return deviceId;
	}
	public static String loadDeviceId(Context context){
		if (StringUtils.isBlank(deviceId)){
			// The value cached here is the app's version code, and macAddress below caches the
			// version name in the same way.
			deviceId = AppInfoUtils.getVersionCode(context);
		}
		return deviceId;
	}
	
	//版本名
	private static String macAddress;
	public static String getMacAddress(){
		return macAddress;
	}
	public static String loadMacAddress(Context context){
		if (StringUtils.isBlank(macAddress)){
			macAddress = AppInfoUtils.getVersionName(context);
		}
		return macAddress;
	}
	
	//次AppId
	private static String secondaryId = null;
	public static void setSecondaryId(String id){
		 secondaryId = id;
	}
	public static String getSecondaryId(){
		return secondaryId;
	}
	
	// 平台类型
	private static String platformType = "1";
	public static String getPlatformType(){
		return platformType;
	}
	
	public static void initLog(Context context){
		String showlog = AppInfoUtils.getMetaData(context, "woa_key_showlog");
		// Any meta-data value other than missing or "0" turns debug logging on; for example "1" or
		// "true" enables it.
		Logger.debugEnabled = !(showlog == null || "0".equals(showlog));
		if (!Logger.debugEnabled && Environment.getExternalStorageDirectory() != null) {
			String catchPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "snda"
					+ File.separator
					+ "woa2show.log";
			// The marker counts only when a directory named woa2show.log exists; a plain file of
			// that name leaves debug logging off.
			Logger.debugEnabled = (new File(catchPath)).isDirectory();
		}
		// File logging is checked only when debug logging stayed off, so with debug on,
		// fileLogEnabled keeps whatever value Logger already had.
		if (!Logger.debugEnabled){
			//存在该目录时打印错误日志
			if (Environment.getExternalStorageDirectory() != null) {
				String catchPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ "snda"
						+ File.separator
						+ "woa2show.err";
				Logger.fileLogEnabled = (new File(catchPath)).isDirectory();
			}
		}
		// Calling loadAppId here also fills the appId cache.
		Logger.error("Init", "应用appId: " + loadAppId(context) +" WOA版本: 2.3.14");
	}
}
