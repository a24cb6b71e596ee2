package com.quararex.config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SdkConfig {

	public static int envIndex = 0;

	public static int woLoginTypeId = envIndex * 2 + 0;
	public static int yoLoginTypeId = envIndex * 2 + 1;
	/** 路径 */
	public static final String[] appPaths = { "/woa", "/woa" };
	public static String appPath = appPaths[envIndex];

	/** 应用名称 */
	public static final String[] appNames = { "WO", "YO" };
	public static String appName = appNames[envIndex];
	/** 数据库名称 */
	public static final String[] dbNames = { "/vendor-wpayandroid-data.db",
			"/vendor-yoa-android-data.db" };
	public static String dbName = dbNames[envIndex];

    /** 服务器地址 */
	public static final String[] onlineHosts = { "login.example",
		"login.example", "login2.example", "login2.example" };

	public static final String[] testHosts = { "test.login.example",
			"test.login.example", "test.login.example", "test.login.example" };

	public static final String[] prepHosts = { "prep.login.example",
			"prep.login.example", "prep.login.example", "prep.login.example" };

	public static final String[] devHosts = { "192.168.90.22:10090",
			"192.168.90.22:10090", "192.168.90.22:10090", "192.168.90.22:10090" };
	public static final String[] defaultHosts = onlineHosts;

	public static final int[] errorCodes = { -10256309, -10256310 };

	public static final String[] dataDirNames = { "woa2_sdk_data",
			"yoa2_sdk_data" };
	public static String dataDirName = dataDirNames[envIndex];

	/** 登录尚未完成、需要继续轮询的返回码 */
	public static final Set successCodes = new HashSet(0);

	static {
		successCodes.add(-10256304);
	}
	/** 错误码对应的提示信息 */
	public static final Map errorMessages = new HashMap(0);
	static {
		errorMessages.put(0, "成功");
		
		errorMessages.put(-10801001, "未知错误");
		errorMessages.put(-10801002, "处理失败");
		errorMessages.put(-10801003, "网络异常");
		errorMessages.put(-10801011, "等待安全校验");
		errorMessages.put(-10801021, "示例通行证登录中");
		errorMessages.put(-10801004, "没有SIM卡");
		errorMessages.put(-10801010, "需要密宝验证");
		errorMessages.put(-10801020, "需要A8密宝验证");
		errorMessages.put(-10801030, "需要安全卡验证");
		errorMessages.put(-10801032, "需要验证码验证");
		errorMessages.put(-10801005, "没有自动登录标识");
		errorMessages.put(-10801006, "发送短信失败");
		errorMessages.put(-10801101, "需要输入手机号码");
		errorMessages.put(-10801102, "需要输入验证码");
		errorMessages.put(-10801103, "请先使用通行证登录");
		errorMessages.put(-10801099, "SDK没有初始化");
		errorMessages.put(-10801007, "请先使用本机号码登录");
		errorMessages.put(-10801008, "其他服务正在运行,请稍候重试");
		errorMessages.put(-10801104, "需要输入通行证");
		errorMessages.put(-10801009, "SIM卡所属运营商不是国内的");
		errorMessages.put(-10801012, "超时");
		errorMessages.put(-10801013, "SIM卡无效");
		errorMessages.put(-10801014, "网络运营商不是国内的");
		errorMessages.put(-10801015, "SIM卡不是国内的");
		errorMessages.put(-10801016, "无法上行短信");
		errorMessages.put(-10801017, "被取消");
		errorMessages.put(-10801603, "应用程序禁止发送短信");
		errorMessages.put(-10801303, "手机没有联网");
		errorMessages.put(-10801304, "网络连接异常，请检测您的网络是否连接正常");
		errorMessages.put(-10801305, "网络连接异常，请检测您的网络是否连接正常");
		errorMessages.put(-10801306, "网络连接异常，请检测您的网络是否连接正常");
		errorMessages.put(-10801307, "网络连接异常，请检测您的网络是否连接正常");
		errorMessages.put(-10801308, "wifi连接异常,请检测你的网络");
		errorMessages.put(-10801309, "您设置了飞行模式");
		
		errorMessages.put(-10801019, "已经有其他服务在运行,请稍候再试");
		errorMessages.put(-10801022, "已经存在自动登录标识");
		errorMessages.put(-10801023, "参数无效");
		errorMessages.put(-10801024, "无法读取短信内容");
		errorMessages.put(-10801025, "自动登录标识被清除");
		errorMessages.put(-10801026, "快速登录执行sessionid回调当前type未知");
		errorMessages.put(-10801027, "快速登录执行ekey回调当前type未知");
		errorMessages.put(-10801028, "快速登录执行ecard回调当前type未知");
		errorMessages.put(-10801029, "sessionid生成失败");
		errorMessages.put(-10801031, "应用不符合体验账号的要求");
		errorMessages.put(-10801032, "没有用体验账号登录");

	}

};
