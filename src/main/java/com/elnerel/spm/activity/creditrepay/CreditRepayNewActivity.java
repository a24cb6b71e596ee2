/*
 * Repay screen for a card that is not yet bound. onCreate requests the supported banks with
 * request code 2 and finds the amount, card number and account name inputs. updateUi turns the
 * banks into spinner labels plus a final entry leading to bound-card repay, then builds the shared
 * views. When no bank is offered it shows a dialog that returns to the main screen. Bank entries
 * are flat objects, so bankId, bankName and the terms are read directly from them.
 */
package com.elnerel.spm.activity.creditrepay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AccountNameChecks;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.util.Map;

import org.json.JSONObject;

public class CreditRepayNewActivity extends CreditRepayBaseActivity {
    private EditText amountInput;
    private EditText accountNameInput;
    private EditText cardNumberInput;

    /**
     * Builds the parameters without checking the amount; validateInput does that separately.
     * Returns null after an alert when selectedBank is missing or lacks bankId or bankName.
     */
    @Override
    protected final Bundle buildRepayParams() {
        Bundle params = null;
        try {
            String amount = this.amountInput.getText().toString();
            params = getParamsBundle();
            params.putString("amount", amount);
            params.putString("creditCardBin", this.cardNumberInput.getText().toString());
            // Mobile comes from the app's bound phone number, not from a field on screen.
            params.putString("mobile", getMyApplication().getBindedPhoneNumber());
            params.putString("bindCard", "1");
            params.putString("isOldRepay", "0"); // 0为新卡,1为绑定卡
            params.putString("bankId", selectedBank.getString("bankId"));
            params.putString("bankName", this.selectedBank.getString("bankName"));
            params.putString("ptid", getMyApplication().getCurrentPtid());
            params.putString("accountName", this.accountNameInput.getText().toString()); // 新卡
            params.putString("nodifyDay", (String) ((Map<String, Object>) this.noticeDaySpinner.getSelectedItem())
                    .get("value"));
            params.putString("enabledNotify", (this.noticeCheckBox.isChecked() ? "1" : "0"));
        } catch (Exception e) {
            showAlertDialog("参数异常");
            params = null;
        }
        return params;
    }

    @Override
    protected final void applyBankInfo(JSONObject bankInfo) {
        try {
            // Bank entries carry their terms directly, so the whole object goes to showRepayTerms.
            showRepayTerms(bankInfo);
        } catch (Exception e) {
            showAlertDialog(getResources().getString(R.string.common_faile_errjson));
        }
    }

    @Override
    protected final boolean validateInput() {
        // Checks card number format, then a non-blank account name, then the amount, showing one
        // alert for the first failure. Returns true only when all three pass.
        boolean res = false;
        String amount = this.amountInput.getText().toString();
        String creditNumber = this.cardNumberInput.getText().toString();
        if (!AccountNameChecks.isValidCardNumber(creditNumber)) {
            showAlertDialog("请检查银行卡卡号");
        } else if (StringUtils.isBlank(this.accountNameInput.getText().toString())) {
            showAlertDialog("账号名称不可为空!");
        } else if (checkAmount(amount)) {
            res = true;
        }
        return res;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_repay_new);

        setActivityTitle(R.string.txt_menu_18);

        queryBankList();

        this.backtoActivity = SpmActivity.class;
        // Defaults to true. The card spinner passes false once 20 or more cards are bound, which
        // hides the notice row.
        boolean showNoticeMsg = getIntent().getBooleanExtra("showNoticeMsg", true);
        if (!showNoticeMsg) {
            // the views are otherwise only looked up once the bank list has arrived
            this.noticeLayout = (RelativeLayout) findViewById(R.id.credit_repay_notice_msg);
            this.noticeLayout.setVisibility(View.GONE);
        }
        // buildRepayParams and validateInput read these inputs, so they must be found here, before
        // the user can submit.
        this.amountInput = (EditText) findViewById(R.id.credit_repay_amount);
        this.cardNumberInput = (EditText) findViewById(R.id.credit_repay_credit_num);
        this.accountNameInput = (EditText) findViewById(R.id.credit_repay_accoutName);
    }

    public void queryBankList() {
        HandlerRequest request = new HandlerRequest();
        Bundle params = getParamsBundle();
        String REQUEST_URI = this.host + "/json/creditrepay/queryCreditBanks.htm";
        Handler handler = getDefaultHandler();
        this.showProgressBar();
        // Code 2 routes the bank list to updateUi. Code 1 replies come from receiveOrder.
        request.execute(REQUEST_URI, 2, params, getHeader(), handler);
    }

    @Override
    public void updateUi(int reqCode, String response) {
        this.hideProgressBar();
        Log.i(CreditRepayNewActivity.class.getSimpleName(), response);
        switch (reqCode) {
            case 1:
                showGatewayPage(response);
                break;
            case 2:
                try {
                    JSONObject jo = new JSONObject(response);
                    this.creditBanks = jo.getJSONArray(ResponseKey.RESULT.key());
                    int resultCount = this.creditBanks.length();
                    // The extra slot holds the entry that opens bound-card repay. Example: 3 banks
                    // give labels 0 to 2, with the switch entry at 3.
                    this.cardNames = new String[resultCount + 1];

                    for (int i = 0; i < resultCount; i++) {
                        JSONObject obj = this.creditBanks.getJSONObject(i);
                        this.cardNames[i] = obj.getString("bankName");
                    }
                    this.cardNames[resultCount] = "为已还信用卡还款";

                    // With no banks, setupViews never runs, so the only way on is back to the main
                    // screen.
                    if (resultCount == 0) {
                        AlertDialog.Builder ab = new AlertDialog.Builder(this);
                        ab.setIcon(17301543).setTitle("确认").setMessage("系统暂停信用卡还款.");
                        ab.setPositiveButton("确认", new BackToMainListener(this)).show();
                    } else {
                        setupViews(2);
                    }
                } catch (Exception e) {
                    showAlertDialog(getResources().getString(R.string.common_faile_errjson));
                }
        }
    }
}
