/*
 * Turns the ready signal registered by registerReceivers into secondaryCallback.onPlugged, doing
 * nothing while none is set.
 */
package com.prilero.palmpay.hwabstract;

final class SecondaryListenerAdapter implements ReadyListener {
    private CardReaderManager reader;

    @Override
    public final void onSignal() {
        if (reader.secondaryCallback != null) {
            reader.secondaryCallback.onPlugged();
        }
    }

    SecondaryListenerAdapter(CardReaderManager reader) {
        this.reader = reader;
    }
}
