package com.quararex.zaltedex.barcode;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.quararex.zaltedex.ui.widget.BarCodeFindView;

/**
 * 条码扫描基类：打开摄像头预览，逐帧取取景框内的图像交给 ZXing 解码（横竖两个方向），解出后交给子类处理。
 */
public abstract class AbstractBarCodeCaptureActivity extends Activity
		implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.AutoFocusCallback {

	private static final String TAG = "BarCodeCapture";
	/** 自动对焦间隔（毫秒） */
	private static final long AUTO_FOCUS_INTERVAL = 1500L;

	private Camera camera;
	private boolean hasSurface = false;
	private HandlerThread decodeThread;
	private Handler decodeHandler;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final MultiFormatReader reader = new MultiFormatReader();
	private final Runnable autoFocus = new Runnable() {
		public void run() {
			if (camera != null) {
				camera.autoFocus(AbstractBarCodeCaptureActivity.this);
			}
		}
	};

	/** 预览画面所在的 SurfaceView */
	protected abstract SurfaceView getPreviewView();

	/** 取景框 */
	public abstract BarCodeFindView getViewfinderView();

	/** 重画取景框（每帧未解出时调用） */
	public abstract void drawViewfinder();

	/** 解码成功 */
	public abstract void onDecoded(Result result);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onResume() {
		super.onResume();
		decodeThread = new HandlerThread("barcode-decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
		SurfaceHolder holder = getPreviewView().getHolder();
		if (hasSurface) {
			openCamera(holder);
		} else {
			holder.addCallback(this);
			holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		decodeThread.quit();
		if (!hasSurface) {
			getPreviewView().getHolder().removeCallback(this);
		}
		super.onPause();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			openCamera(holder);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	private void openCamera(SurfaceHolder holder) {
		if (camera != null) {
			return;
		}
		try {
			camera = Camera.open();
			if (camera == null) {
				return;
			}
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			camera.autoFocus(this);
			requestFrame();
		} catch (Exception e) {
			Log.w(TAG, "camera not available", e);
			closeCamera();
		}
	}

	private void closeCamera() {
		mainHandler.removeCallbacksAndMessages(null);
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** 取下一帧 */
	private void requestFrame() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(this);
		}
	}

	public void onAutoFocus(boolean success, Camera cam) {
		mainHandler.postDelayed(autoFocus, AUTO_FOCUS_INTERVAL);
	}

	public void onPreviewFrame(final byte[] data, Camera cam) {
		Camera.Size size = cam.getParameters().getPreviewSize();
		final int width = size.width;
		final int height = size.height;
		final Rect frame = getViewfinderView().getFramingRect(width, height);
		decodeHandler.post(new Runnable() {
			public void run() {
				final Result result = decode(data, width, height, frame);
				mainHandler.post(new Runnable() {
					public void run() {
						if (camera == null) {
							return;
						}
						if (result == null) {
							drawViewfinder();
							requestFrame();
						} else {
							onDecoded(result);
						}
					}
				});
			}
		});
	}

	/** 解码一帧（NV21，取其亮度部分）取景框内的图像；解不出时再转 90 度试一次。 */
	private Result decode(byte[] data, int width, int height, Rect frame) {
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, frame.left, frame.top,
				frame.width(), frame.height(), false);
		Result result = decode(source);
		if (result == null) {
			byte[] matrix = source.getMatrix();
			int w = source.getWidth();
			int h = source.getHeight();
			byte[] rotated = new byte[matrix.length];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					rotated[x * h + h - 1 - y] = matrix[y * w + x];
				}
			}
			result = decode(new PlanarYUVLuminanceSource(rotated, h, w, 0, 0, h, w, false));
		}
		return result;
	}

	private Result decode(PlanarYUVLuminanceSource source) {
		try {
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return null;
		} finally {
			reader.reset();
		}
	}
}
