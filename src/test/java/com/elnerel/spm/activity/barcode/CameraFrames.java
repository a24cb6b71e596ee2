package com.elnerel.spm.activity.barcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;

import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** The phone's camera pointed at a code: preview frames (NV21, 640x480) showing it, handed to a scanner screen. */
public final class CameraFrames {
    static final int WIDTH = 640;
    static final int HEIGHT = 480;

    private CameraFrames() {
    }

    /** A frame showing the code drawn by ZXing (QR_CODE or CODE_128), in the middle of the picture. */
    public static byte[] frame(String text, BarcodeFormat format) throws Exception {
        BitMatrix code = new MultiFormatWriter().encode(text, format, format == BarcodeFormat.QR_CODE ? 240 : 360, 120);
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = code.get(i % code.getWidth(), i / code.getWidth()) ? 0xFF000000 : 0xFFFFFFFF;
        }
        return frame(pixels, code.getWidth(), code.getHeight());
    }

    /** A frame showing a picture (e.g. another phone's screen) in the middle. */
    public static byte[] frame(Bitmap picture) {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        return frame(pixels, picture.getWidth(), picture.getHeight());
    }

    private static byte[] frame(int[] pixels, int width, int height) {
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xFF);
        java.util.Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 128);
        int left = (WIDTH - width) / 2;
        int top = (HEIGHT - height) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = pixels[y * width + x];
                int grey = (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
                frame[(top + y) * WIDTH + left + x] = (byte) grey;
            }
        }
        return frame;
    }

    /** The scanner's preview surface comes up and the camera delivers the frame. */
    public static void show(Activity scanner, int previewId, byte[] frame) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.findViewById(previewId)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        android.hardware.Camera camera = ReflectionHelpers.getField(scanner, "camera");
        shadowOf(camera).invokePreviewCallback(frame);
    }
}
