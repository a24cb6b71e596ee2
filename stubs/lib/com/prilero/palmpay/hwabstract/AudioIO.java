/*
 * Stand-in for the card reader SDK's audio modem (com.prilero.palmpay.hwabstract, a vendor SDK that can't be had;
 * the real one is native code that plays command packets as FSK tones on the headset output and decodes the
 * reader's answers from the microphone input). Here the output hands each packet to the reader stand-in
 * (ReaderDevice) and the input thread hands the reader's answers to the packet listener.
 */
package com.prilero.palmpay.hwabstract;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 音频通道：输出指令包，输入刷卡器应答包.
 */
public final class AudioIO {

    private static AudioIO instance;

    /** 麦克风输入端收到的应答包 */
    private final BlockingQueue<byte[]> lineIn = new LinkedBlockingQueue<byte[]>();

    private PacketListener listener;

    private volatile boolean output;

    private volatile boolean input;

    private Thread inputThread;

    public static synchronized AudioIO getInstance() {
        if (instance == null) {
            instance = new AudioIO();
        }
        return instance;
    }

    void setPacketListener(PacketListener listener) {
        this.listener = listener;
    }

    /** 输入音量（刷卡器未插入时为0） */
    public int audcom_getinputvolume() {
        return input ? ReaderDevice.inputLevel() : 0;
    }

    /** 发送一个指令包 */
    public void send(byte[] packet, int length) {
        if (output) {
            ReaderDevice.hear(Arrays.copyOf(packet, length));
        }
    }

    /** 刷卡器的应答到达输入端 */
    void receive(byte[] packet) {
        if (input) {
            lineIn.offer(packet);
        }
    }

    /** 输入线程：把收到的应答包交给监听器 */
    static void runAudioTask(AudioIO audio) {
        while (true) {
            synchronized (audio) {
                if (!audio.input) {
                    audio.inputThread = null;
                    audio.lineIn.clear();
                    return;
                }
            }
            try {
                byte[] packet = audio.lineIn.poll(50, TimeUnit.MILLISECONDS);
                if (packet != null && audio.listener != null) {
                    audio.listener.onData(packet);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void startOutput() {
        output = true;
    }

    public void stopOutput() {
        output = false;
    }

    public synchronized void startInput() {
        input = true;
        if (inputThread == null) {
            inputThread = new Thread(new AudioTaskRunnable(this), "audio-input");
            inputThread.setDaemon(true);
            inputThread.start();
        }
    }

    public synchronized void stopInput() {
        input = false;
    }
}
