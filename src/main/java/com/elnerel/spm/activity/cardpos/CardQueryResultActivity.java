/*
 * Final step of a card query: parses the balance reply passed in as a JSON string and shows the
 * card type, bank name, card number and balance. Its button calls gotoMain.
 */
package com.elnerel.spm.activity.cardpos;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.quararex.pay.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CardQueryResultActivity extends CardQueryBase
{

    public CardQueryResultActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cswiper_query_result);
        backtoActivity = CardQueryReadCardActivity.class;
        setActivityTitle(R.string.txt_menu_17);
        // JSON text put into the intent by CardQueryPwdActivity after the balance query.
        String cardInfoStr = getIntent().getStringExtra("cardInfo");
        TextView typeTextView = (TextView)findViewById(R.id.cswiper_card_result_type);
        TextView bankNameTextView = (TextView)findViewById(R.id.cswiper_card_result_bankname);
        TextView cardNoTextView = (TextView)findViewById(R.id.cswiper_card_result_num);
        TextView balanceTextView = (TextView)findViewById(R.id.cswiper_card_result_balance);
        Button submitButton = (Button)findViewById(R.id.cswiper_card_result_submit);
        try {
            JSONObject cardInfo = new JSONObject(cardInfoStr);
            // getString throws on a missing key, so fields after the first missing one stay blank
            // while the earlier ones keep their text.
            CardType cardType = CardType.fromCode(cardInfo.getString("cardType"));
            // Unknown codes are shown as the raw code.
            CharSequence typeCharSequence = (cardType != null) ? cardType.getLabel() : cardInfo.getString("cardType");
            typeTextView.setText(typeCharSequence);
            bankNameTextView.setText(cardInfo.getString("bankName"));
            cardNoTextView.setText(cardInfo.getString("cardNo"));
            balanceTextView.setText(cardInfo.getString("balance"));
        } catch (JSONException e) {
        }
        // Set outside the try so the button still works when parsing fails.
        submitButton.setOnClickListener(new ResultClickListener(this));
    }
}
