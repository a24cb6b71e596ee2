/*
 * Claims a physical prize by collecting delivery and identity details. The product arrives as an
 * intent extra, and onCreate shows its activity info and name and prefills all ten fields from its
 * account info JSON. The submit listener calls validateInput, and only if that passes calls
 * doSubmit, which sends every field plus the item id. Any reply makes updateUi close the screen.
 */
package com.elnerel.spm.activity.chestshake;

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
 * 领取实物
 */
public class CsTakeROActivity extends ChestShakeBaseActivity {

    private ChestShakeProduct product;

    private TextView infoText;

    private TextView productNameText;

    private EditText provinceEdit;

    private EditText cityEdit;

    private EditText idCardEdit;

    private EditText userNameEdit;

    private EditText telephoneEdit;

    private EditText mobileEdit;

    private EditText emailEdit;

    private EditText zipEdit;

    private EditText addressEdit;

    private EditText otherAddressEdit;

    private Button takeButton;

    /**
     * Checks run in a fixed order and stop at the first failure, so each attempt shows one alert.
     * The required fields are province, city, mobile, email, ID card, address, zip and user name;
     * telephone and other address may be empty. Mobile and email must also pass the
     * AmountFormatter format checks. For example, a form with a malformed email and a blank ID
     * card alerts only about the email, since email is checked first. After that is fixed, the
     * next attempt reports the ID card.
     */
    protected final boolean validateInput() {
        boolean flag = false;
        if (StringUtils.isBlank(this.provinceEdit.getText().toString())) {
            this.showAlertDialog("省份不可为空");
        } else if (StringUtils.isBlank(this.cityEdit.getText().toString())) {
            this.showAlertDialog("城市不可为空");
        } else if (StringUtils.isBlank(this.mobileEdit.getText().toString())
                   || !AmountFormatter.isMobileNumber(this.mobileEdit.getText().toString())) {
            flag = false;
            this.showAlertDialog("手机不可为空,或者格式不正确");
        } else if (StringUtils.isBlank(this.emailEdit.getText().toString())
                   || !AmountFormatter.isEmail(this.emailEdit.getText().toString())) {
            flag = false;
            this.showAlertDialog("Email不可为空,或者格式不正确");
        } else if (StringUtils.isBlank(this.idCardEdit.getText().toString())) {
            this.showAlertDialog("身份证不可为空");
        } else if (StringUtils.isBlank(this.addressEdit.getText().toString())) {
            this.showAlertDialog("地址不可为空");
        } else if (StringUtils.isBlank(this.zipEdit.getText().toString())) {
            this.showAlertDialog("邮编不可为空");
        } else if (StringUtils.isBlank(this.userNameEdit.getText().toString())) {
            this.showAlertDialog("用户名不可为空");
        } else {
            flag = true;
        }

        return flag;
    }

    protected void doSubmit() {
        // 领取实物操作
        HandlerRequest handlerRequest = new HandlerRequest();
        // All ten form values are sent, including the optional telephone and other address, which
        // go as empty text when left blank.
        Bundle bundle = this.getParamsBundle();
        bundle.putString("address", addressEdit.getText().toString());
        bundle.putString("city", cityEdit.getText().toString());
        bundle.putString("mobile", mobileEdit.getText().toString());
        bundle.putString("email", emailEdit.getText().toString());
        bundle.putString("identityCard", idCardEdit.getText().toString());
        bundle.putString("otherAddress", otherAddressEdit.getText().toString());
        bundle.putString("province", provinceEdit.getText().toString());
        bundle.putString("telephone", telephoneEdit.getText().toString());
        bundle.putString("userName", userNameEdit.getText().toString());
        bundle.putString("zip", zipEdit.getText().toString());
        // Ties the request to the prize chosen in the list; the product was read from the intent
        // in onCreate.
        bundle.putString("itemId", product.getItemId());
        this.showProgressBar();
        handlerRequest.execute(host + "/json/jf/drawEntityProduct.htm",
                               0, bundle, this.getHeader(), this
                               .getDefaultHandler());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_chestshake_takero);
        setActivityTitle(R.string.txt_menu_21);
        infoText = (TextView) findViewById(R.id.cs_activity_info);
        productNameText = (TextView) findViewById(R.id.cs_product_name);
        provinceEdit = (EditText) findViewById(R.id.cs_provine);
        cityEdit = (EditText) findViewById(R.id.cs_city);
        idCardEdit = (EditText) findViewById(R.id.cs_idcard);
        userNameEdit = (EditText) findViewById(R.id.cs_username);
        telephoneEdit = (EditText) findViewById(R.id.cs_telephone);
        mobileEdit = (EditText) findViewById(R.id.cs_mobile);
        emailEdit = (EditText) findViewById(R.id.cs_email);
        zipEdit = (EditText) findViewById(R.id.cs_zip);
        addressEdit = (EditText) findViewById(R.id.cs_address);
        otherAddressEdit = (EditText) findViewById(R.id.cs_ohter_address);
        takeButton = (Button) findViewById(R.id.cs_btn_take_ro);
        takeButton.setOnClickListener(new TakeROSubmitListener(
            (CsTakeROActivity) CsTakeROActivity.this));

        // The product is the ChestShakeProduct placed in the intent by the screen that opened this
        // one.
        product = (ChestShakeProduct) this.getIntent().getSerializableExtra(
                      "KEY_S_COMMON_REQUEST");
        this.infoText.setText(product.getActivityInfo());
        this.productNameText.setText(product.getProductName());
        // All ten keys are read with getString before any field is set. A single missing key, or
        // accountInfo that is not JSON, therefore throws into the empty catch and leaves the whole
        // form blank rather than partly filled.
        try {
            JSONObject jsonObject = new JSONObject(product.getAccountInfo());
            String address = jsonObject.getString("address");
            String city = jsonObject.getString("city");
            String email = jsonObject.getString("email");
            String identityCard = jsonObject.getString("identityCard");
            String mobile = jsonObject.getString("mobile");
            String otherAddress = jsonObject.getString("otherAddress");
            String province = jsonObject.getString("province");
            String telephone = jsonObject.getString("telephone");
            String userName = jsonObject.getString("userName");
            String zip = jsonObject.getString("zip");

            // Values are put into the fields in the same order as the form layout lookups above;
            // the user can edit any of them before submitting.
            provinceEdit.setText(province);
            cityEdit.setText(city);
            idCardEdit.setText(identityCard);
            userNameEdit.setText(userName);
            telephoneEdit.setText(telephone);
            mobileEdit.setText(mobile);
            emailEdit.setText(email);
            zipEdit.setText(zip);
            addressEdit.setText(address);
            otherAddressEdit.setText(otherAddress);
        } catch (Exception e) {
        }
    }

    @Override
    protected void updateUi(int code, String response) {
        // The response is not read; any reply closes the form and returns to the screen below it.
        this.finish();
    }
}
