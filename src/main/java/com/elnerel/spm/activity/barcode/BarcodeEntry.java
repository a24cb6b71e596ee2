/*
 * Parsed config record: target activity class, code, and optional required parameter names.
 */
package com.elnerel.spm.activity.barcode;

import java.util.List;

final class BarcodeEntry
{

	BarcodeEntry()
	{
	}
	List params;
	String activityClass;
	String code;

}
