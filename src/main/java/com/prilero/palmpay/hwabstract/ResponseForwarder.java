/*
 * Adapts DeviceDriver's SwipeCallback to CardReaderManager, passing every response unchanged to
 * onResponse on the calling thread.
 */
package com.prilero.palmpay.hwabstract;

/**
 * 硬件操作指令回调分流.
 */
final class ResponseForwarder implements SwipeCallback {


	private CardReaderManager reader;

    @Override
    public final void onSwipe(boolean fromJNI, byte commandType, byte[] data, byte[] result_resp) {
        reader.onResponse(fromJNI, commandType, data, result_resp);
    }

	ResponseForwarder(CardReaderManager reader) {
		this.reader = reader;
	}
	

}
