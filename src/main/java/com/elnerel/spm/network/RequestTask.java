package com.elnerel.spm.network;

import android.os.AsyncTask;
import android.os.Bundle;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 后台发送 BaseRequest 的请求，结果 Map{NETWORK_STATUS, NETWORK_RESULT} 回调给请求的 callback<br/>
 * 状态: 0 成功, 1 网络异常, 2 请求失败, 3 服务超时
 */
final class RequestTask extends AsyncTask<Bundle, Void, Map> {

    private final BaseRequest request;

    RequestTask(BaseRequest request) {
        this.request = request;
    }

    @Override
    protected Map doInBackground(Bundle... bundles) {
        Map result = new HashMap();
        int status;
        try {
            result.put("NETWORK_RESULT", TextRequest.getInstance()
                    .post(request.getRequestName(), bundles[0], bundles[1]));
            status = 0;
        } catch (ConnectTimeoutException e) {
            status = 3;
        } catch (InterruptedIOException e) {
            status = 3;
        } catch (IOException e) {
            status = 1;
        } catch (Exception e) {
            status = 2;
        }
        result.put("NETWORK_STATUS", Integer.valueOf(status));
        return result;
    }

    @Override
    protected void onPostExecute(Map result) {
        if (request.callback != null) {
            request.callback.onResult(result);
        }
    }
}
