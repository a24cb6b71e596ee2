package com.prilero.palmpay.hwabstract;

/**
 * PIN运算应答回调.
 */
public interface PinCallback {  
      

}
