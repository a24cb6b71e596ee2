/*
 * Claims a prize that needs only a mobile number. The product arrives as an intent extra, and its
 * activity info and name are shown. The mobile field is prefilled from the product's saved account
 * info, or else from the phone number bound in the application. The submit listener runs
 * validateInput and then doSubmit, which sends the number with the item id. Any reply makes
 * updateUi open the prize list and close this screen.
 */
package com.elnerel.spm.activity.chestshake;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import org.json.JSONObject;

/**
 * 领取奖品
 */
public class CsTakeImageActivity extends ChestShakeBaseActivity {

    private ChestShakeProduct product;

    private TextView infoText;

    private TextView productNameText;

    private EditText mobileEdit;

    private Button takeButton;

    /**
     * Blankness is checked before format, so an empty field gets its own message; only one alert
     * is shown per attempt.
     */
    protected final boolean validateInput() {
        boolean flag = true;
        if (StringUtils.isBlank(this.mobileEdit.getText().toString())) {
            this.showAlertDialog("手机不可为空");
            flag = false;
        } else {
            flag = AmountFormatter.isMobileNumber(this.mobileEdit.getText().toString());
            if (!flag) {
                this.showAlertDialog("手机格式不正确");
            }
        }
        return flag;
    }

    protected void doSubmit() {
        // 领取奖品操作
        HandlerRequest handlerRequest = new HandlerRequest();
        Bundle bundle = this.getParamsBundle();

        bundle.putString("mobile", mobileEdit.getText().toString());
        // The item id comes from the product read in onCreate.
        bundle.putString("itemId", product.getItemId());
        this.showProgressBar();
        handlerRequest.execute(host + "/json/jf/drawImageProduct.htm",
                               0, bundle, this.getHeader(), this
                               .getDefaultHandler());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_chestshake_takeimage);
        setActivityTitle(R.string.txt_menu_21);
        infoText = (TextView) findViewById(R.id.cs_activity_info);
        productNameText = (TextView) findViewById(R.id.cs_product_name);
        mobileEdit = (EditText) findViewById(R.id.cs_mobile);
        takeButton = (Button) findViewById(R.id.cs_btn_take_ro);
        takeButton.setOnClickListener(new TakeImageSubmitListener(
            (CsTakeImageActivity) CsTakeImageActivity.this));

        product = (ChestShakeProduct) this.getIntent().getSerializableExtra(
                      "KEY_S_COMMON_REQUEST");
        if (product != null) {
            this.infoText.setText(product.getActivityInfo());
            this.productNameText.setText(product.getProductName());
            // If accountInfo is not JSON or lacks a mobile key, the catch leaves the field empty.
            try {
                JSONObject jsonObject = new JSONObject(product.getAccountInfo());
                String mobile = jsonObject.getString("mobile");
                // The saved number is used only if it is non-blank and passes the format check;
                // otherwise the bound number is shown instead.
                if (StringUtils.isBlank(mobile)
                        || !AmountFormatter.isMobileNumber(mobile)) {
                    mobile = this.getMyApplication().getBindedPhoneNumber();
                }
                mobileEdit.setText(mobile);
            } catch (Exception e) {
            }
        } else {
            // Without a product there is nothing to claim, so the screen closes.
            this.finish();
        }
    }

    @Override
    protected void updateUi(int code, String response) {
        // Neither the code nor the body is read. Any reply leads to the prize list, and finish
        // keeps this form off the back stack.
        Intent intent = new Intent();
        intent.setClass(this, CsWareHorseActivity.class);
        this.startActivity(intent);
        this.finish();
    }
}
