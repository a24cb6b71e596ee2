package com.prilero.palmpay.hwabstract;

/**
 * 计算MAC应答回调.
 */
public interface MacCallback {      
}
