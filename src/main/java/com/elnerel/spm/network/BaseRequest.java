/*
 * Base class for HTTP requests. Subclasses supply the request name, the post bundle and an extra
 * bundle. sendRequest wraps them in a RequestTask and stores the ResultCallback2 that belongs to
 * that send. getCommonParams builds the shared fields a request carries, including a per-call
 * request id. Each instance tracks only one task: a send while running is set nulls the callback
 * and cancels the earlier task before starting the new one.
 */
package com.elnerel.spm.network;

import android.os.Bundle;
import android.util.Log;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.util.DeviceHelper;
import com.elnerel.spm.util.DigestUtil;
import com.elnerel.spm.util.RandomUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：http请求处理基类<br/>
 * 功能详述：发送请求，获取服务器数据,并回调给调用地方
 */
public abstract class BaseRequest {
    private RequestTask task;

    protected ResultCallback2 callback;

    /**
     * Only ever set to true in this class, so from the second send on, sendRequest takes the
     * cancel branch.
     */
    private boolean running;

    /**
     * 通用参数
     */
    public static Map getCommonParams() {
        Map params = new HashMap();
        params.put("app_id", "261"); // 应用ID
        params.put("app_device_id", DeviceHelper.getDeviceId()); // 设备ID
        // The request id is a digest of the device id, the current milliseconds and eight random
        // characters, so two calls in the same millisecond still differ by the random part.
        params.put("app_request_id", DigestUtil.digest(DeviceHelper.getDeviceId()
                + System.currentTimeMillis() + RandomUtil.randomString(8))); // 请求序号
        params.put("auth", MyApplication.getInstance().getTokenId()); // 登录标识
        params.put("user_agent", DeviceHelper.getUserAgent());
        params.put("app_version", DeviceHelper.getVersionName() + ":"
                + DeviceHelper.getVersionCode());
        return params;
    }

    /** 进行http请求的URL地址 */
    protected abstract String getRequestName();

    /** post 参数 */
    protected abstract Bundle getInputBundle();


    /** 随请求一起交给任务的附加数据 */
    public abstract Bundle getParams();

    /** 发送请求（模板方法） */
    protected final void sendRequest(ResultCallback2 callback) {
        // The callback is nulled and the old task cancelled with interruption before the new
        // callback and task are stored below.
        if (running) {
            this.callback = null;
            if (this.task != null && !this.task.isCancelled()) {
                this.task.cancel(true);
            }
            this.task = null;
        }
        this.running = true;
        this.callback = callback;
        Bundle data = getInputBundle();
        this.task = new RequestTask(this);
        // getInputBundle must not return null, because data.toString() here would throw before any
        // task is started.
        Log.i(BaseRequest.class.getCanonicalName(), "Send Post Data:" + data.toString());
        // The task gets two bundles in this order: the post data, then getParams().
        this.task.execute(new Bundle[]{data, getParams()});
    }


    /**
     * True only for a non-null string of length 1 or more; both null and "" give false.
     */
    public final synchronized boolean isNotEmpty(String str) {
        return (str != null) && (str.length() > 0);
    }

}
