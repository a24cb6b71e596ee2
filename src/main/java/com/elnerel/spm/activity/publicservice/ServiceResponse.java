package com.elnerel.spm.activity.publicservice;

import java.io.Serializable;

/**
 * 公共服务相关请求的响应封装类.
 * 
 */
public class ServiceResponse implements Serializable {

    /** 返回状态，OK表示成功，其他为失败 . */
    private String status;

    /** 消息(失败). */
    private String message;

    /** 数据. */
    private String data;

    /**
     * Get data of response.
     * 
     * @return data from server
     */
    public final String getData() {
        return data;
    }

    /**
     * Set status.
     * 
     * @param status status
     */
    public final void setStatus(final String status) {
        this.status = status;
    }

    /**
     * Set data.
     * 
     * @param data data
     */
    public final void setData(final String data) {
        this.data = data;
    }

    /**
     * Whether the status is OK.
     * 
     * @return if <code>true</code>, the request succeeded
     */
    public final boolean isOk() {
        // The match is exact and case-sensitive, so "ok" fails. status must be set first, because
        // calling equals on null throws.
        return this.status.equals("OK");
    }

    /**
     * Get message.
     * 
     * @return the message
     */
    public final String getMessage() {
        return message;
    }

    /**
     * Set message.
     * 
     * @param message the message
     */
    public final void setMessage(final String message) {
        this.message = message;
    }

}
