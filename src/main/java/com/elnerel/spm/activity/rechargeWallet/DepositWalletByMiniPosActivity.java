/*
 * Collects the amount for a wallet recharge paid through a card reader, places the recharge order
 * and starts barcode payment with the session values the server returns. onCreate reads the shared
 * RechargeOrderVo from the application store under "recharge_wallet_order_key" and writes the
 * intent's channel code and name into it. Pressing the dialog's positive button posts the stored
 * amount and account to the masRb2cOrder path. updateUi(String) parses the order response, checks
 * that the order number, session and token are all present, and passes them to MasOrderHelper. The
 * order must already be stored before this screen opens, because onCreate dereferences it
 * directly.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.minipos.PurchaseMiniPosActivity;
import com.elnerel.spm.activity.smk.MasOrderHelper;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountValidator;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositWalletByMiniPosActivity extends BaseSpmActivity {

  /**
   * Package-private so the static validateAmount can read the field through the activity it is
   * given.
   */
  EditText amountInput;
  private Button submitButton;

  private TextView targetAccountView;

  private TextView bankNameView;

  /**
   * Checks the entered recharge amount and shows an alert when it is invalid.
   */
  static boolean validateAmount(DepositWalletByMiniPosActivity activity) {
    // Starts false, and only the in-range branch sets it to true, so every alert path returns
    // false.
    boolean valid = false;
    String amount = activity.amountInput.getText().toString();
    // The blank check and format check run first, so parseDouble below only sees text that
    // AmountValidator has accepted.
    if (StringUtils.isBlank(amount)) {
      activity.showAlertDialog(activity.getResources().getString(R.string.validate_input_amount));
    } else if (!AmountValidator.isValid(amount)) {
      activity.showAlertDialog(activity.getResources().getString(R.string.validate_input_amount_error));
    } else if (!(Double.parseDouble(amount) > 9.9999999E07) && !(Double.parseDouble(amount) < 0.01)) {
      valid = true;
    } else {
      activity.showAlertDialog(activity.getResources()
          .getString(R.string.validate_input_amount_minmax_error, "0.01", "99999999"));
    }
    return valid;
  }

  /**
   * Returns four slots: 0 order number, 1 session id, 2 token id, 3 a fixed description. A missing
   * key leaves its slot null, and on JSONException the array is returned as filled so far.
   */
  private static String[] extractOrderParams(JSONObject resultObj) {

		String[] orderParams = new String[4];

		try {
			if (resultObj.has("orderNo")) {
				orderParams[0] = resultObj.getString("orderNo");
			}
			if (resultObj.has("sessionId")) {
				orderParams[1] = resultObj.getString("sessionId");
			}
			if (resultObj.has("tokenId")) {
				orderParams[2] = resultObj.getString("tokenId");
			}
			// Slot 3 is always set, so updateUi's blank check covers only the first three slots.
			orderParams[3] = "刷卡充值钱包";

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderParams;

	}

  /**
   * Takes a View so it matches the click-handler signature; it only opens PurchaseMiniPosActivity.
   */
  public void buyMiniPos(View view) {
    Intent intent = new Intent();
    intent.setClass(DepositWalletByMiniPosActivity.this, PurchaseMiniPosActivity.class);
    startActivity(intent);

  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    super.onClick(dialog, which);
    // The base class handles the dialog first, and only the positive button sends the order.
    switch (which) {
      case R.id.positiveButton:
        RechargeOrderVo orderInfo = (RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key");
        HandlerRequest request = new HandlerRequest();
        Bundle extraParams = getParamsBundle();
        // The amount comes from the stored order, not from amountInput, so it must already be in
        // the order when the dialog is confirmed.
        extraParams.putString("amount", orderInfo.getAmount());
        extraParams.putString("targetPtid", orderInfo.getAccountId());
        showProgressBar();
        // The progress bar shown above stays up while the request to host plus masRb2cOrder runs,
        // and the result goes to the default handler.
        request.execute(host + ApiPaths.masRb2cOrder, 0, extraParams, getHeader(), getDefaultHandler());
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.recharge_wallet_pay_channel_minipos);
    setActivityTitle(getResources().getString(R.string.recharge_wallet_title_home));

    Intent newIntent = getIntent();
    String payChannel = newIntent.getStringExtra("channelCode");
    String bankName = newIntent.getStringExtra("channelName");
    RechargeOrderVo orderInfo = (RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key");
    // These writes go into the shared stored object, so later screens reading the same key see the
    // channel code and name.
    orderInfo.setRecordKey(payChannel);
    orderInfo.setPayee(bankName);

    orderInfo = (RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key");
    targetAccountView = (TextView) findViewById(R.id.targetAccountTxt);
    targetAccountView.setText(orderInfo.getAccountId());
    bankNameView = (TextView) findViewById(R.id.bankNameTxt);
    bankNameView.setText(orderInfo.getPayee());
    amountInput = (EditText) findViewById(R.id.rechargeAmountInput);
    submitButton = (Button) findViewById(R.id.submitBtn);
    submitButton.setOnClickListener(new DepositConfirmListener(this));

  }

  @Override
  protected void updateUi(String resultContent) {
    Logger.debug("DepositWalletByMiniPosActivity", resultContent);

	  String[] orderParams;
		try {
			JSONObject jsonResult = new JSONObject(resultContent);
			JSONObject resultObj = jsonResult.getJSONObject(ResponseKey.RESULT.getKey());
			orderParams = extractOrderParams(resultObj);

			// If any of the order number, session or token is blank, a maintenance alert is shown
			// and no payment starts.
			if (StringUtils.isBlank(orderParams[0]) || StringUtils.isBlank(orderParams[1]) || StringUtils.isBlank(orderParams[2]) ) {
				AlertDialog alertDialog = new AlertDialog.Builder(DepositWalletByMiniPosActivity.this).setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("确认")
						.setMessage("系统维护中[MAS],请稍后再试!.")
						.setPositiveButton("确认", new DepositDismissListener(DepositWalletByMiniPosActivity.this)).show();
				return;
			}
		} catch (Exception e) {
			showAlertDialog("系统维护中[MasAction],请稍后再试!.");
			Log.e("BaseSpmActivity.businessError", e.getMessage());
			return;
		}

		// Only the session, token and description are passed on; the order number is checked above
		// but not forwarded.
		MasOrderHelper.requestBarcodePayment(this, orderParams[1], orderParams[2], orderParams[3]);


  }


}
