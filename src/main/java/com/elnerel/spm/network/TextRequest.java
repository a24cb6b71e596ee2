/*
 * Singleton client paired with TextResponseHandler, so responses come back as strings rather than
 * JSON objects. buildErrorJson builds the same error object as HttpClient2's version for status
 * 401 or 801. The handler serializes it with toString, so callers get the error as JSON text in
 * place of the body.
 */
package com.elnerel.spm.network;

import org.apache.http.client.ResponseHandler;
import org.json.JSONException;
import org.json.JSONObject;

import com.elnerel.spm.enums.ResponseKey;

public final class TextRequest extends BaseHttpClient {
    private static TextRequest instance = null;
    private ResponseHandler handler = new TextResponseHandler(this, (byte)0);

    /**
     * Created lazily without locking; a failed constructor leaves instance null, so null is
     * returned and the next call retries.
     */
    public static TextRequest getInstance() {
        if (instance == null) {
            try {
                instance = new TextRequest();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    @Override
    public final ResponseHandler getResponseHandler() {
        return handler;
    }

    /**
     * For example, buildErrorJson(801) gives STATUS set to the ERROR value and RESULT set to
     * {RESULT_CODE: 801, RESULT_MESSAGE: second message}. Other codes get an empty message.
     */
    static JSONObject buildErrorJson(int errCode) {
        String errMsg = "";
        switch (errCode) {
            case 401: // 会话过期
                errMsg = "\u957f\u65f6\u95f4\u672a\u64cd\u4f5c\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\uff01";
                break;
            case 801:
                errMsg = "\u83b7\u53d6\u8d26\u53f7\u4fe1\u606f\u51fa\u9519\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d:4001234567\uff01";
                break;
            default:
                break;
        }

        JSONObject jobj = new JSONObject();
        try {
            jobj.put(ResponseKey.STATUS.getValue(),ResponseKey.ERROR.getValue());
            JSONObject resultJson = new JSONObject();
            resultJson.put(ResponseKey.RESULT_CODE.getValue(), errCode);
            resultJson.put(ResponseKey.RESULT_MESSAGE.getValue(), errMsg);
            jobj.put(ResponseKey.RESULT.getValue(), resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }
}
