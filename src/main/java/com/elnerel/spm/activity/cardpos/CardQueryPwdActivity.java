/*
 * Second step of a card query: receives the swiped card data, shows the masked number and asks the
 * server for the card type and bank right away. When the user submits a password, the same card
 * data plus the password goes to the balance endpoint, and the result opens
 * CardQueryResultActivity. Both replies arrive in updateUi, told apart by step number. Server
 * business errors show a dialog whose button returns to card reading.
 */
package com.elnerel.spm.activity.cardpos;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CardQueryPwdActivity extends BaseSpmActivity
{
    /**
     * Swipe fields packed by CardQueryReadCardActivity: ksn, random number, encrypted tracks,
     * track lengths, masked PAN and expiry date, all as strings.
     */
    private Bundle cardData;
    private Button submitButton;
    private TextView cardTypeView;
    private TextView bankNameView;
    private TextView cardNumView;

    public CardQueryPwdActivity() {
        super();
        cardData = null;
        submitButton = null;
        cardTypeView = null;
        bankNameView = null;
        cardNumView = null;
    }

    // step 1 fetches the card info, step 2 queries the balance with the entered password
    final void queryCard(int step) {
        String pwd = ((EditText)findViewById(R.id.cswiper_cardpwd)).getText().toString();
        // Only step 2 needs a password; step 1 sends whatever the field holds, usually nothing.
        if(step == 2 && StringUtils.isBlank(pwd)) {
            // Shows an alert and sends no request.
            showAlertDialog("\u8BF7\u8F93\u5165\u5BC6\u7801\u3002");
        }
        else {
            HandlerRequest request = new HandlerRequest();
            Bundle params = getParamsBundle();
            // Every swipe field is copied into the request alongside the common parameters.
            params.putAll(cardData);
            params.putString("password", pwd);
            String queryUrl = host + "/nlauth/cardbin/cardInfo.htm";
            if(step == 2) {
                queryUrl = host + "/nlauth/cardbin/cardBalance.htm";
            }
            Handler handler = getDefaultHandler();
            showProgressBar();
            // updateUi switches on the same step values, 1 for card info and 2 for balance.
            request.execute(queryUrl, step, params, getHeader(), handler);
        }
    }

    @Override
    protected void businessError(JSONObject json) {
        hideProgressBar();
        String message = "";
        try {
            if(json.has(ResponseKey.RESULT_MESSAGE.getKey())) {
                message = json.getString(ResponseKey.RESULT_MESSAGE.getKey());
            }
        }
        catch(JSONException ex) {
            Log.e("BaseSpmActivity.businessError", ex.getMessage());
            message = json.toString();
        }
        (new AlertDialog.Builder(this)).setIcon(android.R.drawable.ic_dialog_alert).setTitle("\u786E\u8BA4").setMessage(message).setPositiveButton("\u786E\u8BA4", new RetryClickListener(this)).show();
    }

    /**
     * Needs cardData and the views from onCreate to be set already, or it throws
     * NullPointerException.
     */
    public void event() {
        submitButton.setOnClickListener(new SubmitClickListener(this));
        cardNumView.setText(cardData.getString("maskedPAN"));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cswiper_query_passwd);
        setActivityTitle(R.string.txt_menu_17);
        backtoActivity = CardQueryReadCardActivity.class;
        cardData = getIntent().getBundleExtra("cardData");
        cardTypeView = (TextView)findViewById(R.id.cswiper_card_type);
        bankNameView = (TextView)findViewById(R.id.cswiper_card_bankname);
        cardNumView = (TextView)findViewById(R.id.cswiper_card_num);
        submitButton = (Button)findViewById(R.id.cswiper_cardpwd_submit);
        // event runs before queryCard(1) so the masked number is shown while the card info loads.
        event();
        queryCard(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void updateUi(int step, String result) {
        Logger.debug("", result);
        System.out.println(result);
        // The progress bar is hidden before parsing, so it clears even when the reply is not valid
        // JSON.
        hideProgressBar();
        try {
            JSONObject resultObject = (new JSONObject(result)).getJSONObject(ResponseKey.RESULT.getKey());
            switch(step) {
                case 1:
                    // fromCode returns null for an unknown code, and then the raw code is shown
                    // instead of a label.
                    CardType cardType = CardType.fromCode(resultObject.getString("cardType"));
                    String type = cardType != null ? cardType.getLabel() : resultObject.getString("cardType");
                    cardTypeView.setText(type);
                    bankNameView.setText(resultObject.getString("bankName"));
                    break;
                case 2:
                    Intent intent = new Intent(this, CardQueryResultActivity.class);
                    // The result object is passed as a JSON string, and the result screen parses
                    // it again.
                    intent.putExtra("cardInfo", resultObject.toString());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
        catch(JSONException ex) {
        }
    }
}
