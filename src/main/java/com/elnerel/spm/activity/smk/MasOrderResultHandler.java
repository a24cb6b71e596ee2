/*
 * Handler that receives the payment reply as a JSON string in msg.obj. Only when status is "OK"
 * and result.transStatus is "01" does it send the activity to the main screen and finish it. Other
 * well-formed replies leave the activity open. A non-string, malformed or status-less reply is
 * logged and the activity finished.
 */
package com.elnerel.spm.activity.smk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnerel.spm.BaseSpmActivity;

import org.json.JSONObject;

final class MasOrderResultHandler extends Handler {
    final BaseSpmActivity activity;

    MasOrderResultHandler(BaseSpmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            JSONObject content = new JSONObject((String) msg.obj);
            String responseStatus = content
                .getString("status");

            if ("OK".equals(responseStatus)) {
                boolean isTransStatusCompleted = false;
                if (content.has("result")) { // 移动支付成功之时的结果.
                    JSONObject resultObj = content.getJSONObject("result");
                    // "01" counts as completed here, unlike the "00" pending state startSmkPayment
                    // requires before paying.
                    if (resultObj != null && resultObj.has("transStatus")
                        && "01".equals(resultObj.getString("transStatus"))) {
                        isTransStatusCompleted = true;
                    }
                }

                if (isTransStatusCompleted) {
                    // 仅在移动授权支付成功中才恢复业务相关的 activity.
                    activity.gotoMain();
                    activity.finish();
                }
            }
            // Reached only when parsing did not throw, so the base dispatch is skipped on the
            // error path.
            super.handleMessage(msg);
        } catch (Exception e) {
            Log.e("MasOrderHelper", e.getMessage());
            activity.finish();
        }
    }
}
