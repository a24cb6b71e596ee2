package com.quararex.config;

import android.content.Context;

import com.elnerel.spm.util.ConfigManager;

/**
 * 选择登录服务器
 * 
 * 应用配置（assets/config.properties）的 woa.host 指定主机时使用它，否则使用SdkConfig的默认主机
 * 
 */
final public class ConfigObtainer {

	public static void selectHost(Context context) {
		String host = ConfigManager.getInstance(context).getProperties().getProperty("woa.host");
		if (StringUtils.isNotBlank(host)) {
			ServerConfig.hosts = new String[] { host.trim() };
			ServerConfig.hostIndex = 0;
		}
		Logger.info("ConfigObtainer", "登录服务器: " + ServerConfig.hosts[ServerConfig.hostIndex]);
	}
}
