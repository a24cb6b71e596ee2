/*
 * Receives the message posted by SensorShakeListener. For code 10 it sends the draw request and
 * stops listening, so one shake gives one request; other codes are ignored.
 */
package com.elnerel.spm.activity.chestshake;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class ShakeHandler extends Handler {

    final ChestShakeActivity activity;

    ShakeHandler(ChestShakeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 10:
            Log.i("TestSensorActivity", "检测到摇晃，执行操作！");
            activity.requestShake();

            activity.unregisterSensor();
            break;

        default:
            break;
        }
    }
}
