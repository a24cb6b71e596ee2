/*
 * Static helpers for the authorised payment flow. launchMasOrderActivity packs the order into an
 * intent for MasOrderActivity. requestBarcodePayment builds a BarcodePaymentRequest JSON from the
 * activity's token and the order's session, token and product name, and sends it through
 * B2CRequestSender. Replies go to a MasOrderResultHandler bound to the calling activity. When the
 * plugin is not installed the request is skipped without any message.
 */
package com.elnerel.spm.activity.smk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.pay.secure.B2CRequestSender;
import com.elnerel.spm.enums.BusinessType;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.zaltedex.smk.PluginInstaller;
import com.quararex.pay.R;

import org.json.JSONObject;

/**
 * 移动授权支付业务辅助工具类.
 *
 */
public final class MasOrderHelper {

    /**
     * 启动移动授权支付活动.
     * 
     * @param activity 当前活动
     * @param businessType 业务类型
     * @param orderNo 订单号
     * @param orderFlag 订单标识.
     * @param showConfirm 是否显示确认页面
     */
    public static void launchMasOrderActivity(Context activity, BusinessType businessType,
        String orderNo, String orderFlag, boolean showConfirm) {
        Intent intent = new Intent(activity, MasOrderActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderFlag", orderFlag);
        intent.putExtra("orderType", businessType.getCode());
        intent.putExtra("SHOW_CONFIRM", Boolean.valueOf(showConfirm));
        activity.startActivity(intent);
    }

    /**
     * 移动授权支付流程
     * @param activity 当前活动
     * @param sessionId 会话ID
     * @param tokenId 令牌ID
     * @param productName 商品名称
     */
    public static void requestBarcodePayment(BaseSpmActivity activity, String sessionId,
        String tokenId, String productName) {
        if (!PluginInstaller.getInstance(activity).isPluginInstalled()) {
            return;
        }

        try {
            Handler handler = new MasOrderResultHandler(activity);

            String authId = activity.getTokenId();
            // A blank token becomes an empty string, so authenId is always present in the request.
            if (StringUtils.isBlank(authId)) {
                authId = "";
            }
            JSONObject barcodePaymentRequest = new JSONObject();
            barcodePaymentRequest.put("authenId", authId);
            barcodePaymentRequest.put("sessionId", sessionId);
            barcodePaymentRequest.put("tokenId", tokenId);
            barcodePaymentRequest.put("productName", productName);

            JSONObject requestJobj = new JSONObject();
            // The payload is nested under the BarcodePaymentRequest key before serialising.
            requestJobj.put("BarcodePaymentRequest", barcodePaymentRequest);
            String jsonRequest = requestJobj.toString();
            Logger.debug("MasOrderHelper", "BarcodePaymentRequest");
            B2CRequestSender client = new B2CRequestSender();
            boolean isB2CRequestSuccess = client.pay(jsonRequest, handler, activity);
            // The progress bar is hidden only when pay reports success; otherwise it is left as it
            // was.
            if (isB2CRequestSuccess) {
                activity.hideProgressBar();
            }
        } catch (Exception e) {
            // Any failure while building or sending the request surfaces as the remote-call-failed
            // alert.
            activity.showAlertDialog(activity.getString(R.string.smk_remote_call_failed));
        }
    }
}
