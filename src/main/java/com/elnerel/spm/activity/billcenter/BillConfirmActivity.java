/*
 * Shows one bill for confirmation and turns it into a payment. onCreate reads the BillItem and the
 * ptid from the intent and closes at once if that ptid is not the logged-in one; otherwise it
 * fills the labels. A tap on submit calls createBill, which posts the bill to the server.
 * updateUi, given an OK reply with an order id, starts PaymentTask, and BillConfirmHandler
 * receives that task's result.
 */
package com.elnerel.spm.activity.billcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.publicservice.PublicServiceManager;
import com.elnerel.spm.activity.publicservice.ServiceAccount;
import com.elnerel.spm.activity.publicservice.task.PaymentTask;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.ConfigManager;
import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONObject;

public class BillConfirmActivity extends BaseSpmActivity {
    /**
     * Package-private so that BillConfirmHandler can read the bill and the manager when a payment
     * succeeds.
     */
    BillItem bill;
    PublicServiceManager paymentManager;
    private TextView billTypeView, zoneView, bureauView, amountView,
            lateAmountView, totalAmountView, contractNoView, balanceView;
    private View lateAmountBar, totalAmountBar, balanceBar;
    private Button submitButton;

    /**
     * Given to PaymentTask in updateUi, so the task's result messages reach BillConfirmHandler for
     * this activity.
     */
    private Handler handler = new BillConfirmHandler(this);
    private String ptid;

    /**
     * Built fresh from the application session on each call; the same parameters go to PaymentTask
     * and, through the "payParam" extra, to OrderSuccessActivity.
     */
    ServiceAccount buildPayParams() {
        ServiceAccount payParams = new ServiceAccount();
        payParams.setAccessToken(getMyApplication().getTokenId());
        payParams.setBindedPhone(getMyApplication().getBindedPhoneNumber());
        payParams.setPublicService(bill.getType());

        payParams.setPtId(getMyApplication().getCurrentAccount());
        return payParams;
    }

    // 创建订单
    void createBill() {
        // The progress bar stays up until updateUi hides it as its first step.
        showProgressBar();
        HandlerRequest httpRequest = new HandlerRequest();
        String url = new StringBuilder().append(host)
                .append("/json/sdm/createbill.htm").toString();
        Handler defaultHandler = getDefaultHandler();
        // Starts from the base class's common parameters and adds the bill fields; the amount is
        // sent unscaled, the same string that onCreate divides by 100 for display.
        Bundle params = getParamsBundle();
        params.putString("wayid", bill.getBureauTypeId());
        params.putString("number", bill.getNumber());
        params.putString("billDate", bill.getBillData());
        params.putString("zoneId", bill.getZoneId());
        params.putString("bureauId", bill.getBureauId());
        params.putString("amount", bill.getAmount());
        params.putString("phonenum", getMyApplication()
                .getBindedPhoneNumber());
        httpRequest.execute(url, 0, params, getHeader(), defaultHandler);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdm_pay_confirm);

        Intent intent = getIntent();
        // Both extras are required; a missing ptid throws at the comparison below, and a missing
        // bill throws as soon as it is read.
        this.bill = (BillItem) intent.getSerializableExtra("item");
        this.ptid = intent.getStringExtra("ptid");
        Logger.debug(LogTag, "obtainExtrasData ptid:" + this.ptid + " " + bill);
        
        // The early return skips every view lookup below, so nothing else in onCreate runs for a
        // mismatched account.
        if (!this.ptid.equals(getMyApplication().getCurrentPtid())) { // 登录用户非拉取账单的用户
            Toast.makeText(this, "登录账户并非预期的账户", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }

        billTypeView = (TextView) this.findViewById(R.id.selectedBillType);
        zoneView = (TextView) this.findViewById(R.id.selectedZone);
        bureauView = (TextView) this.findViewById(R.id.selectedBureau);
        amountView = (TextView) this.findViewById(R.id.amount);
        lateAmountBar = this.findViewById(R.id.lateAmountBar);
        lateAmountView = (TextView) this.findViewById(R.id.lateAmount);
        totalAmountBar = this.findViewById(R.id.totalAmountBar);
        totalAmountView = (TextView) this.findViewById(R.id.totalAmount);
        contractNoView = (TextView) this.findViewById(R.id.billContractNo);
        balanceBar = this.findViewById(R.id.billbalancebar);
        balanceView = (TextView) this.findViewById(R.id.billbalance);
        submitButton = (Button) this.findViewById(R.id.submit);


        String typeName = bill.getBureauTypeName();
        // 两字或三字的名称之间补空格对齐
        if (typeName.length() == 2) {
            char[] chars = typeName.toCharArray();
            typeName = chars[0] + "      " + chars[1];
        } else if (typeName.length() == 3) {
            char[] chars = typeName.toCharArray();
            typeName = chars[0] + "  " + chars[1] + "  " + chars[2];
        }
        billTypeView.setText(new StringBuilder().append(
                typeName).append("：").toString());
        zoneView.setText(bill.getZoneName());
        bureauView.setText(bill.getBureauName());
        // The stored amount is divided by 100 before formatting, so "12345" shows as "123.45" and
        // "1234567" as "12,345.67"; a non-numeric amount throws here.
        DecimalFormat df = new DecimalFormat("#,##0.00");
        amountView.setText(Html.fromHtml(getString(R.string.money_key, df
                .format(new BigDecimal(bill.getAmount()).divide(new BigDecimal(
                        100))))));
        // The late-fee and total rows are always hidden on this screen, while the balance row
        // keeps whatever visibility the layout gives it.
        lateAmountBar.setVisibility(View.GONE);
        totalAmountBar.setVisibility(View.GONE);
        contractNoView.setText(bill.getNumber());
        submitButton.setOnClickListener(new ConfirmClickListener(this));

        // The title comes from the config property "ps." followed by the bill type's toString.
        this.setActivityTitle(ConfigManager
                                .getInstance(getApplicationContext())
                                .getProperties()
                                .getProperty("ps."
                                        + bill.getType().toString()));
        paymentManager = PublicServiceManager.getInstance(this);
    }

    @Override
    protected void updateUi(String data) {
        hideProgressBar();
        try {
            JSONObject dataJson = new JSONObject(data);
            // Without an "OK" status the method just returns, leaving the user on this screen with
            // no message.
            if (!dataJson.has("status") || !"OK".equals(dataJson.getString("status"))) {
                return;
            }
            dataJson = dataJson.getJSONObject("result");
            String orderId = dataJson.getString("orderId");

            PaymentTask payTask = new PaymentTask();
            payTask.setActivity(this);
            payTask.setOrderInfo(paymentManager);
            payTask.setFormInfo(buildPayParams());
            payTask.setHandler(handler);
            // The order id must parse as a number; if it doesn't, the exception is caught below.
            payTask.execute(new BigDecimal[] { new BigDecimal(orderId) });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
