package com.quararex.config;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 向登录服务器POST表单
 * 
 */
final public class HttpRequestUtil {

	/** 成功时返回码为0并带应答内容；没有联网为-10801303，网络异常为-10801003，其他为HTTP状态码 */
	public static HttpResponse2 sendRequest(Context context, String host, String path,
			String body, String charset) {
		if (!NetworkState.isAvailable(context)) {
			return new HttpResponse2(-10801303);
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL("http://" + host + path).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=" + charset);
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes(charset));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return new HttpResponse2(conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return new HttpResponse2(0, bytes.toString(charset));
		} catch (IOException e) {
			Logger.errorWithThrowable("HttpRequestUtil", "请求出错: " + path, e);
			return new HttpResponse2(-10801003);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
