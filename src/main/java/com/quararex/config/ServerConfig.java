package com.quararex.config;

/**
 * 登录服务器：路径前缀、可选的主机和选中的主机（由ConfigObtainer选择）
 * 
 */
final public class ServerConfig {

	public static String baseUrl = SdkConfig.appPath;

	public static String[] hosts = SdkConfig.defaultHosts;

	public static int hostIndex = SdkConfig.woLoginTypeId;
}
