package com.elnerel.spm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

/**
 * 激活钱包：短信验证后设置支付密码
 */
public class ActiveWalletActivity extends BaseSpmActivity {

    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_ACTIVE = 2;

    Handler handler = new ActiveWalletHandler(this);
    private EditText payPasswordInput;
    private EditText confirmInput;
    private EditText veriCodeInput;
    private Button veriCodeButton;

    /** 获取验证码按钮的倒计时 */
    static void updateCooldown(ActiveWalletActivity activity, int seconds) {
        activity.veriCodeButton.setEnabled(seconds <= 0);
        activity.veriCodeButton.setText(seconds > 0 ? seconds + "秒后重新获取" : "获取验证码");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_wallet);
        backtoActivity = SpmActivity.class;
        setActivityTitle(R.string.account_activeWallet);
        payPasswordInput = (EditText) findViewById(R.id.etPayPwd);
        confirmInput = (EditText) findViewById(R.id.etPayPwdConfirm);
        veriCodeInput = (EditText) findViewById(R.id.etVeriCode);
        veriCodeButton = (Button) findViewById(R.id.btnGetVeriCode);
    }

    /** 获取短信验证码 */
    public void getVeriCode(View view) {
        showProgressBar();
        new HandlerRequest().execute(host + "/json/account/sendActiveCode.htm", REQUEST_CODE,
                getParamsBundle(), getHeader(), getDefaultHandler());
    }

    /** 提交激活 */
    public void activate(View view) {
        String payPassword = payPasswordInput.getText().toString();
        if (!AmountFormatter.isValidPassword(payPassword) || !AmountFormatter.isAboveMinimum(payPassword)) {
            showAlertDialog(R.string.pwd_newPwdFormatError);
            return;
        }
        if (!payPassword.equals(confirmInput.getText().toString())) {
            showAlertDialog("两次输入的支付密码不一致");
            return;
        }
        showProgressBar();
        Bundle params = getParamsBundle();
        params.putString("verifyCode", veriCodeInput.getText().toString());
        encryptData(params, "payPassword", payPassword);
        new HandlerRequest().execute(host + "/json/account/activeWallet.htm", REQUEST_ACTIVE,
                params, getHeader(), getDefaultHandler());
    }

    @Override
    protected void updateUi(int code, String content) {
        hideProgressBar();
        if (code == REQUEST_CODE) {
            Message msg = new Message();
            msg.getData().putInt("cooldown", 61);
            handler.sendMessage(msg);
        } else {
            getMyApplication().setActivated(true);
            new LoginFlow(this).resumeLogin();
            finish();
        }
    }
}
