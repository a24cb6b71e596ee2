/*
 * Holds a public key string and its version in static fields, starting from built-in values;
 * setConfig replaces both at once.
 */
package com.quararex.config;

/**
 * 公钥持有者。
 * 
 * 该类中将保存由公钥字符串表示的公钥
 * 
 */
final public class PublicKeyHolder {

	/** 
	 * 公钥字符串
	 */
	private static String publicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKbvFymmp9d+5IcfoNBUy62tQ8mjJNzn2qGEJ5EblgG26OJfLgvpCccI/N45BGNoidbob5JrU8yJZc28dAe7d6UCAwEAAQ==";
	
	/**
	 * 公钥版本
	 */
	private static String version = "1.0.0";
	
	public static String getVersion(){
		return version;
	}
	
	/**
	 * 设置公钥及其版本
	 */
	public static void setConfig(String key, String ver){
		publicKey = key;
		version = ver;
	}
}
