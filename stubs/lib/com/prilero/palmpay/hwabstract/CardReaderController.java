/*
 * Stand-in for the card reader SDK's controller (com.prilero.palmpay.hwabstract, a vendor SDK that can't be had; the
 * app also knew it as CardSwiperController). It drives the SDK's own CardReaderManager: it registers the plug,
 * unplug, detect, card-number and swipe handlers, listens to the headset jack, detects the reader when it is
 * plugged in (the detect command carries the audio interval), starts a swipe with a time limit and hands the
 * results to the app's PoseeyCallback. One reader: a controller that starts takes it over from the one before.
 */
package com.prilero.palmpay.hwabstract;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Timer;

/**
 * 音频刷卡器控制器.
 */
public final class CardReaderController {

    /** 刷卡等待时间（毫秒） */
    private static final long SWIPE_TIMEOUT = 30000;

    private static CardReaderController current;

    PoseeyCallback callback;

    final Context context;

    final CardReaderManager cardReaderManager;

    final Handler timeoutHandler;

    DeviceState state = DeviceState.STATE_NONE;

    boolean plugged;

    String serial;

    String text;

    String extra;

    String rawHex;

    int lengthA;

    int lengthB;

    final int[] counts = new int[CardReaderManager.INTERVAL_TABLE.length];

    private Timer timer;

    private MediaReceiver receiver;

    public CardReaderController(Context context, PoseeyCallback callback) {
        this.context = context;
        this.callback = callback;
        this.cardReaderManager = CardReaderManager.getInstance();
        this.timeoutHandler = new TimeoutHandler(this);
    }

    /** 开始监听耳机插孔，刷卡器插入后自动检测 */
    public void start() {
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        cardReaderManager.setPsamCallback(new DetectResultHandler(this));
        cardReaderManager.setSecondaryCallback(new PlugHandler(this));
        cardReaderManager.setStatusCallback(new UnplugHandler(this));
        cardReaderManager.panCallback = new PanResultHandler(this);
        cardReaderManager.init(context, (AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        cardReaderManager.registerReceivers();
        cardReaderManager.startDevice();
        receiver = new MediaReceiver();
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    /** 开始等待刷卡 */
    public void startSwipe() {
        if (!plugged) {
            return;
        }
        cancelTimeout();
        setState(DeviceState.STATE_SWIPING);
        cardReaderManager.setSwipeCallback(new DecodeResultHandler(this));
        timer = new Timer("swipe-timeout", true);
        timer.schedule(new TimeoutTask(this), SWIPE_TIMEOUT);
    }

    /** 停止刷卡 */
    public void stopSwipe() {
        reset();
        setState(DeviceState.STATE_IDLE);
    }

    /** 释放刷卡器，之后不再回调 */
    public void release() {
        callback = null;
        cancelTimeout();
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // 所在界面销毁时已被注销
            }
            receiver = null;
        }
        cardReaderManager.stop();
        plugged = false;
        state = DeviceState.STATE_NONE;
        if (current == this) {
            current = null;
        }
    }

    /** 结束当前指令和刷卡计时 */
    void reset() {
        cancelTimeout();
        cardReaderManager.device.reset();
    }

    void setState(DeviceState newState) {
        state = newState;
        if (newState == DeviceState.STATE_DETECTING) {
            cardReaderManager.sendCommand(cardReaderManager.getInterval());
        } else if (newState == DeviceState.STATE_NONE) {
            reset();
        }
        if (callback != null) {
            callback.onStatusChange(newState);
        }
    }

    void cancelTimeout() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timeoutHandler.removeMessages(1);
    }

    static String getError(int code) {
        switch (code) {
            case 1:
                return "读卡失败，请重新刷卡";
            case 2:
                return "刷卡超时";
            case 3:
                return "数据校验错误";
            default:
                return "未知错误";
        }
    }
}
