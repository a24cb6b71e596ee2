/*
 * Repay screen for credit cards the user has already bound. onCreate requests the bound card list
 * with request code 2. updateUi turns each card into a spinner label, appends an entry for
 * repaying a new card, and builds the shared views. When the list is empty it offers the new-card
 * screen instead. Each card entry wraps its bank data in a creditBank object, so terms, bank name
 * and bank id come from there, while bin code, mobile and account name come from the entry itself.
 */
package com.elnerel.spm.activity.creditrepay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;

import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.quararex.pay.R;

import java.util.Map;

import org.json.JSONObject;

public class CreditRepayActivity extends CreditRepayBaseActivity {
    private EditText amountInput;

    /**
     * Returns null when checkAmount rejects the amount, in which case checkAmount has already
     * shown its dialog. Also returns null, after an alert, when any JSON field or selectedBank is
     * missing. Callers must expect null.
     */
    @Override
    protected final Bundle buildRepayParams() {
        String amount = amountInput.getText().toString();
        Bundle params = null;
        if (!checkAmount(amount)) {
            return params;
        }
        try {
            JSONObject bankObj = selectedBank.getJSONObject("creditBank");
            params = getParamsBundle();
            params.putString("amount", amount);
            params.putString("bankName", selectedBank.getJSONObject("creditBank").getString("bankName"));
            params.putString("creditCardBin", selectedBank.getString("cardBinCode"));
            params.putString("mobile", selectedBank.getString("mobile"));
            params.putString("isOldRepay", "1"); // 0为新卡,1为绑定卡
            params.putString("bindCard", "0"); // 为绑定卡,填0,为新卡,填1
            params.putString("bankId", bankObj.getString("bankId"));
            params.putString("accountName", selectedBank.getString("accountName"));
            // The notice spinner items are the maps built by fillNoticeDays, so value holds the
            // chosen day of month as text.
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
            // Terms such as arrival day and amount limits live in the card's nested creditBank
            // object.
            showRepayTerms(bankInfo.getJSONObject("creditBank"));
        } catch (Exception e) {
            showAlertDialog(getResources().getString(R.string.common_faile_errjson));
        }
    }

    @Override
    protected final boolean validateInput() {
        return checkAmount(amountInput.getText().toString());
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_repay);

        this.setActivityTitle(R.string.txt_menu_18);

        queryList();

        this.backtoActivity = SpmActivity.class;
        this.amountInput = (EditText) findViewById(R.id.credit_repay_amount);
    }

    public void queryList() {
        HandlerRequest request = new HandlerRequest();
        Bundle params = getParamsBundle();
        params.putString("ptid", getMyApplication().getCurrentPtid());
        String REQUEST_URI = this.host + "/json/creditrepay/queryCreditCards.htm";
        Handler handler = getDefaultHandler();
        this.showProgressBar();
        // Request code 2 routes the reply to the card-list branch of updateUi. Code 1 is used for
        // the order reply sent by receiveOrder.
        request.execute(REQUEST_URI, 2, params, getHeader(), handler);
    }

    @Override
    public void updateUi(int reqCode, String response) {
        this.hideProgressBar();
        Log.i(CreditRepayActivity.class.getSimpleName(), "response received, reqCode=" + reqCode);
        switch (reqCode) {
            case 1:
                showGatewayPage(response);
                break;
            case 2:
                try {
                    JSONObject jo = new JSONObject(response);
                    this.creditBanks = jo.getJSONArray(ResponseKey.RESULT.key());
                    int resultCount = this.creditBanks.length();
                    // One slot more than there are cards, because the last label opens new-card
                    // repay. Example: 2 cards give 3 labels. Each card label reads bank name,
                    // "...", card suffix, a space, then account name.
                    this.cardNames = new String[resultCount + 1];
                    for (int i = 0; i < resultCount; i++) {
                        JSONObject obj = this.creditBanks.getJSONObject(i);
                        String bankName = obj.getJSONObject("creditBank").getString("bankName");
                        String cardSuffix = obj.getString("cardSuffix");
                        String accountName = obj.getString("accountName");
                        this.cardNames[i] = (bankName + "..." + cardSuffix + " " + accountName);
                    }
                    this.cardNames[resultCount] = "为新信用卡还款";

                    // With no bound cards, setupViews never runs. The dialog's button opens the
                    // new-card screen instead.
                    if (resultCount == 0) {
                        AlertDialog.Builder ab = new AlertDialog.Builder(this);
                        ab.setIcon(17301543).setTitle("确认").setMessage("您未设置任何信用卡还款.");
                        ab.setPositiveButton("确认", new OpenNewRepayListener(this)).show();
                    } else {
                        setupViews(1);
                    }
                } catch (Exception e) {
                    showAlertDialog(getResources().getString(R.string.common_faile_errjson));
                }
        }
    }
}
