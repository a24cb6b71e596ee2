package com.quararex.zaltedex.barcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码（QR）图片生成
 */
public final class QrCodeEncoder {
	private final String contents;

	public QrCodeEncoder(String contents) {
		this.contents = contents;
	}

	/** 按给定字符集生成给定宽高的二维码图片；内容无法编码时返回 null */
	public Bitmap createBitmap(int width, int height, String charset) {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, charset);
		hints.put(EncodeHintType.MARGIN, 1);
		try {
			return BarcodeEncoder.toBitmap(new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints));
		} catch (WriterException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
