/*
 * Client for the public-service bill endpoints. Each request method builds a Bundle of form
 * parameters, sends it through CacheUtil.requestWithCache or a direct HttpClient2 post, wraps the
 * JSON reply with createResult, and turns its "result" payload into option lists, field rules or
 * payment parameters. In those methods, a failed reply or a parsing error surfaces as
 * ServiceException, and an empty result array comes back as null rather than an empty list. The
 * class also saves and restores the user's last selection per service type in SharedPreferences.
 */
package com.elnerel.spm.activity.publicservice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.cache.CacheUtil;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HttpClient2;
import com.elnerel.spm.util.ConfigManager;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PublicServiceManager {
	/**
	 * Created once by getInstance and kept for the process, together with the first Activity
	 * passed in.
	 */
	private static PublicServiceManager instance;
	private static Object LOCK = new Object();

	// Input hints for the bill date field, keyed by company id
	private Map dateFormats = new HashMap();

	private Activity activity;
	private ConfigManager config;

	/**
	 * Registers date hints for two company ids and fetches the ConfigManager that supplies the
	 * server URL for every request.
	 */
	private PublicServiceManager(Activity activity) {
		this.dateFormats.put("112871315522", "年月(如201203)");
		this.dateFormats.put("3601454127788", "年月日(如20120308)");
		this.activity = activity;
		this.config = ConfigManager.getInstance(activity);
	}

	/**
	 * Instantiates clazz reflectively, sets the status from "status", and stores the whole reply
	 * text as the message, which callers parse again. For an ERROR reply it copies result.message,
	 * then result.resultMessage when present, so resultMessage wins. A null reply yields status
	 * ERROR; any exception is logged, and the object is returned as far as it got, possibly null.
	 */
	private static ServiceResponse createResult(Class clazz, JSONObject jobject) {
		ServiceResponse ret = null;
		try {
			ret = (ServiceResponse) clazz.newInstance();
			if (jobject != null) {
				Logger.debug("createResult", jobject.toString());
				String status = jobject.getString("status");
				ret.setStatus(status);
				ret.setMessage(jobject.toString());

				if (status.equals("ERROR")
						&& jobject.has("result")) {

					if (jobject.getJSONObject("result").has("message")) {
						ret.setData(jobject.getJSONObject("result").getString(
								"message"));
					}

					if (jobject.getJSONObject("result").has("resultMessage")) {
						ret.setData(jobject.getJSONObject("result").getString(
								"resultMessage"));
					}

				}
			} else {
				ret.setStatus("ERROR");
			}

		} catch (Exception e) {
			Log.e("createResult", "", e);
		}
		return ret;
	}

	/**
	 * Double-checked creation. Later calls ignore their activity argument and return the instance
	 * bound to the first one.
	 */
	public static PublicServiceManager getInstance(Activity activity) {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new PublicServiceManager(activity);
				}
			}
		}
		return instance;
	}

	/**
	 * Reads the JSON stored under the service type's name in the "<appProcessName>:lastSelected"
	 * preferences. billTypeId, bureauId and zoneId are required: if any is missing, the
	 * JSONException is logged and null is returned, the same as when nothing is stored.
	 */
	public final LastSelection getLastSelected(String appProcessName,
			ServiceType serviceType) {

		SharedPreferences pref = activity.getSharedPreferences(appProcessName
				+ ":lastSelected", Activity.MODE_PRIVATE);

		String jstr = pref.getString(serviceType.toString(), null);
		if (jstr != null) {
			try {
				JSONObject jobject = new JSONObject(jstr);
				LastSelection lastSelected = new LastSelection();

				lastSelected.setBillTypeId(jobject.getString("billTypeId"));
				lastSelected.setBureauId(jobject.getString("bureauId"));
				lastSelected.setZoneId(jobject.getString("zoneId"));

				// inputValue is optional; a failure reading it leaves the remark unset but keeps
				// the other values.
				try {
					if (jobject.has("inputValue")) {
						lastSelected.setRemark(jobject.getString("inputValue"));
					}
				} catch (Exception e) {
				}
				return lastSelected;
			} catch (JSONException e) {
				Log.w("getLastSelected", e);
			}
		}
		return null;
	}

	/**
	 * Writes the same four keys that getLastSelected reads, replacing any earlier entry for this
	 * service type.
	 */
	public final void saveLastSelected(String appProcessName,
			ServiceType serviceType, LastSelection lastSelected) {

		SharedPreferences pref = activity.getSharedPreferences(appProcessName
				+ ":lastSelected", Activity.MODE_PRIVATE);

		JSONObject jobject = new JSONObject();
		try {
			jobject.put("billTypeId", lastSelected.getBillTypeId());
			jobject.put("bureauId", lastSelected.getBureauId());
			jobject.put("zoneId", lastSelected.getZoneId());
			// put removes the key when the value is null, so a null remark is simply absent on the
			// next read.
			jobject.put("inputValue", lastSelected.getRemark());

			SharedPreferences.Editor editor = pref.edit();
			editor.putString(serviceType.toString(), jobject.toString());
			editor.commit();
		} catch (JSONException e) {
			Log.w("saveLastSelect", e);
		}
	}

	/**
	 * Posts directly, bypassing the cache, and sends billTypeId as "orderid". The reply's "result"
	 * is itself JSON text that is parsed again; the method returns its sdmPayUrl, or null when
	 * that key is absent.
	 */
	public final String getPrePayUrl(String billTypeId, String appProcessName,
			ServiceType serviceType) throws ServiceException {
		String url = config.getServerUrl() + "/json/sdm/prePay.htm";

		Bundle params = new Bundle();
		try {
			params.putString("orderid", billTypeId);
			params.putString("AuthenticID", appProcessName);
			params.putString("type", serviceType.toString());
			params.putString("page", "mobile");

			ServiceResponse ret = (ServiceResponse) createResult(
					ServiceResponse.class, (JSONObject) HttpClient2.getInstance().post(url, params,
							RequestParams.buildRequestParams(activity)));

			if (!ret.isOk()) {
				throw new ServiceException(ret.getData());
			}

			JSONObject result = new JSONObject(ret.getMessage());
			String str = result.getString("result");
			JSONObject pr = new JSONObject(str);
			if (pr.has("sdmPayUrl")) {
				return pr.getString("sdmPayUrl");
			} else {
				return null;
			}

		} catch (ServiceException e) {
			// A ServiceException passes through unchanged; anything else, including a JSON error,
			// is wrapped in one.
			throw e;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Fetches top-level areas (parentid "0") through the cache and maps each entry to a LabelValue
	 * built from areaname and areaid.
	 */
	public final List getAreas(ServiceType serviceType, String appProcessName)
			throws ServiceException {

		String url = config.getServerUrl() + ApiPaths.sdmBase + "/getareas.htm";
		Bundle params = new Bundle();
		params.putString("projectalias", serviceType.toString());
		params.putString("parentid", "0");
		params.putString("AuthenticID", appProcessName);
		params.putString("page", "mobile");

		try {
			ServiceResponse ret = createResult(ServiceResponse.class,
					CacheUtil.requestWithCache(activity, url, params));

			if (!ret.isOk()) {
				throw new ServiceException(ret.getData());
			}
			JSONObject result = new JSONObject(ret.getMessage());
			// Unlike the methods below, this one requires "result" to be a real JSON array, not a
			// string holding one.
			JSONArray jArray = result.getJSONArray("result");
			if (jArray.length() > 0) {
				List options = new ArrayList();
				for (int i = 0; i < jArray.length(); i++) {
					// optJSONObject returns null for a non-object entry; the following getString
					// then throws, and that error is wrapped as ServiceException.
					JSONObject obj = jArray.optJSONObject(i);
					options.add(new LabelValue(obj.getString("areaname"), obj
							.getString("areaid")));
				}
				return options;
			} else {
				// An empty array returns null, so callers must handle null as well as a list.
				return null;
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Lists an area's companies as OrgStatus options, each labelled by orgname and valued by
	 * orgcode.
	 */
	public final List getCompanies(ServiceType serviceType, String areaId,
			String appProcessName) throws ServiceException {
		String url = config.getServerUrl() + ApiPaths.sdmBase + "/getcompanys.htm";
		Bundle params = new Bundle();
		params.putString("projectalias", serviceType.toString());
		params.putString("areaid", areaId);
		params.putString("AuthenticID", appProcessName);
		params.putString("page", "mobile");

		try {
			ServiceResponse ret = createResult(ServiceResponse.class,
					CacheUtil.requestWithCache(activity, url, params));

			if (!ret.isOk()) {
				throw new ServiceException(ret.getData());
			}
			JSONObject result = new JSONObject(ret.getMessage());
			// getString yields the text of "result" whether it arrived as a string or as an array,
			// and that text is then parsed into the array.
			JSONArray jArray = new JSONArray(result.getString("result"));
			if (jArray.length() > 0) {
				List options = new ArrayList();
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject obj = jArray.optJSONObject(i);
					OrgStatus orgStatus = new OrgStatus();
					orgStatus.setLabel(obj.getString("orgname"));
					orgStatus.setValue(obj.getString("orgcode"));
					// Only an orgstatus of "0" counts as available. For any other value,
					// orgstatusdesc is required, and if it is missing the whole list fails.
					orgStatus.setAvailable("0".equals(obj.getString("orgstatus")));
					if (!orgStatus.isAvailable()) {
						orgStatus.setOrgStatusDesc(obj
								.getString("orgstatusdesc"));
					}
					options.add(orgStatus);
				}
				return options;
			} else {
				return null;
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Lists the hand-in ways for a company as LabelValue options built from wayname and wayid.
	 */
	public final List getHandinTypes(String orgCode, String appProcessName)
			throws ServiceException {
		String url = config.getServerUrl() + ApiPaths.sdmBase + "/gethandintypes.htm";

		Bundle params = new Bundle();
		params.putString("companyid", orgCode);
		params.putString("AuthenticID", appProcessName);
		params.putString("page", "mobile");

		try {
			ServiceResponse ret = createResult(ServiceResponse.class,
					CacheUtil.requestWithCache(activity, url, params));

			if (!ret.isOk()) {
				throw new ServiceException(ret.getData());
			}

			JSONObject result = new JSONObject(ret.getMessage());
			JSONArray jArray = new JSONArray(result.getString("result"));
			if (jArray.length() > 0) {
				List options = new ArrayList();
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject obj = jArray.optJSONObject(i);
					options.add(new LabelValue(obj.getString("wayname"), obj
							.getString("wayid")));
				}
				return options;
			} else {
				return null;
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Lists the input fields a company and hand-in way require, one FieldRule per field, carrying
	 * minimum and maximum lengths and using fieldsort as the type.
	 */
	public final List getInputFields(String orgCode, String handinTypeId,
			String appProcessName) throws ServiceException {

		String url = config.getServerUrl() + ApiPaths.sdmBase + "/getinputfields.htm";
		Bundle params = new Bundle();

		Log.d("RIO", orgCode);

		params.putString("companyid", orgCode);
		params.putString("wayid", handinTypeId);
		params.putString("AuthenticID", appProcessName);
		params.putString("page", "mobile");

		try {

			ServiceResponse ret = createResult(ServiceResponse.class,
					CacheUtil.requestWithCache(activity, url, params));

			if (!ret.isOk()) {
				throw new ServiceException(ret.getData());
			}
			JSONObject result = new JSONObject(ret.getMessage());
			JSONArray jArray = new JSONArray(result.getString("result"));
			if (jArray.length() > 0) {
				List options = new ArrayList();
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject obj = jArray.optJSONObject(i);
					FieldRule fieldRule = new FieldRule();
					fieldRule.setValue(obj.getString("fieldname"));
					fieldRule.setLabel(obj.getString("fieldlabel"));

					fieldRule.setFieldMax(Integer.valueOf(obj
							.getInt("fieldmax")));
					fieldRule.setFieldMin(Integer.valueOf(obj
							.getInt("fieldmin")));

					fieldRule.setFieldType(obj.getInt("fieldsort"));
					// A label containing "条形" becomes scannable. Otherwise, a label containing
					// "帐单日期" gets a hint only for company ids listed in dateFormats; for example,
					// orgCode "112871315522" gets the first hint registered in the constructor.
					if (fieldRule.getLabel() != null
							&& fieldRule.getLabel().indexOf("条形") >= 0) {
						fieldRule.enableScanable();
					} else if (fieldRule.getLabel() != null
							&& fieldRule.getLabel().indexOf("帐单日期") >= 0
							&& this.dateFormats.keySet().contains(orgCode)) {
						fieldRule.setHint((String) this.dateFormats
								.get(orgCode));
					}
					options.add(fieldRule);
				}
				return options;
			} else {
				return null;
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Posts the query directly, bypassing the cache, and maps each returned bill item to a
	 * PayParam.
	 */
	public final List getBills(ServiceType serviceType, String orgCode,
			String handinTypeId, String phone, Integer checkDay, List fields,
			String appProcessName) throws ServiceException {

		String url = config.getServerUrl() + ApiPaths.sdmBase + "/getbills.htm";
		Bundle params = new Bundle();
		params.putString("orgcode", orgCode);
		params.putString("type", serviceType.toString());
		params.putString("wayid", handinTypeId);
		params.putString("phonenum", phone);

		// With a reminder day, reminddate and notifytype "1" are added; with null, both are left
		// out.
		if (checkDay != null) {
			params.putString("reminddate", String.valueOf(checkDay));
			params.putString("notifytype", "1");
		}
		try {
			JSONObject json = new JSONObject();
			// Each field map must carry "value" as the key name and "input" as its content, the
			// shape SubmitClickListener builds. If a "value" repeats, the last input wins.
			Iterator ite = fields.iterator();
			while (ite.hasNext()) {
				Map item = (Map) ite.next();
				json.put((String) item.get("value"), item.get("input"));
			}

			params.putString("jsonfields", json.toString());

			params.putString("AuthenticID", appProcessName);

			params.putString("page", "mobile");

			ServiceResponse ret1 = (ServiceResponse) createResult(
					ServiceResponse.class, (JSONObject) HttpClient2.getInstance().post(url, params,
							RequestParams.buildRequestParams(activity)));

			if (!ret1.isOk()) {
				throw new ServiceException(ret1.getData());
			}

			JSONObject result1 = new JSONObject(ret1.getMessage());

			JSONObject result = new JSONObject(result1.getString("result"));
			// A "code" that is present, non-empty and not the text "null" marks a server error.
			// The message comes from "message", or else from the key ResponseKey.RESULT_MESSAGE
			// names. A missing "code" makes getString throw, and that error is wrapped.
			if (result.getString("code") != null
					&& result.getString("code").length() != 0
					&& !"null".equals(result.getString("code"))) {
				String message;
				if (result.has("message")) {
					message = result.getString("message");
				} else {
					message = result.getString(ResponseKey.RESULT_MESSAGE
							.getKey());
				}

				throw new ServiceException(message);
			}

			JSONArray jArray = result.getJSONArray("items");
			if (jArray.length() > 0) {
				List options = new ArrayList();
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject obj = jArray.optJSONObject(i);
					// Every listed key is required. The mapping is: amount to principal cents,
					// billDate to pay code, billbalance to discount cents, billlateAmount to fee
					// cents, and orderId to amount as a BigDecimal.
					PayParam payParam = new PayParam();
					payParam.setPrincipalCent(obj.getInt("amount"));
					payParam.setOrderNo(obj.getString("billContractNo"));
					payParam.setPayCode(obj.getString("billDate"));
					payParam.setOrderNo(obj.getString("billContractNo"));
					payParam.setDiscountCent(obj.getInt("billbalance"));
					payParam.setFeeCent(obj.getInt("billlateAmount"));
					payParam.setPayerName(obj.getString("customerName"));
					payParam.setLimitDate(obj.getString("limitDate"));
					payParam.setAmount(new BigDecimal(obj.getLong("orderId")));
					payParam.setStartDate(obj.getString("startDate"));
					options.add(payParam);
				}
				return options;
			} else {
				return null;
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
}
