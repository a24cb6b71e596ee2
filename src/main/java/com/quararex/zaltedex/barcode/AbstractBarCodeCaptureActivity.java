package com.quararex.zaltedex.barcode;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.quararex.zaltedex.ui.widget.BarCodeFindView;

/**
 * 条码扫描界面基类：打开相机预览，逐帧用ZXing识别，识别成功后交给子类处理
 */
public abstract class AbstractBarCodeCaptureActivity extends Activity
        implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean decoded;

    /** 相机预览所用的视图 */
    protected abstract SurfaceView getPreviewSurfaceView();

    /** 取景框 */
    public abstract BarCodeFindView getBarCodeFindView();

    /** 重绘取景框 */
    public abstract void drawViewfinder();

    /** 识别出条码 */
    public abstract void handleDecode(Result result);

    @Override
    protected void onResume() {
        super.onResume();
        decoded = false;
        SurfaceView preview = getPreviewSurfaceView();
        if (preview != null) {
            preview.getHolder().addCallback(this);
        }
        try {
            camera = Camera.open();
            if (preview != null) {
                camera.setPreviewDisplay(preview.getHolder());
            }
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            camera = null;
        }
        drawViewfinder();
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (decoded || data == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            decoded = true;
            handleDecode(result);
        } catch (NotFoundException e) {
            // 本帧没有条码，等下一帧
        } finally {
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
            }
        } catch (Exception e) {
            // 预览界面不可用时仍可识别预览帧
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
