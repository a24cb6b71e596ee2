/*
 * Parses the JSON string carried by each message. When status is "OK" and result.transStatus is
 * "01", it sends the user to the main screen and finishes the activity held by the web view
 * service.
 */
package com.elnerel.spm.activity.coupon;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

final class WebPayResultHandler extends Handler {
    final WebViewService webViewService;

    WebPayResultHandler(WebViewService service) {
        super();
        this.webViewService = service;
    }

    /**
     * Any parse or cast failure is swallowed, including a missing status key or an obj that is not
     * a String. In that case super.handleMessage is skipped.
     */
    public final void handleMessage(Message message) {
        try {
            String result = (String) message.obj;
            JSONObject msgObject = new JSONObject(result);
            String status = msgObject.getString("status");

            boolean alipay = false;

            if ("OK".equals(status)) {
                if (msgObject.has("result")) {
                    JSONObject jo = msgObject.getJSONObject("result");
                    if (jo != null) {
                        if (jo.has("transStatus")) {
                            String s = jo.getString("transStatus");
                            if ("01".equals(s)) {
                                alipay = true;
                            }
                        }
                    }
                }
                if (alipay) {
                    webViewService.activity.gotoMain();
                    webViewService.activity.finish();
                }
            }

            super.handleMessage(message);
        } catch (Exception e) {
        }
    }
}
