/*
 * Lists the endpoints whose responses CacheUtil keeps locally, each with a code, a title, an exact
 * path and a lifetime in seconds; fromPath maps a request path to its entry.
 */
package com.elnerel.spm.cache;

/**
 * 需要进行本地缓存的接口定义
 * fromPath 方法用来根据接口路径获取接口信息
 */
public enum CachedApi {
	/**
	 * 获取生活支付缴费地区
	 */
	SHENGHUO_GET_AREAS(0, "获取生活支付缴费地区","/spm/json/sdm/getareas.htm",259200),
	
	/**
	 * 获取生活支付缴费单位
	 */
	SHENGHUO_GET_COMPANYS(1, "获取生活支付缴费单位","/spm/json/sdm/getcompanys.htm",259200),
	
	/**
	 * 获取生活支付缴费方式
	 */
	SHENGHUO_GET_HANDINTYPES(2, "获取生活支付缴费方式","/spm/json/sdm/gethandintypes.htm",259200),

	/**
	 * 获取生活支付缴费输入域
	 */
	SHENGHUO_GET_INPUTFIELDS(3, "获取生活支付缴费输入域","/spm/json/sdm/getinputfields.htm",259200),
	
	/**
	 * 获取交易明细
	 */
	TRANS_DETAIL_LIST(4, "获取交易明细","/spm/json/account/accountTransList.htm?page=mobile",300),
	/**
	 * 获取收支明细
	 */
	ACCOUNT_DETAIL_LIST(5, "获取收支明细","/spm/json/account/accountDetailList.htm?page=mobile",300);
	
	CachedApi(int code, String title, String path,int cacheSeconds) {
		this.code = code;
		this.title = title;
		this.path = path;
		this.cacheSeconds = cacheSeconds;
	}

	private final int code;
	private final String path;
	private final String title;
	/**
	 * Lifetime in seconds: 259200 is three days and 300 is five minutes.
	 */
	private  final int cacheSeconds;
	
	/**
	 * 根据接口路径获取接口信息
	 * @param path 接口路径
	 * @return 对应的接口，找不到时为null
	 */
	public static CachedApi fromPath(String path){
		for (CachedApi api : CachedApi.values()) {
			// The match is exact, query string included, so accountTransList.htm without
			// ?page=mobile yields null and is not cached.
			if(api.path.equals(path)){
				return api;
			}
		}
		return null;
	}
	
	/**
	 * 获取接口的缓存时间(秒)
	 */
	public final int getCacheSeconds() {
		return cacheSeconds;
	}
}
