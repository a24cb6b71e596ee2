package com.quararex.zaltedex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描取景框：在预览画面中央画出对准条码的方框
 */
public class BarCodeFindView extends View {

    private final Paint paint = new Paint();

    public BarCodeFindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(width / 8, height / 4, width * 7 / 8, height * 3 / 4, paint);
    }
}
