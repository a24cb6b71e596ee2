/*
 * Runs the first step of a wallet recharge: the user picks their own account or another one, and a
 * member lookup response decides the next screen. queryHelper provides the other account's text
 * and sees every response before it is parsed here. updateUi reads up to two member objects from
 * the response. When both exist and the target is the logged-in account, the account op flag picks
 * one of them; when both exist for another account, the multi-account screen opens; when only one
 * exists, it is used directly. A chosen member must pass verifyAccount, and proceedIfActive then
 * stores its id in the shared RechargeOrderVo and opens ConfirmCommonActivity.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.ActiveWalletActivity;
import com.elnerel.spm.activity.common.TransferContactsHelper;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseSpmActivity {

  AutoCompleteTextView targetAccountEdit;
  RadioButton otherAccountRadio;
  LinearLayout otherAccountLayout;
  RechargeOrderVo walletOrder;
  TransferContactsHelper queryHelper;

  private RadioGroup accountGroup;

  private RadioButton currentAccountRadio;

  private boolean accountInactive = false;

  private Button submitButton;

  private AutoCompleteTextView targetAccountText;

  CheckBox realnameCheck;
  LinearLayout realnameLayout;
  EditText realnameInput;

  /**
   * 获取充值账号
   * @return
   */
  final String getTargetAccount() {
    String account;
    // The logged-in account is used unless the other-account radio is checked, in which case the
    // text comes from queryHelper.
    String memberId = getMyApplication().getCurrentAccount();
    if (otherAccountRadio.isChecked()) {
      account = queryHelper.getAccount();
    } else {
      account = memberId;
    }

    return account;
  }

  /**
   * Checks that a target account is given and, when required, the account holder's name.
   */
  static boolean validateAccount(HomeActivity activity) {
    boolean valid = false;
    // The blank account check runs first. The name is required only when both the other-account
    // radio and the real-name checkbox are checked.
    if (StringUtils.isBlank(activity.getTargetAccount())) {
      activity.showAlertDialog(activity.getResources().getString(R.string.recharge_account_error));
    } else if (activity.otherAccountRadio.isChecked() && activity.realnameCheck.isChecked()
        && StringUtils.isBlank(activity.realnameInput.getText().toString())) {
      activity.showAlertDialog("请输入充值账号姓名");
    } else {
      valid = true;
    }
    return valid;
  }

  /**
   * 验证账号输入信息,并且判断账户是否激活
   * 
   * @param memberInfo
   * @return boolean
   * @throws JSONException
   */
  private boolean verifyAccount(JSONObject memberInfo) throws JSONException {
    boolean bln = false;
    // The name check applies only to another account with the checkbox on, and it ignores case. In
    // every other case trueName is cleared on the walletOrder field.
    if (otherAccountRadio.isChecked() && realnameCheck.isChecked()) {
      // getString throws if "trueName" is missing, and updateUi turns that into the generic JSON
      // error alert.
      String refName = memberInfo.getString("trueName");
      if (!realnameInput.getText().toString().equalsIgnoreCase(refName)) {
        showAlertDialog("您填写的姓名与收款方户名不匹配，请核实后再填写。");
        return bln;
      }
    } else {
      walletOrder.setTrueName(null);
    }

    // Passes only when "active" is true and "accountStatus" is exactly 1. For example, active true
    // with status 2 gives the status alert. An inactive account gets a message chosen by whether
    // the order's account is the logged-in one.
    if (memberInfo.has("active") && memberInfo.getBoolean("active")) {
      if (memberInfo.has("accountStatus") && 1 == memberInfo.getInt("accountStatus")) {
        return true;
      } else {
        showAlertDialog("账户状态异常");
        return false;
      }
    } else {
      if (walletOrder.getAccountId().equals(getMyApplication().getCurrentAccount())) {
        showAlertDialog(getResources().getString(R.string.recharge_current_account_unActive_error));
      } else {
        showAlertDialog(getResources().getString(R.string.recharge_other_account_unActive_error));
      }
    }
    return bln;
  }

  /**
   * 如果账户激活,则进入下一步
   * 
   * @param memberInfo
   * @param walletOrder
   * @return boolean
   * @throws JSONException
   */
  private boolean proceedIfActive(JSONObject memberInfo, RechargeOrderVo walletOrder) throws JSONException {
    // getBoolean throws JSONException when "active" is missing. On success the member id is
    // written and the order is stored before ConfirmCommonActivity starts.
    boolean activeFlag = memberInfo.getBoolean("active");
    if (activeFlag) {
      Intent intent = new Intent(HomeActivity.this, ConfirmCommonActivity.class);
      walletOrder.setAccountId(memberInfo.getString("memberId"));
      getMyApplication().putObject("recharge_wallet_order_key", walletOrder);
      startActivity(intent);
    } else {
      if (walletOrder.getAccountId().equals(getMyApplication().getCurrentAccount())) {
        showAlertDialog(getResources().getString(R.string.recharge_current_account_unActive_error));
      } else {
        showAlertDialog(getResources().getString(R.string.recharge_other_account_unActive_error));
      }
    }
    return activeFlag;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // gotoMain runs on the back key's down event, and the event is still passed to super, so
    // default back handling also runs.
    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      gotoMain();
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every activity result is forwarded to queryHelper together with its request code.
    queryHelper.onActivityResult(requestCode, data);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    super.onClick(dialog, which);
    switch (which) {

      case R.id.negativeButton:
        // ActiveWalletActivity opens from the negative button only while accountInactive is true.
        if (accountInactive) {
          startActivity(new Intent(HomeActivity.this, ActiveWalletActivity.class));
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
    // A fresh order object for this screen; updateUi works mainly with the copy read from the
    // application store.
    walletOrder = new RechargeOrderVo();
    super.backtoActivity = SpmActivity.class;
    setActivityTitle(getResources().getString(R.string.recharge_wallet_title_home));

    accountGroup = (RadioGroup) findViewById(R.id.accountRadioGroup);
    currentAccountRadio = (RadioButton) findViewById(R.id.currentAccountRadio);
    otherAccountRadio = (RadioButton) findViewById(R.id.otherAccountRadio);
    targetAccountEdit = (AutoCompleteTextView) findViewById(R.id.targetAccountEdit);
    otherAccountLayout = (LinearLayout) findViewById(R.id.otherAccountLv);
    // The other-account section starts hidden; the radio group listener set below controls it.
    otherAccountLayout.setVisibility(View.GONE);

    // Points to the same view as targetAccountEdit; updateUi reads the typed text through this
    // field.
    targetAccountText = (AutoCompleteTextView) findViewById(R.id.targetAccountEdit);

    realnameCheck = (CheckBox) findViewById(R.id.deposit_wallet_realname_ck);
    realnameLayout = (LinearLayout) findViewById(R.id.deposit_wallet_realname_ll);
    realnameInput = (EditText) findViewById(R.id.deposit_wallet_realname);

    realnameCheck.setOnCheckedChangeListener(new HomeCheckBoxListener(this));

    submitButton = (Button) findViewById(R.id.submitBtn);
    submitButton.setOnClickListener(new HomeSubmitListener(this));

    targetAccountEdit.setOnFocusChangeListener(new HomeFocusListener(this));

    accountGroup.setOnCheckedChangeListener(new HomeAccountRadioListener(this));

    String memberId = getMyApplication().getCurrentAccount();
    String payAccount = AmountFormatter.maskAccount(memberId);
    // Appends the masked account id to the radio's existing label.
    currentAccountRadio.setText(currentAccountRadio.getText() + payAccount);

    queryHelper = new TransferContactsHelper(this, 4);
    queryHelper.hideContactButton();
  }

  @Override
  protected void updateUi(int httpStatus, String resultContent) {

    // The progress bar is hidden and queryHelper gets the response before any status check, so it
    // sees failures too.
    hideProgressBar();
    queryHelper.handleResponse(resultContent, httpStatus);
    try {
      // Only status 0 is parsed; for any other status nothing more happens here.
      if (httpStatus == 0) {
        JSONObject jsonObj = new JSONObject(resultContent);
        // "result" holds JSON as a string, so it is read with getString and parsed a second time.
        String result = jsonObj.getString("result");
        JSONObject memberInfo = new JSONObject(result);
        JSONObject memberInfoBySdo = null;
        if (memberInfo.has("memberInfoBySdo") && !("null".equals(memberInfo.getString("memberInfoBySdo")))) {
          memberInfoBySdo = memberInfo.getJSONObject("memberInfoBySdo");
        }

        JSONObject memberInfoBySft = null;
        if (memberInfo.has("memberInfoBySdp") && !("null".equals(memberInfo.getString("memberInfoBySdp")))) {
          memberInfoBySft = memberInfo.getJSONObject("memberInfoBySdp");
        }

        RechargeOrderVo rechargeOrderVo = (RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key");

        if (memberInfoBySdo != null && memberInfoBySft != null) {
          // With both objects present, the target being the logged-in account means the op flag
          // decides: "SFT" uses the "memberInfoBySdp" object and any other value uses
          // "memberInfoBySdo". The flag is saved into the order before verifying.
          if (rechargeOrderVo.getAccountId().equals(getMyApplication().getCurrentAccount())) {

            rechargeOrderVo.setExtraInfo(getMyApplication().getAccountOpFlag());
            getMyApplication().putObject("recharge_wallet_order_key", rechargeOrderVo);

						if ("SFT".equals(getMyApplication().getAccountOpFlag())) {
							if (verifyAccount(memberInfoBySft)) {
								proceedIfActive(memberInfoBySft, rechargeOrderVo);
							}
						} else {
							if (verifyAccount(memberInfoBySdo)) {
								proceedIfActive(memberInfoBySdo, rechargeOrderVo);
							}
						}
          } else {
            /* 进入多账号登录页面 */
            Intent intent = new Intent(HomeActivity.this, DepositWalletMultiAccountActivity.class);
            intent.putExtra("multiAccountInfo", memberInfo.toString());

            // The suffix of the typed text sets OPFlag so the multi-account screen can pre-select
            // a row; text with neither suffix sends no flag.
            if (otherAccountRadio.isChecked()) {
              String inputText = targetAccountText.getText().toString();
              if (inputText.endsWith("示例支付")) {
                intent.putExtra("OPFlag", "SFT");
              }
              if (inputText.endsWith("示例通行证")) {
                intent.putExtra("OPFlag", "SDO");
              }

            }

            startActivity(intent);
          }
        } else if (memberInfoBySft != null && memberInfoBySft.has("memberId")) {
          /*直接进入下一步流程*/
					if (verifyAccount(memberInfoBySft)) {
						// Here proceedIfActive stores the order and starts the confirm screen
						// before extraInfo "SFT" is set and saved again.
						proceedIfActive(memberInfoBySft, rechargeOrderVo);
						rechargeOrderVo.setExtraInfo("SFT");
						getMyApplication().putObject("recharge_wallet_order_key", rechargeOrderVo);
					}

        } else if (memberInfoBySdo != null && memberInfoBySdo.has("memberId")) {
					if(verifyAccount(memberInfoBySdo)){
            // On this path "SDO" is saved before proceedIfActive runs, so the stored order carries
            // it when the confirm screen opens.
            rechargeOrderVo.setExtraInfo("SDO");
            getMyApplication().putObject("recharge_wallet_order_key", rechargeOrderVo);
            proceedIfActive(memberInfoBySdo, rechargeOrderVo);
          }
        } else {
          showAlertDialog("输入账号不存在,请重新输入");
        }
      }
    } catch (JSONException e) {
      // This also catches a JSONException from verifyAccount or proceedIfActive, such as a missing
      // "trueName" or "active" key.
      showAlertDialog(getResources().getString(R.string.common_faile_errjson));
    }
  }
}
