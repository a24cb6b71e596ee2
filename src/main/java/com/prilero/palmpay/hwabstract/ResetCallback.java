package com.prilero.palmpay.hwabstract;

/**
 * 复位应答回调.
 */
public interface ResetCallback {
      

}
