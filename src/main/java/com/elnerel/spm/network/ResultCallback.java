package com.elnerel.spm.network;

/**
 * Called with the outcome of a request. In CallbackRequest a non-zero status comes with an error
 * JSON instead of the server body.
 */
public interface ResultCallback {



    /**
     * 请求结果回调
     *
     * @param resultStatus 网络请求状态
     *                     0     成功
     *                     1     网络异常
     *                     2     请求失败
     *                     3     服务超时
     *                     4     请求未授权
     * @param result       请求结果
     */
    void process(int resultStatus, String result);
}
