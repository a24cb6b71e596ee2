/*
 * Stand-in for the audio-jack card reader itself (the "Poseey" swiper hardware, which can't be had), driven by a test
 * or the launcher: plugIn sends the headset-plug broadcast and makes the reader answer the detect command with its
 * serial number and battery level; after the swipe command, swipe answers with the packet for a given card (masked
 * card number, expiry, track lengths, random number and the track data encrypted with a key derived from the
 * reader's serial and the random number, which the bank side derives too); timeOut answers "no card in time".
 * The commands reach it and its answers leave it through the audio channel stand-in (AudioIO).
 */
package com.prilero.palmpay.hwabstract;

import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 音频刷卡器（硬件替身）.
 */
public final class ReaderDevice {

    /** 刷卡器的基础密钥，发卡行一方也持有 */
    static final String BASE_KEY = "0123456789ABCDEFFEDCBA9876543210";

    /** 应答状态：刷卡超时 */
    static final byte STATUS_TIMEOUT = 2;

    private static boolean plugged;

    private static byte[] serialNumber;

    private static int battery;

    /** 等待刷卡的指令序号，未等待时为null */
    private static Byte swipeSerial;

    /** 最近应答过的指令序号（重发的同一指令不再处理） */
    private static Byte answered;

    private ReaderDevice() {
    }

    /** 插入刷卡器（序列号为16位十六进制） */
    public static void plugIn(Context context, String serial, int batteryLevel) {
        synchronized (ReaderDevice.class) {
            plugged = true;
            serialNumber = hex(serial);
            battery = batteryLevel;
            swipeSerial = null;
            answered = null;
        }
        plugBroadcast(context, 1);
    }

    /** 拔出刷卡器 */
    public static void unplug(Context context) {
        synchronized (ReaderDevice.class) {
            plugged = false;
            swipeSerial = null;
        }
        plugBroadcast(context, 0);
    }

    /** 刷一张卡（有效期为YYMM）；刷卡器未在等待刷卡时返回false */
    public static synchronized boolean swipe(String cardNo, String expiry) {
        if (!plugged || swipeSerial == null) {
            return false;
        }
        answer(swipeSerial, DeviceDriver.CMD_SWIPE, (byte) 0, cardPayload(cardNo, expiry));
        swipeSerial = null;
        return true;
    }

    /** 等待刷卡超时；刷卡器未在等待刷卡时返回false */
    public static synchronized boolean timeOut() {
        if (!plugged || swipeSerial == null) {
            return false;
        }
        answer(swipeSerial, DeviceDriver.CMD_SWIPE, STATUS_TIMEOUT, new byte[0]);
        swipeSerial = null;
        return true;
    }

    static synchronized int inputLevel() {
        return plugged ? 100 : 0;
    }

    /** 收到手机发来的指令包 */
    static synchronized void hear(byte[] packet) {
        if (!plugged || packet.length < 5 || packet[0] != DeviceDriver.HEAD
                || DeviceDriver.checksum(packet, packet.length - 1) != packet[packet.length - 1]
                || Byte.valueOf(packet[1]).equals(answered)) {
            return;
        }
        byte command = packet[3];
        if (command == DeviceDriver.CMD_DETECT) {
            byte[] payload = new byte[15];
            payload[0] = 14;
            payload[1] = 1;
            System.arraycopy(serialNumber, 0, payload, 2, 8);
            payload[10] = (byte) battery;
            payload[11] = 1;
            payload[13] = 2;
            answer(packet[1], command, (byte) 0, payload);
        } else if (command == DeviceDriver.CMD_SWIPE) {
            swipeSerial = packet[1];
        } else {
            answer(packet[1], command, (byte) 0, new byte[0]);
        }
    }

    private static void plugBroadcast(Context context, int state) {
        Intent intent = new Intent(Intent.ACTION_HEADSET_PLUG);
        intent.putExtra("state", state);
        intent.putExtra("microphone", 1);
        intent.putExtra("name", "Poseey");
        context.sendStickyBroadcast(intent);
    }

    private static void answer(byte serial, byte command, byte status, byte[] payload) {
        answered = serial;
        byte[] packet = new byte[payload.length + 6];
        packet[0] = DeviceDriver.HEAD;
        packet[1] = serial;
        packet[2] = (byte) (payload.length + 2);
        packet[3] = command;
        packet[4] = status;
        System.arraycopy(payload, 0, packet, 5, payload.length);
        packet[packet.length - 1] = DeviceDriver.checksum(packet, packet.length - 1);
        AudioIO.getInstance().receive(packet);
    }

    /** 刷卡应答数据：[0]长度 [1]二磁道长度 [2]三磁道长度 [3..4]有效期 [5..24]屏蔽卡号 [25..32]随机数 [33..]加密磁道 */
    private static byte[] cardPayload(String cardNo, String expiry) {
        String track2 = cardNo + "=" + expiry + "1010000000";
        byte[] random = new byte[8];
        new SecureRandom().nextBytes(random);
        StringBuilder digits = new StringBuilder(track2.replace('=', 'D'));
        while (digits.length() % 16 != 0) {
            digits.append('F');
        }
        byte[] tracks = encrypt(hex(digits.toString()), random);
        byte[] payload = new byte[33 + tracks.length];
        payload[0] = (byte) (32 + tracks.length);
        payload[1] = (byte) track2.length();
        payload[2] = 0;
        byte[] date = hex(expiry);
        payload[3] = date[0];
        payload[4] = date[1];
        String masked = cardNo.substring(0, 6) + "******" + cardNo.substring(cardNo.length() - 4);
        byte[] pan = masked.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(pan, 0, payload, 5, pan.length);
        System.arraycopy(random, 0, payload, 25, 8);
        System.arraycopy(tracks, 0, payload, 33, tracks.length);
        return payload;
    }

    /** 十六进制数字串压缩为字节 */
    private static byte[] hex(String digits) {
        byte[] out = new byte[digits.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /** 用序列号和随机数派生的3DES密钥加密磁道数据 */
    private static byte[] encrypt(byte[] data, byte[] random) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(BASE_KEY.getBytes(StandardCharsets.US_ASCII));
            sha.update(HexUtil.toHex(serialNumber).getBytes(StandardCharsets.US_ASCII));
            sha.update(HexUtil.toHex(random).getBytes(StandardCharsets.US_ASCII));
            byte[] key = Arrays.copyOf(sha.digest(), 24);
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
