/*
 * Handler that receives the certificate response for GetCertService. On an OK status it stores the
 * result's cert in the application and through CertUtil, then stops the service.
 */
package com.elnerel.spm.services;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.util.CertUtil;
import com.elnerel.spm.util.StringUtils;

import org.json.JSONObject;

final class GetCertHandler extends Handler {
	final GetCertService service;

	GetCertHandler(GetCertService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Only what == 0 is handled; a blank result, a non-OK status or any parse error leaves
			// the certificate unchanged, since exceptions are swallowed.
			String result = msg.getData().getString("NETWORK_RESULT");
			Log.i("", String.valueOf(result));
			if (StringUtils.isNotBlank(result)) {
				try {
					JSONObject json = new JSONObject(result);
					String status = json.getString(ResponseKey.STATUS.getKey());
					if (ResponseKey.OK.getKey().equals(status)) {
						JSONObject body = json.getJSONObject(ResponseKey.RESULT.getKey());
						String cert = body.getString("cert");
						service.application.setCommonCert(cert);
						CertUtil.saveCert(service, cert);
						service.stopSelf();
					}
				} catch (Exception ex) {
				}
			}
			break;
		default:
			break;
		}

	}

}
