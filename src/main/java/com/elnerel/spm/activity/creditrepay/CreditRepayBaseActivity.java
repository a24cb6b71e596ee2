/*
 * Shared flow for the two credit card repay screens. A subclass fills creditBanks and cardNames
 * from a list request, then calls setupViews. setupViews wires the card spinner to
 * RecentCardSelectListener and the submit button to SubmitClickListener. Choosing a card sets
 * selectedBank and calls applyBankInfo, which leads to showRepayTerms and so replaces the limits
 * that checkAmount uses. After the user confirms, receiveOrder posts pendingParams with request
 * code 1, and showGatewayPage opens the reply's URL.
 */
package com.elnerel.spm.activity.creditrepay;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.html5pay.H5WebViewLauncher;
import com.elnerel.spm.activity.publicservice.DialogUtils;
import com.elnerel.spm.activity.publicservice.ViewUtils;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountValidator;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CreditRepayBaseActivity extends BaseSpmActivity {
    /**
     * The limits default to 1 through 99999999 until showRepayTerms reads the bank's own values.
     */
    private int maxAmount = 99999999;
    private int minAmount = 1;
    protected TextView arriveDateText;
    protected TextView arriveDayText;
    /**
     * Holds one label per creditBanks entry plus a final switch entry. A spinner index equal to
     * creditBanks.length() therefore means the switch entry.
     */
    protected String[] cardNames;
    protected JSONArray creditBanks;
    protected Spinner recentSpinner;
    protected CheckBox noticeCheckBox;
    protected Spinner noticeDaySpinner;
    protected RelativeLayout noticeLayout;
    protected Button submitButton;
    protected JSONObject selectedBank;
    /**
     * Written by the submit click before validation and read by receiveOrder after the user
     * confirms. It is null when building the parameters failed.
     */
    Bundle pendingParams;
    protected TextView descText;
    protected TableRow descRow;
    protected TextView limitText;
    protected TableRow limitRow;

    private void fillNoticeDays() {
        List<Map<String, Object>> days = new ArrayList<Map<String, Object>>();
        // Builds one option per day from 1 to 28. Each map holds value as the day number text and
        // prompt as the label shown. Today's day of month is preselected.
        for (int i = 1; i <= 28; i++) {
            Map<String, Object> map = new TreeMap<String, Object>();
            map.put("value", String.valueOf(i));
            map.put("prompt", String.format(getString(R.string.schedule_prompt), i));
            days.add(map);
        }
        SpinnerAdapter adapter = ViewUtils.createSpinnerAdapter(this, days, "prompt");
        this.noticeDaySpinner.setAdapter(adapter);
        int idx = DialogUtils.indexOfValue(days, String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        this.noticeDaySpinner.setSelection(idx);
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a weekday name by
     * subtracting one. For example, 2 becomes index 1, 星期一. Values above 7 are clamped to 7.
     */
    public static String getWeekStr(int day) {
        String[] weekStrings = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        if (day < 0) {
            day = 0;
        }
        if (day > 7) {
            day = 7;
        }
        day--;
        return weekStrings[day];
    }

    protected abstract Bundle buildRepayParams();

    /**
     * Must run after cardNames is set, because the adapter reads it. repayType, 1 or 2, tells the
     * spinner listener which other screen the last entry opens.
     */
    protected final void setupViews(int repayType) {
        this.recentSpinner = ((Spinner) this.findViewById(R.id.creditrepay_recentlist));
        this.arriveDayText = ((TextView) this.findViewById(R.id.credit_repay_hksj));
        this.arriveDateText = ((TextView) this.findViewById(R.id.credit_repay_dzsj));
        this.limitText = ((TextView) this.findViewById(R.id.credit_repay_xe));
        this.descText = ((TextView) this.findViewById(R.id.credit_repay_bz));
        this.descRow = ((TableRow) this.findViewById(R.id.credit_repay_bzrow));
        this.limitRow = ((TableRow) this.findViewById(R.id.credit_repay_xerow));
        this.submitButton = ((Button) this.findViewById(R.id.credit_repay_submitBtn));
        this.noticeDaySpinner = (Spinner) findViewById(R.id.credit_repay_notice_spinner);
        this.noticeCheckBox = (CheckBox) findViewById(R.id.credit_repay_notice_checkbox);
        this.noticeLayout = ((RelativeLayout) this.findViewById(R.id.credit_repay_notice_msg));

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.cardNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.recentSpinner.setAdapter(adapter);

        this.recentSpinner.setOnItemSelectedListener(new RecentCardSelectListener(this, repayType));
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
        fillNoticeDays();

        if (StringUtils.isBlank(this.getMyApplication().getBindedPhoneNumber())) {
            this.noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the request code 1 reply. If the result object has a creditRepayUrl, that URL opens
     * in an H5 web view. Without it, nothing opens and no message is shown.
     */
    protected final void showGatewayPage(String response) {
        this.hideProgressBar();
        try {
            JSONObject jo = new JSONObject(response);
            JSONObject joResult = jo.getJSONObject(ResponseKey.RESULT.key());
            if (joResult.has("creditRepayUrl")) {
                String repayUrl = joResult.getString("creditRepayUrl");
                H5WebViewLauncher.startH5WebView(this, "网关支付", repayUrl);
            }
        } catch (Exception e) {
            showAlertDialog(getResources().getString(R.string.common_faile_errjson));
        }
    }

    protected abstract void applyBankInfo(JSONObject bankInfo);

    /**
     * Shows the arrival time and limits for the chosen bank and stores its min and max amounts.
     * Example: arriveDay 2 shows "T + 2日" with the date two days ahead and its weekday. An
     * arriveDay of 0 shows real-time arrival with today's date.
     */
    protected final void showRepayTerms(JSONObject result) throws JSONException {
        int arriveDay = result.getInt("arriveDay");
        String arriveDayStr = (arriveDay > 0) ? "T + " + arriveDay + "日" : "实时到账";
        this.arriveDayText.setText(arriveDayStr);
        TextView arriveTime = this.arriveDateText;
        Calendar calendar = Calendar.getInstance();
        if (arriveDay != 0) {
            calendar.add(Calendar.DATE, arriveDay);
        }
        String weekStr = getWeekStr(calendar.get(Calendar.DAY_OF_WEEK));
        arriveTime.setText(DateFormat.format("yyyy年MM月dd日", calendar) + " " + weekStr);
        String limit = result.getInt("maxChargeTimeInMonth") + "";
        this.minAmount = result.getInt("minAmount");
        this.maxAmount = result.getInt("maxAmount");

        String mm = "";
        // A max or min of zero or less is replaced by the default and adds no line. Lines are
        // joined with <BR/> for Html.fromHtml. For example, max 5000, min 10 and a monthly limit
        // of 3 give three lines.
        if (this.maxAmount > 0) {
            mm = "每笔还款额最高 " + this.maxAmount + " 元";
        } else {
            this.maxAmount = 99999999;
        }
        if (this.minAmount > 0) {
            mm += "<BR/>每笔还款额最低 " + this.minAmount + " 元";
        } else {
            this.minAmount = 1;
        }
        if (Integer.parseInt(limit) > 0) {
            mm += "<BR/>单卡每月还款次数不超过 " + limit + " 笔";
        }

        if (StringUtils.isNotBlank(mm)) {
            this.limitText.setText(Html.fromHtml(mm));
        } else {
            this.limitRow.setVisibility(View.GONE);
        }

        String desc = result.getString("desc");
        if (StringUtils.isNotBlank(desc)) {
            this.descText.setText(desc);
        } else {
            this.descRow.setVisibility(View.GONE);
        }
    }

    protected abstract boolean validateInput();

    /**
     * Checks blank, then format, then range, shows one alert for the first failure, and returns
     * false. Example: with limits 10 to 5000, both 6000 and 5 get the min-max message, while 100
     * passes.
     */
    protected final boolean checkAmount(String amount) {
        boolean checked = false;
        if (StringUtils.isBlank(amount)) {
            showAlertDialog(getResources().getString(R.string.validate_input_amount));
        } else if (!AmountValidator.isValid(amount)) {
            showAlertDialog(getResources().getString(R.string.validate_input_amount_error));
        } else if (Double.parseDouble(amount) > this.maxAmount || Double.parseDouble(amount) < this.minAmount) {
            showAlertDialog(
                getResources().getString(R.string.validate_input_amount_minmax_error, this.minAmount, this.maxAmount));
        } else {
            checked = true;
        }
        return checked;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key press goes to the main screen and is still passed on to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            gotoMain();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Posts the stored parameters to the pre-repay endpoint. The reply arrives in updateUi with
     * code 1.
     */
    public void receiveOrder() {
        HandlerRequest request = new HandlerRequest();
        Bundle params = this.pendingParams;
        if (params == null) {
            showAlertDialog("提交参数异常!");
        } else {
            String REQUEST_URI = this.host + "/json/creditrepay/preCreditRepay.htm";
            Handler handler = getDefaultHandler();
            request.execute(REQUEST_URI, 1, params, getHeader(), handler);
        }
    }
}
