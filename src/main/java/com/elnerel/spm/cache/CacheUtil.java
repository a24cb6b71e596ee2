/*
 * Fetches JSON from the server through HttpClient2 and, for endpoints listed in CachedApi, serves
 * or refreshes a copy kept in CacheDatabase. requestWithCache cuts the url from "/spm/" onward,
 * looks that path up in CachedApi, and builds an MD5 key from the path plus every parameter value
 * except AuthenticID. A stored value younger than the endpoint's cacheSeconds is parsed and
 * returned. An older or absent value triggers a server request, and only responses whose status is
 * OK are written back. formatDuration only formats timings for the debug log.
 */
package com.elnerel.spm.cache;

import android.app.Activity;
import android.os.Bundle;

import com.elnerel.spm.cache2.CacheDatabase;
import com.elnerel.spm.network.HttpClient2;
import com.elnerel.spm.util.DigestUtil;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.RequestParams;
import com.elnerel.spm.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存工具类
 */
public final class CacheUtil {
	
	static String TAG = "CacheUtil";
	/**
	 * Splits milliseconds into units and leaves out leading zero units, but seconds and
	 * milliseconds are always printed; 3723004 gives 1时2分3秒4毫秒 and 1500 gives 1秒500毫秒.
	 */
	private static String formatDuration(long duration){
		long days = duration / (1000 * 60 * 60 *24); 
		long hours = (duration % (1000 * 60 * 60 *24)) / (1000* 60 * 60); 
		long minutes = (duration % (1000 * 60 * 60)) / (1000 * 60); 
		long seconds = ((duration % (1000 * 60)) / 1000); 
		long milliseconds= ((duration % 1000)); 
		StringBuffer sb = new StringBuffer();
		if(days>0){
			sb.append(days + "天");	
		}
		if(days > 0 || hours > 0){
			sb.append(hours + "时");	
		}
		if(days > 0 || hours > 0 || minutes > 0 ){
			sb.append(minutes + "分");	
		}
		sb.append(seconds + "秒");	
		sb.append(milliseconds + "毫秒");	
		return sb.toString();
	}
	/**
	 *  请求服务器，数据缓存到本地sqlite
	 * @param context context
	 * @param url 请求地址
	 * @param params 请求参数
	 * @return 结果
	 */
	public static JSONObject requestWithCache(Activity context,String url,Bundle params){
		HttpClient2 client = HttpClient2.getInstance();
		JSONObject rst = null;
		String md5key ="";
		String insertTime = "";
		try {
			// If the url has no "/spm/" segment, indexOf returns -1 and substring throws, which
			// ends in the fixed ERROR response at the bottom.
			String path = url.substring(url.indexOf("/spm/"));
			CachedApi api = CachedApi.fromPath(path);
			if(api!=null){
				//本地缓存耗时开始时间
				long startLocal = System.currentTimeMillis();
				StringBuffer sb = new StringBuffer();
				sb.append(path);
				Set<String> keys = params.keySet();
				// AuthenticID is skipped so its value never changes the key; the other values are
				// appended with no separator.
				for (String string : keys) {
					if(!"AuthenticID".equals(string))
						sb.append(params.getString(string));
				}
				md5key = DigestUtil.md5(sb.toString());
				CacheDatabase db = new CacheDatabase(context);
				CacheRecord record = db.queryByKey(md5key);
				String value = "";
				if(StringUtils.isNotEmpty(record.getValue())){
					try {
						value = record.getValue();
						insertTime = record.getInsertTime();
						Logger.debug(TAG,"value:"+value);
						Logger.debug(TAG,"insertTime:"+insertTime);
					} catch (Exception e) {
						Logger.debug(TAG,"cursor.getString"+e);
					}
					JSONObject tmp = null;
					// An entry without a time is deleted and the response is fetched again without
					// being stored.
					if("".equals(insertTime) || "".equals(value)){
						db.delete(md5key);
						rst = (JSONObject) client.request(url, params, RequestParams.buildRequestParams(context));
					}else{
						//缓存内容对比缓存时间开始

						try {
							java.text.SimpleDateFormat smp = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Date insertTimeObj = smp.parse(insertTime);
							Date nowTimeObj = new Date(System.currentTimeMillis());
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(nowTimeObj);
							long nowTimeMillis = calendar.getTimeInMillis();
							calendar.setTime(insertTimeObj);
							long insertTimeMillis = calendar.getTimeInMillis();
				        	// Age in whole seconds, compared with a strict greater-than; with a
				        	// 300 second limit an entry 301 s old is refetched, while one exactly
				        	// 300 s old is still served.
				        	long betweenTime = (nowTimeMillis - insertTimeMillis)/1000;
				        	if(betweenTime>api.getCacheSeconds()){
				        		//超出缓存时间
				        		long startServer = System.currentTimeMillis();
				    			rst = ((JSONObject) client
									.request(url, params, RequestParams.buildRequestParams(context)));
				        		long endServer = System.currentTimeMillis();
				        		Logger.debug(TAG, "通过接口调用耗时:"+formatDuration(endServer-startServer));
			    				Date date = new Date();
			    				SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    				String time = simple.format(date);
			    				try {
									if("OK".equals(rst.getString("status"))) {
										if (rst != null && StringUtils.isNotEmpty(rst.toString())) {
												// A stale entry is rewritten through
												// insertInTransaction with the current time, while a
												// first store goes through insert.
												db.insertInTransaction(url, md5key, rst.toString(),
														time);							
										}
									}
			    				} catch (Exception e) {
			    					// 更新缓存失败时忽略
								}
				        	}else{
				        		//没超过缓存时间
				        			try {
				        				// If the stored text fails to parse, rst stays null and
				        				// the method returns null.
				        				tmp = new JSONObject(value);
				        				rst = tmp;
				        				long endLocal = System.currentTimeMillis();
								        Logger.debug(TAG, "通过缓存获取数据耗时:"+formatDuration(endLocal-startLocal));
									} catch (JSONException e) {
										e.printStackTrace();
									}
				        	}
				    			
							
						} catch (Exception e) {
							// A parse error on insertTime also lands here, leaving rst null
							// without asking the server.
							Logger.debug(TAG,"对比是否超出了缓存时间"+e);
						}
						
						//缓存内容对比缓存时间结束
					}
				}else{
					// No cached value: fetch, then store the response only when its status is OK.
					rst = ((JSONObject) client
						.request(url, params, RequestParams.buildRequestParams(context)));
					Date date = new Date();
					SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					insertTime = simple.format(date);
					try {
						if("OK".equals(rst.getString("status"))) {
							if (rst != null && StringUtils.isNotEmpty(rst.toString())) {
								db.insert(url, md5key, rst.toString(),
										insertTime);
							}			
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}else{
				// Paths not listed in CachedApi bypass the cache entirely.
				rst = ((JSONObject) client
						.request(url, params, RequestParams.buildRequestParams(context)));
			}
		} catch (Exception e) {
			// Any failure above is replaced by a fixed ERROR response with code -9999 and a
			// maintenance message, so callers still get a status field to check.
			try {
				rst = new JSONObject("{'status':'ERROR','result':{'code':'-9999','message':'系统维护中，请您稍后再试！'}}");
				Logger.error(TAG,"系统维护中，请您稍后再试！");
				Logger.errorWithException(TAG,e);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		if (rst != null) {
			Logger.debug(TAG, rst.toString());
		} else {
			Logger.debug(TAG, "Service not avaliable.");
			
		}
		return rst;	
	}
}
