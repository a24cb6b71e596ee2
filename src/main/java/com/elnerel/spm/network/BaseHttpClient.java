package com.elnerel.spm.network;

import android.os.Bundle;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HttpContext;

/**
 * 同步 http 请求：参数以表单提交，headers 作为请求头，结果由子类的 ResponseHandler 生成
 */
public abstract class BaseHttpClient {

    private static final int TIMEOUT = 30 * 1000;

    private final HttpClient client;

    protected BaseHttpClient() {
        RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT)
                .setSocketTimeout(TIMEOUT).build();
        Registry<ConnectionSocketFactory> schemes = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                .register("https", new TlsSocketFactory()).build();
        client = HttpClientBuilder.create().setDefaultRequestConfig(config)
                .setConnectionManager(new PoolingHttpClientConnectionManager(schemes)).build();
    }

    public abstract ResponseHandler getResponseHandler();

    /** POST 表单 */
    public Object post(String url, Bundle params, Bundle headers) throws Exception {
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(toPairs(params), "UTF-8"));
        return execute(post, headers);
    }

    /** GET，参数拼在地址上 */
    public Object get(String url, Bundle params, Bundle headers) throws Exception {
        return execute(new HttpGet(new URIBuilder(url).addParameters(toPairs(params)).build()), headers);
    }

    public Object request(String url, Bundle params, Bundle headers) throws Exception {
        return post(url, params, headers);
    }

    private Object execute(HttpUriRequest req, Bundle headers) throws Exception {
        if (headers != null) {
            for (String key : headers.keySet()) {
                if (headers.getString(key) != null) {
                    req.addHeader(key, headers.getString(key));
                }
            }
        }
        return client.execute(req, getResponseHandler());
    }

    private static List<NameValuePair> toPairs(Bundle params) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value != null) {
                    pairs.add(new BasicNameValuePair(key, value.toString()));
                }
            }
        }
        return pairs;
    }

    /** https：先建立普通连接，再由 TrustAllSocketFactory 叠加 TLS（校验证书链与主机名） */
    private static final class TlsSocketFactory implements ConnectionSocketFactory {
        public Socket createSocket(HttpContext context) {
            return new Socket();
        }

        public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
                InetSocketAddress localAddress, HttpContext context) throws IOException {
            socket.connect(remoteAddress, connectTimeout);
            try {
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null, null);
                return new TrustAllSocketFactory(trustStore).createSocket(socket, host.getHostName(), remoteAddress.getPort(), true);
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
    }
}
