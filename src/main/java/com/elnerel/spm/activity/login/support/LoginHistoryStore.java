/*
 * Keeps login history in application preferences as JSON: one most-recent record and two lists,
 * chosen by opFlag and capped at five users each. Passwords are stored encrypted with
 * PasswordCodec, falling back to Cipher2Util when the first codec fails, and are decrypted the
 * same way on read. putRecentUser is the only method that adds entries; it writes the recent
 * record, removes any older entry for the same user, then prepends the new one.
 */
package com.elnerel.spm.activity.login.support;

import android.content.Context;
import android.util.Log;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.util.Cipher2Util;
import com.elnerel.spm.util.DeviceHelper;
import com.elnerel.spm.util.JsonBeanUtils;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.PasswordCodec;
import com.elnerel.spm.util.StringUtils;
import com.elnerel.spm.vo.LoginHistoryVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginHistoryStore {

    private static final String logTag = LoginHistoryStore.class.getName();
    private MyApplication app;

    public LoginHistoryStore(Context context) {
        app = (MyApplication) context.getApplicationContext();
    }

    /**
     * 获取历史记录列表中的第一条,如果不存在则构建一条空的记录
     * 
     * @param list
     * @return
     */
    public static LoginHistoryVO firstHistory(List list) {

        if (list != null && list.size() > 0) {
            return (LoginHistoryVO) list.get(0);
        }
        return new LoginHistoryVO();
    }

    /**
     * Joins DeviceHelper's version name and code with a colon, e.g. "2.1" and 21 give "2.1:21".
     */
    public static String getDeviceIdentity(Context context) {

        return DeviceHelper.getVersionName() + ":" + DeviceHelper.getVersionCode();
    }

    /**
     * 写入历史记录
     * 
     * @param list
     * @param opFlag
     */
    private void saveHistory(List list, String opFlag) {
        Logger.debug(logTag, "commit----list:" + list + " opFlag:" + opFlag);
        String lhJson = toJsonString(list);
        Logger.debug(logTag, "commit----lhJson:" + lhJson);
        // Only the exact flag "SFT" writes the SFT key; a null, blank or any other flag writes the
        // default list.
        if ("SFT".equals(opFlag)) {
            app.saveString("CONTEXT_SHARED_PREFERENCE_LOGIN_HISTORY_SFT", lhJson);
        } else {
            app.saveString("context_shared_preference_login_history", lhJson);
        }

    }

    /**
     * 解析密码
     * 
     * @param encryPasswd
     * @return
     */
    public static String decryptPassword(String encryPasswd) {

        String passWd = "";
        // A blank input returns an empty string without decoding. A blank PasswordCodec result is
        // treated as failure, and the value is decoded with Cipher2Util instead, mirroring
        // encryptPassword.
        if (StringUtils.isNotBlank(encryPasswd)) {
            passWd = PasswordCodec.decrypt(encryPasswd);
            Logger.debug(logTag, "decryPassword ----------");
            if (StringUtils.isBlank(passWd)) {
                Logger.debug(logTag, "decryPassword use -Cipher2Util----------");
                passWd = Cipher2Util.decrypt(encryPasswd);
            }
        }
        return passWd;
    }

    /**
     * 将用户登陆信息对象列表转换为JSON字符串
     * 
     * @param list
     * @return
     */
    private static String toJsonString(List list) {
        JSONObject subJson;
        JSONArray array = new JSONArray();

        // array.put runs in the update clause, after the body has filled subJson, so entries keep
        // their list order.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); array.put(subJson)) {
            LoginHistoryVO sub = (LoginHistoryVO) iterator.next();
            subJson = new JSONObject();
            JsonBeanUtils.beanToJson(sub, subJson);
        }
        return array.toString();
    }

    /**
     * 移除记录
     * 
     * @param username
     * @param opFlag
     */
    private void removeUser(String username, String opFlag) {
        Logger.debug(logTag, "delete username:" + username + " opFlag:" + opFlag);
        if (StringUtils.isNotBlank(username)) {
            List list = getHistoryUsers(opFlag);
            if (list.size() > 0) {
                // Scans from the end, removes only the first case-insensitive match found, then
                // saves; with no match nothing is written. A blank username is ignored.
                for (int i = list.size() - 1; i >= 0; i--) {
                    LoginHistoryVO history = (LoginHistoryVO) list.get(i);
                    if (username.equalsIgnoreCase(history.getUsername())) {
                        list.remove(history);
                        saveHistory(list, opFlag);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 加密密码
     * 
     * @param passwd
     * @return
     */
    private static String encryptPassword(String passwd) {
        String password = PasswordCodec.encrypt(passwd);
        // Round-trip check: if PasswordCodec cannot decrypt its own output back to passwd,
        // Cipher2Util is used instead. passwd must be non-null, and both callers check that it is
        // non-blank.
        if (!passwd.equals(PasswordCodec.decrypt(password))) {
            Logger.debug(logTag, "encryPassword use -Cipher2Util----------");
            password = Cipher2Util.encrypt(passwd);
        }
        return password;
    }

    /**
     * 获取最近一次登陆记录
     * 
     * @return
     */
    public final LoginHistoryVO getRecentUser() {
        Logger.debug(logTag, "getRecentUser begin----------");
        // The "{}" default means an absent record yields an empty LoginHistoryVO.
        String jsonStr = app.getPreference("CONTEXT_SHARED_PREFERENCE_LOGIN_HISTORY_RECENT", "{}");
        Logger.debug(logTag, "getRecentUser jsonStr:" + jsonStr);
        LoginHistoryVO lh = new LoginHistoryVO();

        try {
            JsonBeanUtils.fillBean(new JSONObject(jsonStr), lh);

            // Hard-login records (flag "Y" in any case) get the HARD_LOGIN marker instead of a
            // decrypted password.
            if ("Y".equalsIgnoreCase(lh.getIsHardLogin())) {
                lh.setPasswd("HARD_LOGIN");
            } else {
                Logger.debug(logTag, "getRecentUser decrypt passwd begin");
                lh.setPasswd(decryptPassword(lh.getPasswd()));
                Logger.debug(logTag, "getRecentUser decrypt passwd end");
            }
        } catch (Exception e) {
            // Parse or decrypt failures are only logged, and whatever was filled so far is
            // returned.
            Log.w(logTag, "getRecentUser " + e.toString());
        }
        return lh;
    }

    /**
     * 获取历史记录
     * 
     * @param opFlag
     * @return
     */
    public final List getHistoryUsers(String opFlag) {

        Logger.debug(logTag, "getHistoryUser opFlag:" + opFlag);
        String jsonStr;
        // A blank opFlag counts as "SDO"; only "SDO" reads the default list, and every other flag
        // reads the SFT list.
        if ("SDO".equals(StringUtils.isBlank(opFlag) ? "SDO" : opFlag)) {
            jsonStr = app.getPreference("context_shared_preference_login_history", "[]");
        } else {
            jsonStr = app.getPreference("CONTEXT_SHARED_PREFERENCE_LOGIN_HISTORY_SFT", "[]");
        }

        List list = new ArrayList();

        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                LoginHistoryVO loginHistory = new LoginHistoryVO();
                JsonBeanUtils.fillBean(json, loginHistory);
                // Entries with a blank username are dropped.
                if (StringUtils.isNotBlank(loginHistory.getUsername())) {
                    list.add(loginHistory);
                }
            }
        } catch (Exception e) {
        }

        // A parse error ends the loop silently, so entries read before it are kept and the rest
        // are lost.
        return list;
    }

    /**
     * 删除历史记录中指定的条目
     * 
     * @param historyEntry
     */
    public final void removeHistoryEntry(LoginHistoryVO historyEntry) {
        if (historyEntry != null) {
            // Loads the list only to check that it is non-empty; removeUser loads it again under
            // the entry's own opFlag.
            List list = getHistoryUsers(historyEntry.getOpFlag());
            if (historyEntry != null && list.size() > 0) {
                removeUser(historyEntry.getUsername(), historyEntry.getOpFlag());
            }
        }
    }

    /**
     * 添加到历史记录
     * 
     * @param username
     * @param passwd
     * @param isHard
     * @param opFlag
     */
    public final void putRecentUser(String username, String passwd, String isHard, String opFlag) {
        // The recent record is written first, and a JSON failure is only logged, so the history
        // list below is still updated.
        try {
            JSONObject json = new JSONObject();
            json.put("username", username);
            if (StringUtils.isNotBlank(passwd)) {
                json.put("passwd", encryptPassword(passwd));
            }
            json.put("tokenId", "");
            json.put("isHardLogin", isHard);
            json.put("opFlag", opFlag);

            Logger.debug(logTag, "putRecent str:" + json.toString() + " opFlag:" + opFlag);
            app.saveString("CONTEXT_SHARED_PREFERENCE_LOGIN_HISTORY_RECENT", json.toString());
        } catch (Exception e) {
            Logger.error(logTag, "putRecent " + e.toString());
        }
        // Drops any earlier entry for this user so the new one is not duplicated.
        removeUser(username, opFlag);
        List list = getHistoryUsers(opFlag);
        LoginHistoryVO lh = new LoginHistoryVO();
        lh.setUsername(username);
        // Encrypted again for the list entry; a blank passwd is stored unchanged.
        if (StringUtils.isNotBlank(passwd)) {
            passwd = encryptPassword(passwd);
        }
        Logger.debug(logTag, "put ------ passwd");
        lh.setPasswd(passwd);
        lh.setTokenId("");
        lh.setIsHardLogin(isHard);
        lh.setOpFlag(opFlag);
        // Newest first: with five entries already present the list grows to six, and index 5, the
        // oldest, is removed, which keeps at most five.
        list.add(0, lh);
        if (list.size() > 5) {
            list.remove(5);
        }
        Logger.debug(logTag, "put ------ list:" + list);
        saveHistory(list, opFlag);
    }

    /**
     * 判断当前登陆用户是否在记录列表中
     * 
     * @param currentUserName
     * @param loginWay
     * @return
     */
    public final boolean isNotInHistory(String currentUserName, String loginWay) {

        List userList = getHistoryUsers(loginWay);
        if (userList.size() > 0) {
            for (Iterator iterator = userList.iterator(); iterator.hasNext();) {
                LoginHistoryVO loginHistoryVO = (LoginHistoryVO) iterator.next();
                // Exact, case-sensitive comparison, unlike removeUser's case-insensitive one, so
                // "Bob" and "bob" count as different users here.
                if (("" + loginHistoryVO.getUsername()).equals(currentUserName)) {
                    return false;
                }
            }
        }
        // An empty history also returns true.
        return true;
    }
}
