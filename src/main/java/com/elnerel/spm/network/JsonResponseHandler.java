/*
 * Converts an HTTP response into a JSONObject for HttpClient2. A 401 or 801 status returns
 * HttpClient2.buildErrorJson at once without reading the body. Any other response has its whole
 * entity read into a string, logged and parsed.
 */
package com.elnerel.spm.network;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/** http请求返回结果处理类,内部先判断返回结果中的状态响应码，如401,会话过期 */
final class JsonResponseHandler implements ResponseHandler {
    final HttpClient2 owner;

    private JsonResponseHandler(HttpClient2 owner) {
        this.owner = owner;
    }

    /**
     * Package-level constructor; the byte argument is ignored.
     */
    JsonResponseHandler(HttpClient2 owner, byte b) {
        this(owner);
    }

    /**
     * Returns null when there is no entity or the body is not valid JSON, so callers get null, the
     * error object or the parsed body.
     */
    private JSONObject parseResponse(HttpResponse response) throws IOException {
        StatusLine statusLine = response.getStatusLine();
        if (statusLine != null) {
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 401 || statusCode == 801) {
                return HttpClient2.buildErrorJson(statusCode);
            }
        }
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            // new String(byte[]) decodes with the platform default charset.
            String strMessage = new String(EntityUtils.toByteArray(entity));
            Log.i("JsonHttpClient", "response message: " + strMessage);
            try {
                return new JSONObject(strMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final Object handleResponse(HttpResponse response) throws IOException {
        return parseResponse(response);
    }
}
