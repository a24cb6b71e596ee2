/*
 * Turns an HTTP response into a String for TextRequest. A 401 or 801 status returns the serialized
 * error object from TextRequest.buildErrorJson; any other response has its body read and logged.
 */
package com.elnerel.spm.network;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/** http请求返回结果处理类,内部先判断返回结果中的状态响应码，如401,会话过期 */
final class TextResponseHandler implements ResponseHandler {
    final TextRequest owner;

    private TextResponseHandler(TextRequest owner) {
        this.owner = owner;
    }

    /**
     * Package-level constructor; the byte argument is ignored.
     */
    TextResponseHandler(TextRequest owner, byte b) {
        this(owner);
    }

    public final Object handleResponse(HttpResponse response) throws IOException {
        String strMessage = null;
        StatusLine statusLine = response.getStatusLine();
        if (statusLine != null) {
            int statusCode = statusLine.getStatusCode();
            // On these two codes the body is never read.
            if (statusCode == 401 || statusCode == 801) {
                JSONObject errJson = TextRequest.buildErrorJson(statusCode);
                strMessage = errJson.toString();
                return strMessage;
            }
        }
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            strMessage = new String(EntityUtils.toByteArray(entity));
            Log.i("BaseRequest", "response message: " + strMessage);
        }

        // Null when there is no entity. The body is not parsed, so non-JSON text passes through
        // unchanged.
        return strMessage;
    }
}
