/*
 * Holds state for the whole app process. onCreate publishes the instance, builds the in-memory
 * context map, reads host and environment from ConfigManager, installs CrashReporter for uncaught
 * exceptions, sets up push notifications and starts BillService. Session values such as token,
 * account, ptid and the activation flag live only in that map and are lost with the process, while
 * saveString and getPreference persist strings in the private file context_shared_preference.
 * logout empties the map and stops an external service, clearPreferences empties both the map and
 * the file, and getMainIntent supplies the intent that screens return to.
 */
package com.elnerel.spm;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.elnerel.spm.log.AppLog;
import com.elnerel.spm.services.BillService;
import com.elnerel.spm.util.ConfigManager;
import com.elnerel.spm.util.StringUtils;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class MyApplication extends Application {

    private Intent mainIntent;
    /**
     * Assigned in onCreate, so it is null before the application has been created.
     */
    public static MyApplication instance = null; 
    public static MyApplication getInstance() { 
    return instance; 
    } 
    private CrashReporter crashHandler;
    /**
     * A Hashtable rejects null keys and values with a NullPointerException, so every value put
     * here must be non-null; setAccountOpFlag passes its argument straight through.
     */
    private Hashtable contextMap;
    private String environment;
    private String host;

    public final void setMainIntent(Intent intent) {
        this.mainIntent = intent;
    }

    /**
     * 设置当前的ptid
     * @param ptid
     */
    public final void setCurrentPtid(String ptid) {
        // A blank ptid is ignored, and the earlier value stays.
        if (StringUtils.isNotBlank(ptid)) {
            contextMap.put("KEY_S_CONTEXT_CURRENT_PTID", ptid);
        }
    }

    public final void putObject(String key, Object value) {
        // A null value stores nothing and leaves any earlier entry under that key in place.
        if (value != null){
            contextMap.put(key, value);
        }else{
            new IllegalArgumentException("null pointer value for key or value via put(String key, Object value)");
        }
    }

    public final void saveString(String key, String value){
        SharedPreferences sp = getSharedPreferences("context_shared_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously to the same file that getPreference reads.
        editor.commit();
        return ;	
    }

    /**
     * 设置公钥
     * @param commonCert
     */
    public final void setCommonCert(String commonCert) {
    	
        if (StringUtils.isNotBlank(commonCert)) {
            contextMap.put("KEY_S_COMMON_CERT", commonCert);
        }
    }

    /**
     * 设置登录方式
     * @param opFlag
     */
    public final void setAccountOpFlag(String opFlag) {
        contextMap.put("KEY_S_CONTEXT_ACCOUNT_OPFLAG", opFlag);
    }

    /**
     * 获取登录方式
     * @return String
     */
    public final String getAccountOpFlag() {
        return (String)contextMap.get("KEY_S_CONTEXT_ACCOUNT_OPFLAG");
    }

    /**
     * 设置当前用户名
     * @param account 用户名
     */
    public final void setCurrentAccount(String account) {
        if (StringUtils.isNotBlank(account)) {
            contextMap.put("current_account", account);
        }
    }

    /**
     * 设置tokenId，同时记录会话创建时间
     * 
     * @Title: setTokenId
     * @param tokenId
     */
    public final void setTokenId(String tokenId) {
        // The token and the session creation time are stored together; a blank token updates
        // neither.
        if (StringUtils.isNotBlank(tokenId)) {
            contextMap.put("token_id", tokenId);
            contextMap.put("KEY_L_SESSION_CREATE_TIEM", new Long(System.currentTimeMillis()));
        }
    }

    /**
     * 获取当前host
     * @return String 
     */
    public final String getHost(){
        return host;
    }
    
    /**
     * 获取当前的ptid
     * @return
     */
    public final String getCurrentPtid() {
        Object ptid = contextMap.get("KEY_S_CONTEXT_CURRENT_PTID");
        // Returns null both when the entry is missing and when it holds something other than a
        // String.
        if (ptid instanceof String) {
            return (String) ptid;
        }

        return null;
    }
    
    /**
     * 获取上下文中的对象
     * @return
     */
    public final Object getObject(String key) {
        return contextMap.get(key);
    }

    /**
     * 获取当前用户名
     * @return String 
     */
    public final String getCurrentAccount() {
        Object account = contextMap.get("current_account");
        if (account instanceof String) {
            return (String) account;
        }
        return null;
    }

    /**
     *  从Xml中取值提取K-V 对应的 V
     *  
     * @Title: getPreference
     * @param key
     * @return
     */
    public final String getPreference(String key, String defValue) {
        SharedPreferences sp = getSharedPreferences(
                "context_shared_preference",
                Context.MODE_PRIVATE);

        return sp.getString(key, defValue);
    }

    /**
     * 获取tokenId
     * 
     * @Title: getTokenId
     * @return String
     */
    public final String getTokenId() {
        Object tokenId = contextMap.get("token_id");

        if (tokenId instanceof String) {
            return (String) tokenId;
        }

        return null;
    }

    /**
     * 是否已经激活
     * 
     * @Title: isActivated
     * @return
     */
    public final boolean isActivated() {
        // Reads false when the flag was never set or holds a non-Boolean.
        Object obj = contextMap.get("is_activated_account");
        boolean result = false;

        if (obj instanceof Boolean) {
            result = ((Boolean) obj).booleanValue();
        }

        return result;
    }

    public final Object removeObject(String key) {
        return contextMap.remove(key);
    }

    /**
     * 设置帐户是否已激活
     * @param flag
     */
    public final void setActivated(boolean flag) {
        contextMap.put("is_activated_account", flag);
    }

    /**
     * 设置绑定的手机号
     * 
     * @Title: setBindedPhoneNumber
     * @param phoneNumber
     */
    public final void setBindedPhoneNumber(String phoneNumber) {
        if (StringUtils.isNotBlank(phoneNumber)) {
            contextMap.put("binded_phone_number",
                    phoneNumber);
        }
    }

    public final String getBindedPhoneNumber() {
        Object obj = contextMap.get("binded_phone_number");

        if (obj instanceof String) {
            return (String) obj;
        }

        return null;
    }

    /**
     * Removes only the account-related keys, so the current tab, ptid, certificate and op flag
     * survive.
     */
    public final void clearAccountData() {
        contextMap.remove("context_shared_preference_authvo");
        contextMap.remove("is_activated_account");
        contextMap.remove("key_b_context_login_success");
        contextMap.remove("binded_phone_number");
        contextMap.remove("current_account");
        contextMap.remove("token_id");
        contextMap.remove("trade_id");
    }

    /**
     * 退出登录
     */
    public final void logout() {
        // Resetting mainIntent makes getMainIntent rebuild its default SpmActivity intent. The
        // stop intent names its package explicitly, so it reaches that package's service.
        mainIntent = null;
        contextMap.remove("KEY_S_CONTEXT_CURRENT_TAB");
        contextMap.clear();    
        contextMap.remove("KEY_B_CONTEXT_UPDATE_IGNORE");
        Intent recommendService = new Intent(
                "com.quararex.html5.recommendtest.RecommendService");
        recommendService.setPackage("com.quararex.html5.recommendtest");
        stopService(recommendService);
    }

    /**
     * 清除SharedPreferences（清除不必要的缓存）
     */
    public final void clearPreferences() {
        // Removes every key one by one and then calls clear, all in one editor applied by a single
        // commit.
        contextMap.clear();
        SharedPreferences sp = getSharedPreferences(
                "context_shared_preference",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Map<String, ?> allEntries = sp.getAll();
        if (allEntries != null) {
            Iterator<String> itor = allEntries.keySet().iterator();

            while (itor.hasNext()) {
                String key = itor.next();
                editor.remove(key);
            }
        }

        editor.clear();
        editor.commit();
    }

    public final Intent getMainIntent() {
        // Built on demand, so setMainIntent(null) also brings back this default on the next call.
        if (mainIntent == null) {
            mainIntent = new Intent();
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.setClassName(this, SpmActivity.class.getName());
        }

        return mainIntent;
    }

    // 当程序创建时执行的方法
    // 主要用来初始化内存空间
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this; 
        AppLog.log("MyApplication", "onCreate");
        // Every context accessor depends on this map, which exists only after onCreate; the
        // platform runs this before any activity is created.
        contextMap = new Hashtable();

        ConfigManager configBuilder = ConfigManager.getInstance(this);
        this.host = configBuilder.getServerHost();
        this.environment = configBuilder.getEnvironment();

        // 程序崩溃处理
        crashHandler = new CrashReporter(this);
        // This handler replaces the default for every thread in the process.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        JPushInterface.setDebugMode(true);    // 设置开启日志
        JPushInterface.init(this);            // 初始化 JPush
        // Only the most recent push notification is kept.
        JPushInterface.setLatestNotifactionNumber(this, 1); 

        // 启动未缴账单提醒服务，由它按日自行排期
        startService(new Intent(this, BillService.class));
    }


    /**
     * 当程序终止时执行的方法
     * 
     * 模拟环境下使用
     */
    @Override
    public void onTerminate() {
        AppLog.log("MyApplication", "onTerminate");
        // Besides emptying the map, this also deletes every saved preference.
        this.clearPreferences();
        super.onTerminate();
    }

    /**
     * 当系统中已经没有内存是执行的方法
     */
    @Override
    public void onLowMemory() {
        AppLog.log("MyApplication", "onLowMemory");
        super.onLowMemory();
    }
    
}
