package com.elnerel.spm.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取 assets/config.properties 中的应用配置（服务器地址、运行环境、公共服务名称等）
 */
public final class ConfigManager {

    private static ConfigManager instance;

    private final Properties properties = new Properties();

    private ConfigManager(Context context) {
        try {
            InputStream in = context.getAssets().open("config.properties");
            properties.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (IOException e) {
            Logger.errorWithException("ConfigManager", e);
        }
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    /** 服务器地址，以 /spm 结尾 */
    public String getServerHost() {
        return properties.getProperty("server.host");
    }

    public String getServerUrl() {
        return getServerHost();
    }

    public String getEnvironment() {
        return properties.getProperty("environment");
    }

    public Properties getProperties() {
        return properties;
    }

    /** 特殊银行渠道开关 */
    public boolean isEnabled() {
        return Boolean.parseBoolean(properties.getProperty("special.bank.enabled"));
    }
}
