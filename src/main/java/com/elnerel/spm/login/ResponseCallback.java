package com.elnerel.spm.login;

/**
 * 请求应答回调
 */
public interface ResponseCallback {

    /**
     * @param response 服务器应答内容
     */
    void onResponse(String response);
}
