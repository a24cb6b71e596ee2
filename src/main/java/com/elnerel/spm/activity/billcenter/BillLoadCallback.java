package com.elnerel.spm.activity.billcenter;

import android.widget.Toast;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.login.ResponseCallback;
import com.elnerel.spm.network.ResultCallback;
import com.elnerel.spm.activity.publicservice.ServiceType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the unpaid-bill response into BillItems and appends them to the list that was passed to
 * UnpayBillLoader.load.
 */
final class BillLoadCallback implements ResultCallback {
    final ResponseCallback callback;
    private final UnpayBillLoader loader;

    BillLoadCallback(UnpayBillLoader billLoader, ResponseCallback responseCallback) {
        loader = billLoader;
        callback = responseCallback;
    }

    @Override
    public final void process(int resultStatus, String response) {
        ((BaseSpmActivity)loader.context).hideProgressBar();
        if (resultStatus == 0) {
            try {
                JSONObject json = new JSONObject(response);
                JSONArray array = json.getJSONArray("result");
                int size = array.length();
                for (int i = 0; i < size; ++i) {
                    // Each item is parsed in its own try block. An item with a missing required
                    // field, or with a typeId that is not a ServiceType constant, is skipped while
                    // the others are still added.
                    try {
                        JSONObject item = array.getJSONObject(i);
                        BillItem billItem = new BillItem();
                        billItem.setAmount(item.getString("amount"));
                        billItem.setBureauId(item.getString("bureauId"));
                        billItem.setBureauName(item.getString("bureauName"));
                        billItem.setBureauTypeId(item.getString("wayId"));
                        billItem.setBureauTypeName(item.getString("wayName"));
                        billItem.setNumber(item.getString("number"));
                        // typeId is read twice: once as the enum constant and once as the raw
                        // string.
                        billItem.setType(ServiceType.valueOf(item.getString("typeId")));
                        billItem.setTypeName(item.getString("typeName"));
                        billItem.setTypeId(item.getString("typeId"));
                        billItem.setZoneId(item.getString("zoneId"));
                        billItem.setZoneName(item.getString("zoneName"));
                        // These four fields are optional, and their setters are not called when
                        // the key is absent.
                        if (item.has("billChargeDate")) {
                            billItem.setBillChargeDate(item.getString("billChargeDate"));
                        }
                        if (item.has("billData")) {
                            billItem.setBillData(item.getString("billData"));
                        }
                        if (item.has("balanceAmount")) {
                            billItem.setBalanceAmount(item.getString("balanceAmount"));
                        }
                        if (item.has("lateAmount")) {
                            billItem.setLateAmount(item.getString("lateAmount"));
                        }
                        loader.bills.add(billItem);
                    } catch (Exception itemEx) {}
                }
            } catch (Exception ex) {}
            // On status 0 this is called even if the outer parse failed. In that case the list may
            // be empty or only partly filled.
            callback.onResponse(response);
        } else {
            // On a non-zero status the response text is shown as a toast and the callback is never
            // called.
            Toast.makeText(loader.context, response, Toast.LENGTH_SHORT).show();
        }
    }
}
