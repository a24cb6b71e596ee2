package com.quararex.config;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAnalyzeAgent {
    protected final String tag = "SDOAnalyzeAgent";
    protected final int logLevel = 8;
    protected String appId;
    protected String sessionId;
    protected String userId;
    protected String deviceId;
    protected String extraInfo = "";

    public abstract JSONObject buildJson(Context context);


    protected static void putInt(JSONObject json, String key, int value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logger.warn("SDOAnalyzeAgent",e.getMessage());
        }
    }

    protected static void putDouble(JSONObject json, String key, double value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logger.warn("SDOAnalyzeAgent",e.getMessage());
        }
    }

    protected static void putString(JSONObject json, String key, String value) {
        if (value == null || TextUtils.isEmpty(value)) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logger.warn("SDOAnalyzeAgent",e.getMessage());
        }
    }

    /** 事件开始：消息头带上当前事件 */
    public final void onEvent(String event) {
        this.extraInfo = event;
    }

    /** 事件结束 */
    public final void onEventEnd(String event) {
        if (event != null && event.equals(this.extraInfo)) {
            this.extraInfo = "";
        }
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
