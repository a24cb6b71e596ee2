package com.quararex.zaltedex.barcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/**
 * 一维条码（Code128）图片生成
 */
public final class BarcodeEncoder {
	private final String contents;

	public BarcodeEncoder(String contents) {
		this.contents = contents;
	}

	/** 生成给定宽高的条码图片；内容无法编码时返回 null */
	public Bitmap createBitmap(int width, int height) {
		try {
			return toBitmap(new Code128Writer().encode(contents, BarcodeFormat.CODE_128, width, height));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** 黑白点阵转成图片 */
	static Bitmap toBitmap(BitMatrix matrix) {
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
