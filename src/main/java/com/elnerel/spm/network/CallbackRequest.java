/*
 * Builds the common request parameters, sends a named API call through BaseRequest, and relays the
 * outcome to a ResultCallback as a status code and a string. execute stores the callback, name and
 * input bundle in fields, then hands itself to sendRequest as the ResultCallback2 that receives
 * onResult. getParams, getInputBundle and getRequestName expose that stored state. Because each
 * execute overwrites those fields, one instance should carry only one request at a time.
 */
package com.elnerel.spm.network;

import android.os.Bundle;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.util.DeviceHelper;
import com.elnerel.spm.util.DigestUtil;
import com.elnerel.spm.util.RandomUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackRequest extends BaseRequest implements ResultCallback2 {

    protected ResultCallback callback;

    protected String requestName;

    protected Bundle inputBundle;
    protected Bundle params;
    @Override
    public final Bundle getParams() {
        return params;
    }

    protected int networkFlag;

    public final void execute(String api, Bundle bundle, final ResultCallback callback) {

    	// A null API name returns at once: no field changes and the callback is never called.
    	if(null == api) {
    		return;
    	}

        this.callback = callback;
        this.requestName = api;

        this.inputBundle = bundle;
        this.networkFlag = 0;
        // Each call starts from a fresh Bundle, so parameters from an earlier execute on this
        // instance are not carried over.
        this.params = null;
        if(this.params == null){
        	this.params = new Bundle();
        }

        this.params.putString("app_id", "261");
        this.params.putString("app_device_id", DeviceHelper.getDeviceId());
        // The request id is the device id, the current milliseconds and 8 random characters joined
        // together, then digested. For example, device "abc", time 12345 and random "k3Jx9QpL"
        // give "abc12345k3Jx9QpL" before digesting, so the random part separates two calls made in
        // the same millisecond.
        final String requestTime = System.currentTimeMillis() + "",
                sRandom = RandomUtil.randomString(8),
                requestId = DeviceHelper.getDeviceId() + requestTime + sRandom;
        this.params.putString("app_request_id",
                            DigestUtil.digest(requestId));
        this.params.putString("auth", MyApplication.getInstance().getTokenId());
        this.params.putString("user_agent", DeviceHelper.getUserAgent());
        // Joins the version name and code with a colon, for example "2.1:21".
        this.params.putString("app_version", DeviceHelper.getVersionName() + ":" + DeviceHelper.getVersionCode());

        this.sendRequest(this);
    }

    @Override
    public final void onResult(final Map map) {
        // Without a callback the result is dropped.
        if (this.callback == null) {
            return;
        }

        if (map != null) {
          	// The map must hold an Integer under NETWORK_STATUS; if that value is missing,
          	// unboxing it throws NullPointerException.
          	final int status = ((Integer) map.get("NETWORK_STATUS"));
            final String result = ((String) map.get("NETWORK_RESULT"));

            switch (status) {

                case 0:
                    this.callback.process(status, result);
                    break;
                // Any non-zero status keeps its code but passes a generated error JSON in place of
                // the raw result.
                default:
                    this.callback.process(status,
                            CallbackRequest.buildErrorJson(status));
                    break;
            }
        } else {
            // A null map is reported as status 1 with its error JSON.
            this.callback.process(1,
                    CallbackRequest.buildErrorJson(1));
        }
    }

    private static String buildErrorJson(final int statusCode) {

        // The JSON always carries STATUS set to ERROR plus a resultMessage; put with these
        // constant keys and string values does not fail, so the catch is left empty.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("STATUS", "ERROR");
            switch (statusCode) {
                case 2:
                    jsonObject.put("resultMessage", "请求失败");
                    break;
                case 3:
                    jsonObject.put("resultMessage", "服务超时");
                    break;
                case 4:
                    jsonObject.put("resultMessage", "授权失败");
                    break;
                default:
                    jsonObject.put("resultMessage", "网络异常");
                    break;
            }
            jsonObject.put("resultMessage", "网络异常");
        } catch (JSONException ignored) {
        }

        return jsonObject.toString();
    }

    @Override
    protected final Bundle getInputBundle() {
        return this.inputBundle;
    }

    @Override
    protected final String getRequestName() {
        return this.requestName;
    }
}
