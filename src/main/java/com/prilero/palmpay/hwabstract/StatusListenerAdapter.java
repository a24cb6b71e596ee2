/*
 * Turns ErrorListener's onDone into statusCallback.onUnplugged once registerReceivers has run;
 * nothing happens while no status callback is set.
 */
package com.prilero.palmpay.hwabstract;

/**
 * 刷卡器消息监听适配器.
 */
final class StatusListenerAdapter implements ErrorListener {
    private CardReaderManager reader;

    @Override
    public final void onDone() {
        if (reader.statusCallback != null) {
            reader.statusCallback.onUnplugged();
        }
    }

    StatusListenerAdapter(CardReaderManager reader) {
        this.reader = reader;
    }
}
