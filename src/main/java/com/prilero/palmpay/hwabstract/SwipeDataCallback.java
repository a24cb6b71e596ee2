/*
 * Receives parsed swipe results that ReaderMessageHandler delivers for message 5.
 */
package com.prilero.palmpay.hwabstract;

/**
 * 银行卡刷卡.
 */
public interface SwipeDataCallback {
	void onSwipeData(byte status, int infoLen, int randsLen, byte[] t2t3, byte[] patStr, 
			byte[] date, byte[] randTag);
}
