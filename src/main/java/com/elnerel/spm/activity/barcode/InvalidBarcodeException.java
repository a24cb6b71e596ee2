/*
 * Checked exception that keeps the rejected barcode text and sets no message.
 */
package com.elnerel.spm.activity.barcode;

public final class InvalidBarcodeException extends Exception {

	private String barcodeText;

	public InvalidBarcodeException(String barcodeText) {

		super();
		this.barcodeText = barcodeText;
	}

}
