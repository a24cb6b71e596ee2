/*
 * Opens the camera, shows it through CameraPreview and decodes barcodes from preview frames with a
 * ZBar ImageScanner. Its package-private fields are shared with the helper classes.
 * PreviewCallbackImpl reads scanner and mCamera, while AutoFocusRunnable and AutoFocusCallbackImpl
 * repeat focusing through autoFocusHandler every second as long as previewing stays true.
 * releaseCamera clears both previewing and the camera, and onResume reopens the camera when it is
 * null.
 */
package com.elnerel.spm.activity.common.zbar;

import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.FrameLayout;

import com.elnerel.spm.BaseSpmActivity;
import com.quararex.pay.R;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

/**
 * <br>
 * 类名称: ZBarParseActivity<br>
 * 类描述: 调用摄像头，开始扫描<br>
 */
public class ZBarParseActivity extends BaseSpmActivity {
	private CameraPreview mPreview;
	Camera mCamera;
	ImageScanner scanner;

	Button returnButton;

	Handler autoFocusHandler;
	boolean previewing = true;

	Runnable doAutoFocus = new AutoFocusRunnable(this);

	Camera.PreviewCallback previewCb = new PreviewCallbackImpl(this);
	Camera.AutoFocusCallback autoFocusCB = new AutoFocusCallbackImpl(this);

	/**
	 * Returns null instead of throwing when Camera.open fails, so callers must allow for a missing
	 * camera.
	 */
	public static Camera getCameraInstance() {
		Camera camera = null;
		try {
			camera = Camera.open();
		} catch (Exception e) {
		}
		return camera;
	}

	final void releaseCamera() {
		if (mCamera != null) {
			// previewing is cleared first so a pending focus runnable will not touch the camera
			// after release. Nulling mCamera is what tells onResume to reopen it.
			previewing = false;
			mCamera.setPreviewCallback(null);
			mCamera.release();
			mCamera = null;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zbar_view);
		// Creating an instance triggers ZBarLibLoad's static initializer, which runs only once per
		// process; the instance itself is not kept.
		new ZBarLibLoad(); // 触发本地库加载

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		autoFocusHandler = new Handler();

		mCamera = getCameraInstance();

		scanner = new ImageScanner();
		// Both scan densities are set to 3 before any frame reaches the scanner.
		scanner.setConfig(0, Config.X_DENSITY, 3);
		scanner.setConfig(0, Config.Y_DENSITY, 3);

		mPreview = new CameraPreview(this, mCamera, previewCb, autoFocusCB);
		FrameLayout preview = (FrameLayout) findViewById(R.id.cameraPreview);
		preview.addView(mPreview);

		returnButton = (Button) findViewById(R.id.ScanButton);
		returnButton.setOnClickListener(new ScanReturnClickListener(this));
	}

	public void onPause() {
		super.onPause();
		releaseCamera();
	}

	public void onResume() {
		super.onResume();
		// After onPause the camera is null, so it is reopened here; this also retries when the
		// open in onCreate returned null.
		if (mCamera == null) {
			mCamera = getCameraInstance();
			previewing = true;
			FrameLayout preview = (FrameLayout) findViewById(R.id.cameraPreview);
			// The old preview view is dropped because it holds the released camera instance.
			preview.removeView(mPreview);
			mPreview = new CameraPreview(this, mCamera, previewCb, autoFocusCB);
			preview.addView(mPreview);
		}
	}
}
