/*
 * Stand-in for the card reader SDK's device driver (com.prilero.palmpay.hwabstract, a vendor SDK that can't be had).
 * It builds command packets, queues them and sends them one at a time through the audio channel (AudioIO), sending
 * the head packet again each second until the reader answers; checked answers go to the response callback.
 * Packet: [0]=0x3C, [1]=serial, [2]=LEN, [3]=command, then the payload (answers: [4]=status, LEN counts command and
 * status), last byte = XOR checksum of the bytes before it.
 */
package com.prilero.palmpay.hwabstract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * 刷卡器指令驱动.
 */
public final class DeviceDriver {

    static final byte HEAD = 0x3C;

    static final byte CMD_DETECT = 0;

    static final byte CMD_SWIPE = 3;

    static final byte CMD_KEY = 15;

    /** 未应答时重发间隔（毫秒） */
    private static final long RESEND_INTERVAL = 1000;

    private static DeviceDriver instance;

    volatile boolean sendReady;

    volatile boolean running;

    final List<byte[]> commandQueue = Collections.synchronizedList(new ArrayList<byte[]>());

    final AudioIO audio;

    SwipeCallback swipeCallback;

    private byte serial;

    private Timer resendTimer;

    private DeviceDriver() {
        audio = AudioIO.getInstance();
        audio.setPacketListener(new ResponsePacketHandler(this));
    }

    public static synchronized DeviceDriver getInstance() {
        if (instance == null) {
            instance = new DeviceDriver();
        }
        return instance;
    }

    public void setResponseCallback(SwipeCallback callback) {
        this.swipeCallback = callback;
    }

    public AudioIO getAudioChannel() {
        return audio;
    }

    /** 检测刷卡器，参数为通讯间隔 */
    public void sendCommand(byte interval) {
        queue(CMD_DETECT, new byte[] { interval });
    }

    /** 设置读卡模式并等待刷卡 */
    public void setMode(byte mode) {
        queue(CMD_SWIPE, new byte[] { mode });
    }

    /** 下发工作密钥 */
    public void sendKey(byte[] key) {
        queue(CMD_KEY, key == null ? new byte[0] : key);
    }

    /** 清空指令队列 */
    public synchronized void reset() {
        cancelTimeout();
        commandQueue.clear();
        running = false;
    }

    /** 暂停输出（放音时） */
    public void pause() {
        reset();
        audio.stopOutput();
    }

    /** 取消重发 */
    public synchronized void cancelTimeout() {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    /** 收到应答后发送下一条指令 */
    public synchronized void sendNext() {
        if (commandQueue.isEmpty()) {
            running = false;
        } else {
            armResend();
        }
        sendReady = true;
    }

    public static byte checksum(byte[] data, int length) {
        byte sum = 0;
        for (int i = 0; i < length; i++) {
            sum ^= data[i];
        }
        return sum;
    }

    public static boolean isSameSerial(byte answer, byte command) {
        return answer == command;
    }

    private synchronized void queue(byte command, byte[] payload) {
        byte[] packet = new byte[payload.length + 5];
        packet[0] = HEAD;
        packet[1] = ++serial;
        packet[2] = (byte) (payload.length + 1);
        packet[3] = command;
        System.arraycopy(payload, 0, packet, 4, payload.length);
        packet[packet.length - 1] = checksum(packet, packet.length - 1);
        commandQueue.add(packet);
        if (!running) {
            running = true;
            sendReady = true;
            armResend();
            new CommandQueueThread(this).start();
        }
    }

    private void armResend() {
        cancelTimeout();
        resendTimer = new Timer("reader-resend", true);
        resendTimer.schedule(new SendReadyTask(this), RESEND_INTERVAL, RESEND_INTERVAL);
    }
}
