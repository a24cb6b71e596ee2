/*
 * Shows a payment barcode, lets the user flip between a linear barcode and a QR code, and polls
 * the server until the barcode becomes an order or expires. onCreate sizes the image area, draws
 * the code, stamps startTime and starts checkBarcodeOrder. Each BarcodePollTask makes one request
 * after five seconds. updateUi or businessError then decides whether to poll again, open the
 * confirmation screen or show the expiry dialog. pollFuture holds the latest task so onDestroy can
 * interrupt it, and barcodeInfo is read by the poll task off the main thread.
 */
package com.elnerel.spm.activity.barcode.payment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.barcode.payment.model.BarcodePaymentRequest;
import com.elnerel.spm.activity.barcode.payment.model.BarcodeRecord;
import com.elnerel.spm.util.TaskExecutor;
import com.elnerel.spm.util.Logger;
import org.apache.commons.lang.StringUtils;
import com.quararex.pay.R;
import com.quararex.zaltedex.barcode.BarcodeEncoder;
import com.quararex.zaltedex.barcode.QrCodeEncoder;

import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 条码展示
 * 
 */
public class BarcodePaymentViewActivity extends BaseSpmActivity {
	
	/** 日志标记 */
	static final String TAG = BarcodePaymentViewActivity.class.getSimpleName();
	
	/** 条码支付对象 */
	BarcodeRecord barcodeInfo;
	/** 创建条码的时间 */
	private long startTime;
	/** 条码种类索引 */
	private int barcodeTypeIndex = 0;
	
	/** 点的组合控件 */
	private RadioGroup dotsGroup;
	/** 条码展示区域的控件 */
	private RelativeLayout barcodeImageLayout;
	/** 条码图片控件 */
	private ImageView barcodeImage;
	/** 条码号码 */
	private TextView barcodeNoTv;
	/** 轮询的线程 */
	private Future pollFuture;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.debug(TAG, "条码付款check Activity被销毁，停止check任务");
		// Cancelling with interruption wakes BarcodePollTask from its sleep, and it then returns
		// without sending its request.
		if ( pollFuture != null ) {
			pollFuture.cancel(true);
		}
	}

	/** 展示条码 */
	private void showBarcode() {
		// The image is drawn at the layout size set in onCreate, so onCreate must size
		// barcodeImageLayout before the first call.
		int width = barcodeImageLayout.getLayoutParams().width;
		int height = barcodeImageLayout.getLayoutParams().height;
		Bitmap bMap = null;
		if ( barcodeTypeIndex == 0 ) {
			BarcodeEncoder fb = new BarcodeEncoder(barcodeInfo.getBarcodeNo());
			bMap = fb.createBitmap(width, height);
		} else {
			QrCodeEncoder fb = new QrCodeEncoder(barcodeInfo.getBarcodeNo());
			bMap = fb.createBitmap(width, height, "utf-8");
		}
		// The dot at the current type index is checked, so the dots group needs RadioButton
		// children at index 0 (linear code) and index 1 (QR code).
		RadioButton radioButton = (RadioButton) dotsGroup.getChildAt(barcodeTypeIndex);
		radioButton.setChecked(true);
		barcodeNoTv.setText(barcodeInfo.getBarcodeNo());
		barcodeImage.setImageBitmap(bMap);
	}
	
	/**
	 * 切换条形码
	 * 
	 * @param v
	 *            切换按钮
	 */
	public void changeBarcode(View v) {
		// XOR with 1 toggles the index: 0 becomes 1 and 1 becomes 0, so each click switches the
		// code type and redraws.
		Logger.debug(TAG, "开始切换条形码");
		// 切换条形码
		barcodeTypeIndex = barcodeTypeIndex ^ 1;
		// 展示条码
		showBarcode();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_payment_view);
		setActivityTitle(getString(R.string.barcode_payment_home_title));
		this.dotsGroup = (RadioGroup) findViewById(R.id.rgDots);
		this.barcodeNoTv = (TextView) findViewById(R.id.barcodeNoTv);
		this.barcodeImage = (ImageView) findViewById(R.id.barcodeImage);
		this.barcodeImageLayout = (RelativeLayout) findViewById(R.id.barcodeImageLay);
		// 条码支付对象
		barcodeInfo = (BarcodeRecord) getIntent().getSerializableExtra(
				BarcodeRecord.class.getName());
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height;
		int width;
		// If either screen dimension is over 1000 pixels, the area is fixed at 400 by 400.
		// Otherwise the height is half the longer side and the width is the shorter side, e.g.
		// 480x800 gives height round(800*0.5)=400 and width 480.
		if ( displayMetrics.heightPixels > 1000
				|| displayMetrics.widthPixels > 1000 ) {
			height = 400;
			width = 400;
		} else {
			// 设置条码图片大小
			height = Math.round(Math.max(displayMetrics.heightPixels,
					displayMetrics.widthPixels) * 0.5f);
			width = Math.round(Math.min(displayMetrics.heightPixels,
					displayMetrics.widthPixels));
		}
		barcodeImageLayout.getLayoutParams().height = height;
		barcodeImageLayout.getLayoutParams().width = width;
		// 展示条码
		showBarcode();
		// 记录了什么时候生成的条码
		startTime = System.currentTimeMillis();
		// The default handler is obtained here on the main thread before BarcodePollTask, running
		// on the executor, asks the activity for it.
		getDefaultHandler();// 请求handler的初始化
		
		// 开始check订单
		checkBarcodeOrder();
	}
	
	/**
	 * 周期性的check条码订单状态
	 */
	private void checkBarcodeOrder() {
		// Each call schedules at most one poll; the loop continues only because updateUi and
		// businessError call back here. The lifetime is measured from startTime, which onCreate
		// stamps just before the first call, so a barcode more than 120000 ms (two minutes) old
		// gets the expiry dialog instead of another poll.
		if ( isFinishing() ) {
			Logger.debug(TAG, "当前acitivity已经被销毁，不再执行check任务");
		} else {
			// check条码支付前先要检查是否超过了2 * 60 * 1000毫秒，超过则条码已失效
			if ( System.currentTimeMillis() - startTime > 120000L ) {
				showInvalidDialog();
			} else {
				Logger.debug(TAG, "开始check条码订单");
				TaskExecutor.init();
				// pollFuture is replaced by each new task, so onDestroy cancels only the latest
				// one.
				pollFuture = TaskExecutor.submit(new BarcodePollTask(this));
			}
		}
	}
	
	@Override
	protected void updateUi(String result) {
		BarcodePaymentRequest barcode = new BarcodePaymentRequest();
		json2Bean(result, barcode);
		// An empty reply means no order exists for the barcode yet, so another poll is scheduled.
		if ( barcode.isNull() ) {
			// 继续check
			Logger.debug(TAG, "订单还未创建，继续检查订单");
			checkBarcodeOrder();
		} else {
			Logger.debug(TAG, "条码订单check成功");
			// 震动0.1秒，并跳转到确认付款页面
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(100L);
			// The request is handed on as a serializable extra, and finishing this screen makes
			// any later checkBarcodeOrder call stop at isFinishing.
			Intent intent = new Intent(this, BarcodeConfirmPaymentActivity.class);
			intent.putExtra(BarcodePaymentRequest.class.getName(), barcode);
			startActivity(intent);
			super.finish();
		}
	}
	
	/** 弹出框关闭页面 */
	private void showInvalidDialog() {
		Logger.info(TAG, "条码已失效");
		AlertDialog.Builder builder = new AlertDialog.Builder(BarcodePaymentViewActivity.this);
		// Not cancelable, so the OK button, which finishes this activity through
		// FinishClickListener, is the only way out.
		builder.setCancelable(false);
		builder.setTitle(R.string.dialog_title);
		builder.setMessage(R.string.barcode_uneffective);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setNeutralButton(getString(R.string.ok), new FinishClickListener(this));
		builder.create();
		builder.show();
	}

	/** 条码不成功的业务异常 */
	@Override
	protected void businessError(JSONObject result) {
		hideProgressBar();
		String code;
		// A reply without a code string shows a system-error toast and schedules no further poll.
		try {
			code = result.getString("code");
		} catch (JSONException e) {
			Logger.errorWithThrowable(TAG, "转换到jsonObject时出错", e);
			showToast(R.string.system_error);
			return;
		}
		// This code leads to the expiry dialog; any other business error keeps polling.
		if ( StringUtils.equals(code, "AI000040")) {
			// 条码失效
			Logger.info(TAG, "条码失效,回到条码生成页面");
			showInvalidDialog();
		} else {
			// other结果
			Logger.info(TAG, "出现未知异常,继续check");
			checkBarcodeOrder();
		}
	}
}
