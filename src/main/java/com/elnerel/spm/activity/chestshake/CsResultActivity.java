/*
 * Shows the outcome of one draw. It reads the raw server reply passed by the shake screen and
 * displays the desc text inside its result object. A button goes back to the shake screen for
 * another try.
 */
package com.elnerel.spm.activity.chestshake;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.elnerel.spm.enums.ResponseKey;
import com.quararex.pay.R;

import org.json.JSONObject;

/**
 * 摇奖结果
 */
public class CsResultActivity extends ChestShakeBaseActivity {

    private String resultJson;

    private Button openButton;

    private TextView descText;

    private TextView hintText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_chestshake_result);
        setActivityTitle(R.string.txt_menu_21);
        // Back from here returns to the shake screen rather than the main screen.
        backtoActivity = ChestShakeActivity.class;
        this.resultJson = getIntent().getStringExtra("KEY_S_COMMON_REQUEST");
        super.initTabs();

        openButton = (Button) findViewById(R.id.app_chestshake_open);
        openButton.setOnClickListener(new ResultShakeListener(CsResultActivity.this));
        descText = (TextView) findViewById(R.id.cs_shake_result);
        this.hintText = (TextView) findViewById(R.id.app_chestshake_sm);
        // A missing or malformed reply throws into the empty catch, so both texts keep their
        // layout defaults.
        try {
            JSONObject jsonObject = new JSONObject(this.resultJson);
            String descStr = jsonObject.getJSONObject(
                                 ResponseKey.RESULT.getKey()).getString("desc");
            descText.setText(descStr);
            // When the description mentions points (积分), a hint says they were already credited;
            // otherwise the layout's hint is left as it is.
            if (descStr.indexOf("积分") != -1) {
                this.hintText.setText("积分已实时发放到您的账户，请注意查收！");
            }
        } catch (Exception e) {
        }
    }
}
