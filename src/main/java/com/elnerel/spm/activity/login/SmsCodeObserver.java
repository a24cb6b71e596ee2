/*
 * Watches for content changes and, on each change, reads the newest SMS. If its body has the
 * expected reset-message prefix and suffix, the whole body goes to the callback, which can extract
 * the code. Notifications are dispatched on the handler given at construction.
 */
package com.elnerel.spm.activity.login;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.util.StringUtils;

final class SmsCodeObserver extends ContentObserver {

    final SmsCodeCallback callback;

    SmsCodeObserver(Handler handler, SmsCodeCallback callback) {
        super(handler);
        this.callback = callback;
    }

    public final boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    /**
     * Each change triggers a fresh query, so the same message can be delivered again if several
     * changes arrive.
     */
    public final void onChange(boolean flag) {
        super.onChange(flag);
        String sms = getSMSContent();
        if (sms != null) {
            callback.onSmsCodeReceived(sms);
        }
    }

    // Looks only at the newest message; returns its body if it is a password-reset SMS, otherwise null
    private String getSMSContent() {
        Uri uri = Uri.parse("content://sms");
        // Sorting by date descending makes the first row the newest message.
        Cursor cur = MyApplication.getInstance().getContentResolver().query(uri, null, null, null, "date desc");
        if (cur == null) {
            return null;
        }
        Log.i("SMSValidCodeUtil", (new StringBuilder()).append("the number of send is").append(cur.getCount()).toString());
        String sms = null;
        // Only the first row is read; an empty cursor leaves the result null.
        if (cur.moveToNext()) {
            String body = cur.getString(cur.getColumnIndex("body"));
            if (StringUtils.isNotBlank(body)) {
                String s = body.trim();
                // The match is done on the trimmed body, but the untrimmed body is what gets
                // returned.
                if (s.startsWith("您申请重置示例支付钱包") && s.endsWith("【示例支付】")) {
                    sms = body;
                }
            }
        }
        cur.close();
        return sms;
    }


}
