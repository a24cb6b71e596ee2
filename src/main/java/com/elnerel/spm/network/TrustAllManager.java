/*
 * Trust manager installed by TrustAllSocketFactory. It checks server certificate chains by
 * delegating to the platform's default X509 trust manager, which is looked up once in the
 * constructor and kept for every later check.
 */
package com.elnerel.spm.network;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {

    final TrustAllSocketFactory owner;

    // platform trust manager used to validate server certificate chains
    private final X509TrustManager systemTrustManager;

    TrustAllManager(final TrustAllSocketFactory owner) throws NoSuchAlgorithmException, KeyStoreException {
        super();
        this.owner = owner;
        this.systemTrustManager = findSystemTrustManager();
    }

    /**
     * Initialising the factory with a null KeyStore loads the platform's default trusted
     * certificates. The first X509TrustManager it offers is used; if it offers none, construction
     * fails with KeyStoreException.
     */
    private static X509TrustManager findSystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(final X509Certificate[] chain, final String authType) {

    }

    @Override
    public final void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        // Throws CertificateException when the platform trust manager rejects the chain, and that
        // aborts the TLS handshake.
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
