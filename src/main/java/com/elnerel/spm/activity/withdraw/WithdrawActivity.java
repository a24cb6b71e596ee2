/*
 * Shows the withdrawable balance and bound bank cards, checks an amount and pay password, and
 * submits a withdraw request once the user confirms. onResume queries bound banks (request id 2),
 * and updateUi fills the balance text and spinner lists from the reply. The submit listener calls
 * validateWithdraw and shows a confirm dialog, whose positive click sends the withdraw request (id
 * 1). The finished flag is set on success or when the server reports that no bank card is set, and
 * makes a later negative click return to the main screen. Listener classes in this package read
 * and write the package-private fields directly.
 */
package com.elnerel.spm.activity.withdraw;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.StringUtils;
import com.elnerel.spm.util.ValidateUtils;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseSpmActivity {
    private Button submitButton = null;
    Spinner accountSpinner = null;
    EditText amountEdit = null;
    EditText passwordEdit = null;
    /**
     * Written by BankSelectListener and null until the spinner reports a selection; sent as
     * bankaccountid with the withdraw request.
     */
    String selectedAccountId;
    private ArrayAdapter bankAdapter;
    /**
     * bankNames and bankAccountIds are parallel lists: the same index names and identifies the
     * same card, and both are rebuilt together in loadBankAccounts.
     */
    private List bankNames = new ArrayList();
    List bankAccountIds = new ArrayList();//可提现银行卡列表

    private TextView balanceText = null;
    private TextView forgetPasswordText = null;

    /**
     * Set when the withdrawal succeeded or no bank card is set; a negative dialog click then
     * leaves to the main screen.
     */
    private boolean finished = false;
    /**
     * Kept as the server's string and parsed only in validateWithdraw. It stays "0" until the bank
     * query answers, so any attempt before then fails the balance check (0 < 0.01).
     */
    private String balance = "0";   //可提现余额

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw);
        backtoActivity = SpmActivity.class;
        setActivityTitle(getResources().getString(R.string.withdraw));
        //获取显示对象
        submitButton = (Button) findViewById(R.id.withdraw_submit);
        accountSpinner = (Spinner) findViewById(R.id.withdraw_account);
        amountEdit = (EditText) findViewById(R.id.withdraw_amount);
        passwordEdit = (EditText) findViewById(R.id.withdraw_password);
        balanceText = (TextView) findViewById(R.id.withdraw_balance);
        forgetPasswordText = (TextView) findViewById(R.id.withdraw_forget_password);

        submitButton.setOnClickListener(new WithdrawConfirmListener(this));

        // The adapter wraps bankNames itself, so the list is changed in place and the adapter is
        // then notified, not rebuilt.
        bankAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, bankNames);
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        accountSpinner.setOnItemSelectedListener(new BankSelectListener(this));
        accountSpinner.setAdapter(bankAdapter);

        forgetPasswordText.setOnClickListener(new FindPayPswClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        HandlerRequest trhelper = new HandlerRequest();
        Bundle params = getParamsBundle();
        showProgressBar();
        // Request id 2 routes the reply to the bank-list branch of updateUi. The query runs on
        // every resume, so returning from another screen refreshes the balance and cards.
        trhelper.execute(host + "/json/withdraw/queryBindBank.htm", 2, params, getHeader(), getDefaultHandler());
    }

    /**
     * The checks run in order and only the first failing one shows its message. With balance
     * "100": amount "150" fails the balance check, "0" passes it and fails the positive check, and
     * "50" with an empty password fails the last one. parseDouble on the amount runs only after
     * isAmount accepted it.
     */
    protected final boolean validateWithdraw(String selectedAccountId, String withdrawAmount, String payPassword) {
        boolean result = false;
        if (StringUtils.isBlank(selectedAccountId)) {
            showAlertDialog("没有可提现的银行,请到网站上面绑定银行后在操作!");
        } else if (!ValidateUtils.isAmount(withdrawAmount)) {
            showAlertDialog("输入提现金额错误，请重新输入。");
        } else if (Double.parseDouble(balance) < 0.01 || Double.parseDouble(withdrawAmount) > Double.parseDouble(balance)) {
            showAlertDialog("提现金额不能大于您的账户余额，请重新输入。");
        } else if (Double.parseDouble(withdrawAmount) < 0.01) {
            showAlertDialog("提现金额必须大于0，请重新输入!");
        } else if (StringUtils.isBlank(payPassword)) {
            showAlertDialog("支付密码不可为空，请输入!");
        } else result = true;
        return result;
    }

    @Override
    protected void businessError(JSONObject result) {
        hideProgressBar();
        try {
            if (result.has(ResponseKey.RESULT_CODE.getCode())) {
                String code = result.getString(ResponseKey.RESULT_CODE.getCode());
                String msg = result.getString(ResponseKey.RESULT_MESSAGE.getCode());
                if ("-1".equals(code) && msg.indexOf("尚未设置提现银行卡") != -1) {
                    finished = true;
                }
            }
        } catch (JSONException e) {
        }
        super.businessError(result);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back on key-down goes to the main screen, and the event still reaches super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                gotoMain();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        switch (which) {
            case R.id.positiveButton:
                HandlerRequest trhelper = new HandlerRequest();
                Bundle params = getParamsBundle();
                params.putString("amount", amountEdit.getText().toString());
                params.putString("bankaccountid", selectedAccountId);
                params.putString("paypassword", passwordEdit.getText().toString());

                showProgressBar();
                trhelper.execute(host + "/json/withdraw/withdraw.htm", 1, params, getHeader(), getDefaultHandler());
                break;
            case R.id.negativeButton:
                if (finished) {
                    gotoMain();
                }
                break;
        }

    }

    /**
     * A null list leaves the previous entries in place. Otherwise both lists are cleared and
     * default cards are put at the front: A, B(default), C becomes B, A, C. An exception stops the
     * loop and keeps the entries added before it.
     */
    private void loadBankAccounts(JSONArray bankList) {
        if (bankList != null) {
            bankNames.clear();
            bankAccountIds.clear();
            try {
                for (int i = 0; i < bankList.length(); i++) {
                    JSONObject obj = bankList.getJSONObject(i);
                    String bankName = obj.getString("bankname");
                    String bankAccount = obj.getString("bankaccount");
                    String trueName = obj.getString("truename");
                    boolean isDefault = obj.getBoolean("isdefault");
                    // The label reads "bank name (account) holder name", and the confirm dialog
                    // reuses it.
                    String bank = bankName + " (" + bankAccount + ") " + trueName;
                    // 默认账户排在最前
                    if (isDefault) {
                        bankNames.add(0, bank);
                        bankAccountIds.add(0, obj.getString("bankaccountid"));
                    } else {
                        bankNames.add(bank);
                        bankAccountIds.add(obj.getString("bankaccountid"));
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void updateUi(int uriId, String result) {
        hideProgressBar();
        try {
            JSONObject jsonResult = new JSONObject(result);
            switch (uriId) {
                case 1:     //申请提现成功
                    finished = true;
                    showAlertDialog("您的提现申请已成功提交！\n款项将会在2-3个工作日内到达您的银行账户");
                    break;
                case 2:     //查询可提现银行
                {
                    JSONObject jsonObj = jsonResult.getJSONObject("result");
                    balance = jsonObj.getString("balance");
                    JSONArray bankInfo = jsonObj.getJSONArray("bankInfoList");
                    // The balance is shown in red through Html markup.
                    balanceText.setText(Html.fromHtml("可提现金额：<font color=red>" + balance + "</font>元"));
                    loadBankAccounts(bankInfo);
                    // The adapter must be notified because loadBankAccounts changed its backing
                    // list in place.
                    bankAdapter.notifyDataSetChanged();
                }
                break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
