/*
 * Gets PSAM number, battery and tuning indexes from message 1.
 */
package com.prilero.palmpay.hwabstract;

/**
 * 获取PSAM卡信息.
 */
public interface PsamCallback {
	void onPsamResult(byte[] PSAMID, byte power, byte audioLevel,
            byte audioInterval);
}
