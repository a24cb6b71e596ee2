/*
 * Runs the shake-to-draw screen. onCreate gets the sensor and vibrator services and registers an
 * accelerometer listener. When a shake is detected, the listener posts a message to the handler,
 * which sends the draw request and unregisters the sensor. The reply comes back through updateUi,
 * which opens the result screen with the raw response, or through businessError, which resets the
 * button and registers the sensor again. The shaking flag, lastShakeTime, vibrator and handler
 * fields are read and written directly by the listener classes in the same package.
 */
package com.elnerel.spm.activity.chestshake;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.Button;

import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.network.HandlerRequest;
import com.quararex.pay.R;

import org.json.JSONObject;

/**
 * 摇奖
 */
public class ChestShakeActivity extends ChestShakeBaseActivity {

    private SensorManager sensorManager;

    private SensorEventListener sensorListener;

    // 手机震动
    Vibrator vibrator;

    // 使用系统方式的处理
    Handler handler;

    Button openButton;

    /**
     * The sensor type requested in registerSensor; its three axis values are what
     * SensorShakeListener compares against its threshold.
     */
    private final int shakeType = Sensor.TYPE_ACCELEROMETER;

    /**
     * Set by StartShakeListener on a tap and cleared when a reply or business error arrives; while
     * it is true, further taps do nothing.
     */
    boolean shaking = false;

    /**
     * Time in milliseconds of the last accepted shake; SensorShakeListener ignores shakes within
     * 5000 ms of it.
     */
    long lastShakeTime;

    final void registerSensor() {
        // The null check covers the case where onCreate could not get the sensor service.
        if (this.sensorManager != null) {
            this.sensorManager
                    .registerListener(this.sensorListener, this.sensorManager
                                      .getDefaultSensor(this.shakeType),
                                      SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    final void unregisterSensor() {
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.sensorListener);
        }
    }

    // 发送摇奖请求
    void requestShake() {
        HandlerRequest handlerRequest = new HandlerRequest();
        Bundle bundle = this.getParamsBundle();
        this.showProgressBar();
        // No extra parameters are added to the bundle here, unlike the claim screens, which add
        // itemId and form fields.
        handlerRequest.execute(this.host + "/json/jf/shake.htm",
                               0, bundle, this.getHeader(), this
                               .getDefaultHandler());
    }

    @Override
    protected void businessError(JSONObject jsonObject) {
        // Returns to the idle state and registers the sensor again, because ShakeHandler
        // unregistered it when the request was sent; without this, no later shake would be
        // detected.
        shaking = false;
        openButton.setText("点击开始");
        registerSensor();
        super.businessError(jsonObject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_chestshake_anim);
        setActivityTitle(R.string.txt_menu_21);
        backtoActivity = SpmActivity.class;
        super.initTabs();

        // If any service lookup throws, the fields after it stay null, and the null check below
        // shows the alert.
        try {
            sensorManager = (SensorManager) this
                    .getSystemService(Context.SENSOR_SERVICE);
            vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            handler = new ShakeHandler(this);
            sensorListener = new SensorShakeListener(this);
        } catch (Exception e) {
            this.showAlertDialog("未获取到当前机器传感器!");
        }
        openButton = (Button) findViewById(R.id.app_chestshake_open);
        openButton.setOnClickListener(new StartShakeListener(
                                          ChestShakeActivity.this));
        openButton.setVisibility(android.view.View.GONE);
        if (sensorManager == null || vibrator == null) {
            this.showAlertDialog("未获取到当前机器传感器!");
        }

        // Registering at once lets a shake work even though the start button is hidden.
        this.registerSensor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener stays registered through onStop and is released only here.
        unregisterSensor();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void updateUi(int code, String response) {
        this.hideProgressBar();
        // Unlike businessError, the sensor is not registered again here.
        shaking = false;
        openButton.setText("点击开始");
        // 显示结果
        Intent intent = new Intent();
        intent.setClass(this, CsResultActivity.class);
        // The raw response string is passed under the same key that CsResultActivity reads.
        intent.putExtra("KEY_S_COMMON_REQUEST", response);
        this.startActivity(intent);
    }

}
