/*
 * Turns accelerometer readings into shake events. A reading above the threshold on any axis, at
 * least 5000 ms after the last accepted one, vibrates the phone for 200 ms and posts message 10 to
 * the activity's handler. It reads and updates lastShakeTime on the activity.
 */
package com.elnerel.spm.activity.chestshake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;

import com.elnerel.spm.util.Logger;

final class SensorShakeListener implements SensorEventListener {

    final ChestShakeActivity activity;

    SensorShakeListener(ChestShakeActivity activity) {
        super();
        this.activity = activity;
    }

    // 传感器信息改变时执行该方法
    @Override
    public final void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        float x = values[0]; // x轴方向的重力加速度，向右为正
        float y = values[1]; // y轴方向的重力加速度，向前为正
        float z = values[2]; // z轴方向的重力加速度，向上为正

        // 摇晃判定阈值
        int medumValue = 13;
        // Each axis is tested alone: readings (2, 14, 9) pass because 14 is above 13, while (12,
        // 12, 12) do not.
        if (Math.abs(x) > medumValue || Math.abs(y) > medumValue
            || Math.abs(z) > medumValue) {
            if (System.currentTimeMillis() - activity.lastShakeTime > 5000) {
                activity.lastShakeTime = System.currentTimeMillis();
                // 手机震动
                activity.vibrator.vibrate(200);
                Message msg = activity.handler.obtainMessage(1);
                msg.what = 10;
                activity.handler.sendMessage(msg);
            } else {
                Logger.debug("TestSensorActivity", "occur sendor but in the 5s ...");
            }
        }
    }

    // 当传感器精度改变时执行该方法
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
