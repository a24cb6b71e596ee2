package com.prilero.palmpay.hwabstract;

/**
 * 普通指令回调.
 */
public interface CommonCallback 
{        
}
