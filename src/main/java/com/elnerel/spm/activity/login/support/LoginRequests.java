/*
 * Builds and sends the login and session-check requests, and tracks the SIM card. buildLoginParams
 * gathers device and SIM identifiers from TelephonyManager and signs them with md5Hex.
 * requestLogin and requestSessionUpdate pass that bundle to a HandlerRequest whose reply goes to
 * the activity's default handler. checkSimChange stores the current SIM serial and clears all
 * application preferences when it changes.
 */
package com.elnerel.spm.activity.login.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.MyApplication;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LoginRequests {
    
	private static final String logTag = LoginRequests.class.getName();
    
    /**
     * 构建登陆参数
     * 
     * @param activity
     * @param loginAccount
     * @param loginPassword
     * @return
     */
    private static Bundle buildLoginParams(final BaseSpmActivity activity, final String loginAccount, final String loginPassword) {
        
        TelephonyManager telManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        Bundle param = new Bundle();
        
        param.putString("appId", "YOUR_APP_ID");    
        param.putString("currentVersion", LoginHistoryStore.getDeviceIdentity(activity));
        param.putString("channel", activity.getChannel());
        String devid = telManager.getDeviceId();
        String imei = telManager.getSimSerialNumber();
        String imsi = telManager.getSubscriberId();
        // The signed text joins the account, device id, SIM serial and subscriber id with "|" plus
        // a fixed suffix; md5Hex also feeds in the device id, and its hex result is upper-cased.
        String signInfo = loginAccount + "|" + devid + "|" + imei + "|" + imsi + "|acmewallet";
        String sig = md5Hex(devid, signInfo).toUpperCase();
        param.putString("phoneNumber", loginAccount);
        param.putString("ptAccount", loginAccount);
        // The imei entry carries the SIM serial number and imsi carries the subscriber id, as read
        // above.
        param.putString("imei", imei);
        param.putString("imsi", imsi);
        param.putString("devid", devid);
        param.putString("sig", sig);
        param.putString("sndaid", loginPassword);
        
        return param;
    }
    
    /**
     * 先写入签名内容,再以设备号完成MD5摘要,返回小写十六进制串
     */
    private static String md5Hex(String devId, String sSrc) {
        MessageDigest messagedigest = null;
        try {
            messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.reset();
            messagedigest.update(sSrc.getBytes());
        } catch (NoSuchAlgorithmException nsaex) {
        }
        byte[] bytes = null;
        // digest(bytes) adds devId after sSrc before finishing, so the hash covers sSrc followed
        // by devId; with a null devId only sSrc is hashed.
        if (devId == null) {
            bytes = messagedigest.digest();
        } else {
            bytes = messagedigest.digest(devId.getBytes());
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {

            // Each byte is masked to 0-255 and left-padded to two hex digits, e.g. 10 gives "a",
            // which becomes "0a", so an MD5 result is 32 lowercase characters.
            if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                buffer.append("0").append(Integer.toHexString(0xFF & bytes[i]));
            } else {
                buffer.append(Integer.toHexString(0xFF & bytes[i]));
            }
        }
        return buffer.toString();
    }

    /**
     * 检测SIM是否变更
     */
    public static void checkSimChange(Activity activity) {
        
        MyApplication app = (MyApplication) activity.getApplication();
        String devid = getSimSerial(activity);
        Logger.info(logTag, "Current SIM ID:" + devid);
        // A missing SIM is stored as a fixed marker, so removing the card also counts as a change.
        if (StringUtils.isBlank(devid)) {
            devid = "KEY_S_CONTEXT_CURRENT_DEVID_NONE";
        }

        String currentDevid = app.getPreference("KEY_S_CONTEXT_CURRENT_DEVID", null);

        if (StringUtils.isBlank(currentDevid)) {
            app.saveString("KEY_S_CONTEXT_CURRENT_DEVID", devid);
        } else if (!devid.equals(currentDevid)) {
            // Clearing has to come before the save, or the new serial would be wiped and the next
            // check would treat it as a first run.
            app.clearPreferences();
            app.saveString("KEY_S_CONTEXT_CURRENT_DEVID", devid);
        } else {
            Log.i(logTag, "当前SIM卡检测正常,无需进行操作");
        }
    }

    /**
     * 请求登陆
     * 
     * @param account
     */
    public static void requestLogin(final BaseSpmActivity activity, final String account) {

        String api = activity.getHost() + ApiPaths.hardwareLoginPage;
        String pwd = null;
        // pwd is always null, so the log shows "account|null" and the sndaid parameter is null.
        Logger.info(logTag, account + "|" + pwd);
        HandlerRequest request = new HandlerRequest();
        Handler defaultHandler = activity.getDefaultHandler();
        // 直接登陆
        request.execute(api, 0, buildLoginParams(activity, account, pwd), activity.getHeader(), defaultHandler);
    }
    
    /**
     * 使用会话ID发起校验请求
     */
    public static void requestSessionUpdate(final BaseSpmActivity activity,String sessionId) {
        String api = activity.getHost() + ApiPaths.validatePage;
        HandlerRequest request = new HandlerRequest();
        Handler defaultHandler = activity.getDefaultHandler();
        // Empty account and password, so phoneNumber, ptAccount and sndaid are empty and the
        // signed text starts with "|".
        Bundle header = buildLoginParams(activity, "", "");
        
        try {
            TelephonyManager telManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String devId = telManager.getDeviceId() + "|" + telManager.getSimSerialNumber();
            // Replaces devid with the device id and SIM serial joined by "|"; if telephony throws,
            // the devid from buildLoginParams stays. sig was still computed from the plain device
            // id.
            header.putString("devid", devId);
        } catch(Exception e){
            //do nothing;
        }
        header.putString("sessionId", sessionId);
        request.execute(api, 9, header, activity.getHeader(), defaultHandler);
    }
    
    /**
     * 判断SIM卡是否存在
     * @param activity
     * @return
     */
    public static boolean hasValidSim(Activity activity){
        String devid = getSimSerial(activity);
        // A blank or null serial, including when the SIM is not ready, or one equal to the
        // fifteen-zero string, counts as no valid SIM.
        return ((StringUtils.isNotBlank(devid)) && (!"000000000000000".equals(devid)));
    }    
    
    /**
     * 获得SIM卡序列号
     * @param activity
     * @return
     */
    private static String getSimSerial(Activity activity){
        // 获得电话服务
        TelephonyManager telManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String simId = null;
        // SIM 卡状态(Sim卡就绪状态)
        if (telManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            simId = telManager.getSimSerialNumber();
        }
        return simId;
    }
    
}
