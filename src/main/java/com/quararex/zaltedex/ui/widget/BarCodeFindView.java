package com.quararex.zaltedex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描取景框：取景框外半透明遮罩，框内一条每次重画下移的扫描线。
 */
public final class BarCodeFindView extends View {
	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = Color.WHITE;
	private static final int LASER_COLOR = Color.RED;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int laserPosition = 0;

	public BarCodeFindView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 取景框在给定大小的画面（预览帧或本控件）中的位置：居中，占宽高的四分之三 */
	public Rect getFramingRect(int width, int height) {
		return new Rect(width / 8, height / 8, width * 7 / 8, height * 7 / 8);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		Rect frame = getFramingRect(width, height);
		paint.setColor(MASK_COLOR);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		paint.setColor(FRAME_COLOR);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(frame, paint);
		paint.setStyle(Paint.Style.FILL);
		if (frame.height() > 4) {
			paint.setColor(LASER_COLOR);
			laserPosition = (laserPosition + 8) % (frame.height() - 4);
			canvas.drawRect(frame.left + 2, frame.top + 2 + laserPosition, frame.right - 2, frame.top + 4 + laserPosition, paint);
		}
	}
}
