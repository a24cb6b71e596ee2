/*
 * Signals that the barcode-to-activity config could not be loaded or parsed.
 */
package com.elnerel.spm.activity.barcode;

public final class BarcodeConfigException extends Exception
{

	public BarcodeConfigException()
	{
	}
}
