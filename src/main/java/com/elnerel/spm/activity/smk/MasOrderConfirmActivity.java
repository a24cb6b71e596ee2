/*
 * Confirmation screen that rebuilds the order JSON from the MAS_ORDER_INFO_JSON extra. It fills
 * the amount, order number, product, counterpart and time views from its result object. The pay
 * button wraps the same object in a PayClickListener, so paying goes through startSmkPayment in
 * the base class. Malformed JSON shows an alert and finishes; a missing field or unparsable time
 * shows a dialog whose confirm button closes the screen.
 */
package com.elnerel.spm.activity.smk;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.util.AmountFormatter2;
import com.quararex.pay.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MasOrderConfirmActivity extends BaseMasOrderActivity {

    private static final String logTag = MasOrderConfirmActivity.class.toString();
    /**
     * 紧凑的时间格式
     */
    private SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * 显示的时间格式
     */
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private TextView amountView;
    private TextView orderIdView;
    private TextView itemView;
    private TextView opponentView;
    private TextView timeView;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_order_detail);
        Intent intent = getIntent();
        String orderInfo = intent.getStringExtra("MAS_ORDER_INFO_JSON");

        try {
            showOrderInfo(new JSONObject(orderInfo));
        } catch (JSONException e) {
            showAlertDialog("显示支付订单详情出错!");
            finish();
        }

    }

    /**
     * 显示订单信息.
     * @param orderDetailObj 订单信息
     */
    public void showOrderInfo(JSONObject orderDetailObj) {

        ((TextView) findViewById(R.id.tvTitle)).setText("交易明细");
        amountView = (TextView) findViewById(R.id.order_amount);
        orderIdView = (TextView) findViewById(R.id.order_id);
        itemView = (TextView) findViewById(R.id.order_item);
        opponentView = (TextView) findViewById(R.id.order_opponent);
        timeView = (TextView) findViewById(R.id.order_time);
        Button payButton = (Button) findViewById(R.id.submit_pay);
        // The listener is attached before the fields are read, so the button is wired even when
        // filling the views fails.
        payButton.setOnClickListener(new PayClickListener(this, orderDetailObj));
        try {
            JSONObject resultObj = orderDetailObj
                .getJSONObject(ResponseKey.RESULT.getKey());
            amountView.setText(AmountFormatter2.toRedHtml(resultObj.getString("orderAmount")) +
                getString(R.string.order_unit));
            orderIdView.setText(resultObj.getString("orderNo"));
            itemView.setText(resultObj.getString("productName"));
            opponentView.setText(resultObj.getString("customerName"));
            // Both formats use the default time zone, so the displayed time matches the parsed
            // digits.
            Date transDate = compactDateFormat.parse(resultObj.getString("transTime"));
            timeView.setText(displayDateFormat.format(transDate));
            hideProgressBar();
        } catch (Exception e) {
            new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("确认").setMessage(R.string.order_loading_failure).setPositiveButton("确认",
                    new ConfirmCloseListener(this)).show();
            Log.e(logTag, e.getMessage());
        }
    }
}
