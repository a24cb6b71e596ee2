/*
 * Sends a named API call through BaseRequest with common parameters and delivers the outcome to an
 * Android Handler as a Message. execute stores the handler, name, input bundle and a caller flag,
 * fills the parameter Bundle, then hands itself to sendRequest as the ResultCallback2. onResult
 * then maps the network status onto Message.what. The flag returns to the handler along with a
 * successful result, so one handler can tell several requests apart.
 */
package com.elnerel.spm.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.util.DeviceHelper;
import com.elnerel.spm.util.DigestUtil;
import com.elnerel.spm.util.RandomUtil;

import java.util.Map;

public final class HandlerRequest extends BaseRequest implements ResultCallback2 {

    protected Handler handler;

    protected String requestName;

    protected Bundle inputBundle;
    protected Bundle params;
    @Override
    public final Bundle getParams() {
        return params;
    }

    protected int networkFlag;

    public final void execute(String api, int flg, Bundle bundle, Bundle map, final Handler handlerr) {

    	// A null API name returns at once, and the handler gets no message.
    	if(null == api) {
    		return;
    	}

        this.handler = handlerr;
        this.requestName = api;

        this.inputBundle = bundle;
        this.networkFlag = flg;
        // A caller-supplied Bundle is used as is rather than copied, so the common keys below are
        // written into the caller's own Bundle; a null Bundle is replaced by a new one.
        this.params = map;
        if(this.params == null){
        	this.params = new Bundle();
        }

        this.params.putString("app_id", "261");
        this.params.putString("app_device_id", DeviceHelper.getDeviceId());
        // The request id joins the device id, the current milliseconds and 8 random characters
        // before digesting, for example "abc" + "12345" + "k3Jx9QpL".
        final String requestTime = System.currentTimeMillis() + "",
                sRandom = RandomUtil.randomString(8),
                requestId = DeviceHelper.getDeviceId() + requestTime + sRandom;
        this.params.putString("app_request_id",
                            DigestUtil.digest(requestId));
        this.params.putString("auth", MyApplication.getInstance().getTokenId());
        this.params.putString("user_agent", DeviceHelper.getUserAgent());
        this.params.putString("app_version", DeviceHelper.getVersionName() + ":" + DeviceHelper.getVersionCode());

        this.sendRequest(this);
    }

    @Override
    public final void onResult(final Map map) {
        // Without a handler the result is dropped.
        if (this.handler == null) {
            return;
        }

        Message msg;
        if (map != null) {
          	// A missing NETWORK_STATUS makes this unboxing throw NullPointerException.
          	final int status = ((Integer) map.get("NETWORK_STATUS"));
            final String result = ((String) map.get("NETWORK_RESULT"));

            // 0 成功, 1 网络异常, 2 请求失败, 3 服务超时, 4 授权失败
            switch (status) {

                // Only success carries data: NETWORK_RESULT holds the raw response and
                // NETWORK_FLAG the flag given to execute. For example, flag 7 tells the handler
                // which request answered.
                case 0:
                    msg = this.handler.obtainMessage(
                            0, null);

                        Bundle bd = new Bundle();
                        bd.putString("NETWORK_RESULT", result);
                        bd.putInt("NETWORK_FLAG", this.networkFlag);
                        msg.setData(bd);
                    break;
                // Statuses 1 to 4 each become a Message.what of the same value, with no data
                // attached.
                case 1:
                    msg = handler.obtainMessage(1,
                            null);
                    break;
                case 2:
                    msg = handler.obtainMessage(2,
                            null);
                    break;
                case 3:
                    msg = handler
                            .obtainMessage(3);
                    break;
                case 4:
                    msg = handler.obtainMessage(
                            4, null);
                    break;
                // An unknown status is reported as 1, the same as a null map below.
                default:
                    msg = handler.obtainMessage(1,
                            null);
                    break;
            }
        } else {
            msg = handler.obtainMessage(1,
                    null);
        }

        // sendMessage queues the message so that it is handled on the thread owning the handler's
        // Looper, not on the thread calling onResult.
        this.handler.sendMessage(msg);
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
