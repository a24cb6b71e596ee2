/*
 * An Apache HttpClient SSL socket factory whose sockets come from its own TLS SSLContext,
 * initialised with a TrustAllManager, rather than from the truststore passed to the superclass.
 * Both createSocket overrides draw on that context, and the layered one also checks the host name
 * before returning.
 */
package com.elnerel.spm.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TrustAllSocketFactory extends SSLSocketFactory {
    
    /**
     * Created during field initialisation, before the constructor body runs, so an unavailable TLS
     * provider surfaces as the constructor's NoSuchAlgorithmException.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");
    
    public TrustAllSocketFactory(final KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);
        TrustManager tm = new TrustAllManager(this);
        // No key managers are given, so no client certificate is offered; a null random source
        // makes the context use its default one.
        sslContext.init(null, new TrustManager[] {tm}, null);
    }

    @Override
    public final Socket createSocket() throws IOException {
        return this.sslContext.getSocketFactory().createSocket();
    }

    @Override
    public final Socket createSocket(final Socket socket, final String host, final int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // The inherited hostname verifier throws IOException on a mismatch, so a wrong host never
        // gets the socket back.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
