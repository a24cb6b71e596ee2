/*
 * Routes a scanned barcode to the activity configured for its code. Construction parses an XML
 * asset into a map from code to entry, and any failure there becomes BarcodeConfigException.
 * handleScanResult parses the scan text and looks up its entry. It checks that each required
 * parameter is present, then starts the target activity with the bundle and code as extras.
 * Unknown codes get a dialog leading back to SpmActivity; parse failures and missing parameters
 * get a toast and rethrow.
 */
package com.elnerel.spm.activity.barcode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public final class BarcodeDispatcher extends ContextWrapper {

	/**
	 * Keyed by the code attribute; a later barcode element with the same code replaces an earlier
	 * one.
	 */
	private HashMap barcodes;
	/**
	 * Asset path read by loadBarcodes; the second constructor replaces it only when given a
	 * non-blank name.
	 */
	private String configFile = "barcode-process.xml";
	/**
	 * Kept so ScanDialogClickListener can build its Intent against the wrapped context.
	 */
	Context context;

	public BarcodeDispatcher(Context context) throws BarcodeConfigException {
		super(context);
		this.context = context;
		loadBarcodes();
	}

	public BarcodeDispatcher(Context context, String s)
			throws BarcodeConfigException {
		super(context);
		this.context = context;
		if (StringUtils.isNotBlank(s))
			configFile = s;
		loadBarcodes();
	}

	/** Reads the barcode code to activity mapping from the assets config file. */
	private void loadBarcodes() throws BarcodeConfigException {
		try {
			InputStream inputStream = getAssets().open(configFile);
			DocumentBuilder documentBuilder = DocumentBuilderFactory
					.newInstance().newDocumentBuilder();
			barcodes = new HashMap();
			NodeList nodeList = documentBuilder.parse(inputStream)
					.getDocumentElement()
					.getElementsByTagName("barcode");
			int i = 0;
			for (;i<nodeList.getLength(); i++) {
				Element barcodeElement = (Element) nodeList.item(i);
				NamedNodeMap namedNodeMap = barcodeElement.getAttributes();
				BarcodeEntry barcodeEntry = new BarcodeEntry();
				// A barcode element missing activityClass or code yields a null node here, and the
				// resulting exception aborts the whole load as BarcodeConfigException.
				barcodeEntry.activityClass = namedNodeMap
						.getNamedItem("activityClass").getNodeValue();
				barcodeEntry.code = namedNodeMap.getNamedItem("code")
						.getNodeValue();
				NodeList requiredNodes = barcodeElement
						.getElementsByTagName("required");
				Element element = null;
				// Only the first required element is read; params stays null when there is none,
				// which handleScanResult treats as no requirements.
				if (requiredNodes.getLength() > 0)
					element = (Element) requiredNodes.item(0);
				if (element != null) {
					NodeList paramNodes = element
							.getElementsByTagName("param");
					barcodeEntry.params = new ArrayList();
					for (int k = 0; k < paramNodes.getLength(); k++)
						barcodeEntry.params
								.add(((Element) paramNodes.item(k))
										.getFirstChild().getNodeValue());
				}
				barcodes.put(barcodeEntry.code, barcodeEntry);
			}
		} catch (Exception exception) {
			throw new BarcodeConfigException();
		}
	}

	public final void handleScanResult(String scanResult)
			throws InvalidBarcodeException {
		BarcodeData barcodeData;
		try {
			barcodeData = BarcodeData.parse(scanResult);
		} catch (InvalidBarcodeException exception) {
			Toast.makeText(this, R.string.scan_failure, 0).show();
			throw exception;
		}
		String code = barcodeData.getCode();
		BarcodeEntry barcodeEntry = (BarcodeEntry) barcodes.get(code);
		if (barcodeEntry == null) {
			(new android.app.AlertDialog.Builder(this))
					.setIcon(android.R.drawable.ic_dialog_alert).setTitle("确认")
					.setMessage(R.string.scan_failure)
					.setPositiveButton("确认",
							new ScanDialogClickListener(this)).show();
		} else {
			Bundle bundle = barcodeData.getBundle();
			if (barcodeEntry.params != null) {
				for (Iterator iterator = barcodeEntry.params.iterator(); iterator
						.hasNext();) {
					String param = (String) iterator.next();
					// Each listed name must map to a non-null value in the parsed bundle,
					// otherwise the scan is rejected before any activity starts.
					if (bundle.get(param) == null) {
						Toast.makeText(this, R.string.scan_failure, 0).show();
						throw new InvalidBarcodeException(scanResult);
					}
				}
			}

			Intent intent = new Intent();
			intent.putExtras(barcodeData.getBundle());
			intent.putExtra("barcode.code", barcodeData.getCode());
			// The class name comes from the config as a string and is resolved within this
			// context's package.
			intent.setClassName(this, barcodeEntry.activityClass);
			startActivity(intent);
		}
	}
}
