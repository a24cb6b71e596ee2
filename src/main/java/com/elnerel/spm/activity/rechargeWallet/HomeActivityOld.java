/*
 * Runs an older first recharge step, where the other account is typed into otherAccountInput with
 * a dropdown of earlier entries loaded from ContactHistory. updateUi reads the "multi" and
 * "isActived" flags from the lookup result. A single active account goes to PayChannelActivity,
 * and "multi" equal to "Y" opens the multi-account screen. Every other outcome shows an
 * inactive-account alert. When that alert concerns the logged-in account, accountInactive is set
 * so the dialog's negative button opens ActiveWalletActivity.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.ActiveWalletActivity;
import com.elnerel.spm.activity.common.ContactHistory;
import com.elnerel.spm.adapter.LoginHistoryAdapter;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivityOld extends BaseSpmActivity {
  
  AutoCompleteTextView otherAccountInput;
  RadioButton otherAccountRadio;
  LinearLayout otherAccountLayout;
  Button historyDownButton;

  private RadioGroup accountGroup;

  private RadioButton currentAccountRadio;

  /**
   * Written by updateUi and read by onClick; it decides whether the negative dialog button opens
   * activation.
   */
  private boolean accountInactive = false;

  private Button submitButton;

  /**
   * 获取充值账号
   * @return
   */
  final String getTargetAccount() {
    String account;
    String memberId = getMyApplication().getCurrentAccount();
    if (otherAccountRadio.isChecked()) {
      // The raw text is returned without trimming; validateAccount relies on StringUtils.isBlank
      // to reject empty input.
      account = otherAccountInput.getText().toString();
    } else {
      account = memberId;
    }

    return account;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    super.onClick(dialog, which);
    switch (which) {

      case R.id.negativeButton:
        if (accountInactive) {
          startActivity(new Intent(HomeActivityOld.this, ActiveWalletActivity.class));
          break;
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.recharge_wallet_accounts);

    super.backtoActivity = SpmActivity.class;
    setActivityTitle(getResources().getString(R.string.recharge_wallet_title_home));
    accountGroup = (RadioGroup) findViewById(R.id.accountRadioGroup);
    currentAccountRadio = (RadioButton) findViewById(R.id.currentAccountRadio);
    otherAccountRadio = (RadioButton) findViewById(R.id.otherAccountRadio);
    otherAccountInput = (AutoCompleteTextView) findViewById(R.id.otherAccountInput);
    otherAccountLayout = (LinearLayout) findViewById(R.id.otherAccountLv);
    otherAccountLayout.setVisibility(View.GONE);
    historyDownButton = (Button) findViewById(R.id.downBtn);
    submitButton = (Button) findViewById(R.id.submitBtn);
    // History saved under "recharge_wallet_history" feeds the autocomplete adapter; when it is
    // empty, the dropdown button is hidden.
    List historyData = ContactHistory.loadHistory("recharge_wallet_history", this);
    LoginHistoryAdapter adapter = new LoginHistoryAdapter(this, historyData, new OldHomeHistoryCallback(this));
    otherAccountInput.setAdapter(adapter);
    if (historyData.isEmpty()) {
      historyDownButton.setVisibility(View.GONE);
    }
    historyDownButton.setOnClickListener(new OldHomeDropdownListener(this));
    submitButton.setOnClickListener(new OldHomeSubmitListener(this));
    otherAccountInput.setOnFocusChangeListener(new OldHomeFocusListener(this));
    accountGroup.setOnCheckedChangeListener(new OldHomeAccountRadioListener(this));
    String memberId = getMyApplication().getCurrentAccount();
    String payAccount = AmountFormatter.maskAccount(memberId);
    currentAccountRadio.setText(currentAccountRadio.getText() + payAccount);
  }

  @Override
  protected void updateUi(int httpStatus, String resultContent) {
    hideProgressBar();
    // Only status 0 is handled, and any other status leaves the screen unchanged apart from the
    // hidden progress bar.
    if (httpStatus == 0) {
      try {
        JSONObject jsonObj = new JSONObject(resultContent);
        JSONObject result = jsonObj.getJSONObject("result");

        // getString throws if "multi" is missing, which leads to the JSON error alert. Values
        // other than "N" and "Y" fall through to the inactive alert below.
        String multiActiveFlag = result.getString("multi");
        if ("N".equals(multiActiveFlag)) {
          // An account that is not active sets the flag, but the block below assigns it again
          // based on whose account it is.
          if ("Y".equals(result.getString("isActived"))) {
            startActivity(new Intent(HomeActivityOld.this, PayChannelActivity.class));
            return;
          } else {
            accountInactive = true;
          }
        } else if ("Y".equals(multiActiveFlag)) {
          Intent intent = new Intent(HomeActivityOld.this, DepositWalletMultiAccountActivity.class);
          intent.putExtra("multiAccountInfo", result.toString());
          startActivity(intent);
          return;
        }

        // Requires a stored order with an account id. If it is the logged-in account, the flag
        // becomes true and activation is offered; if not, the flag is false.
        RechargeOrderVo walletOrder = (RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key");
        if (walletOrder.getAccountId().equals(getMyApplication().getCurrentAccount())) {
          accountInactive = true;
          showAlertDialog(getResources().getString(R.string.recharge_current_account_unActive_error));
        } else {
          accountInactive = false;
          showAlertDialog(getResources().getString(R.string.recharge_other_account_unActive_error));
        }

      } catch (JSONException e) {
        showAlertDialog(getResources().getString(R.string.common_faile_errjson));
      }
    }
  }

  /**
   * Checks that a target account is given.
   */
  static boolean validateAccount(HomeActivityOld homeActivity) {

    // Unlike HomeActivity, only a blank account is rejected here; there is no real-name check.
    boolean y = true;
    if (StringUtils.isBlank(homeActivity.getTargetAccount())) {
      homeActivity.showAlertDialog(homeActivity.getResources().getString(R.string.recharge_account_error));
      y = false;
    }
    return y;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Calls gotoMain on the back key's down event and still passes the event to super.
    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      gotoMain();
    }
    return super.dispatchKeyEvent(event);
  }
}
