package com.elnerel.spm.activity.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.MyApplication;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.activity.login.support.LoginHistoryStore;
import com.elnerel.spm.activity.login.support.LoginRequests;
import com.elnerel.spm.adapter.LoginHistoryAdapter;
import com.elnerel.spm.enums.LoginType;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.model.AuthInfo;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.task.TaskRunner;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.elnerel.spm.vo.LoginHistoryVO;
import com.quararex.pay.R;
import com.quararex.config.AuthResultNotifier;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginControlActivity extends BaseLoginActivity {

    AutoCompleteTextView usernameInput;
    EditText passwordInput;
    private CheckBox rememberMeCheckBox;
    private CheckBox privacyCheckBox;
    public static final String LOGIN_RESULT = "LOGIN_RESULT";
    private LoginHistoryStore loginHistoryManager;
    private LoginHistoryVO lastLoginHistory;
    boolean autoLoginMode = true;
    boolean initialized = true;

    /**
     * 通知登陆结果，结果码为0表示成功
     */
    static void notifyLoginResult(LoginControlActivity activity, int resultCode, String message) {
        AuthResultNotifier.notifyResult(activity, resultCode == 0, resultCode, message);
    }

    static void continueLogin(LoginControlActivity activity, String value) {
        LoginRequests.continueLogin(activity, value);
    }

    static void startLoginTask(LoginControlActivity activity) {
        TaskRunner.execute(new LoginControlTask(activity));
    }

    private void loginWithCredentials(String username, String password) {
        if (StringUtils.isBlank(username)) {
            showAlertDialog("用户名不可为空");
        } else if (StringUtils.isBlank(password)) {
            showAlertDialog("密码不可为空");
        } else {
            if (!autoLoginMode) {
            	showProgressBar(R.string.common_message_login, TYPE_PROGRESS_STYLE_CANCELABLE);
            }

            HandlerRequest request = new HandlerRequest();
            Bundle params = getParamsBundle();
            params.putString("username", username);
            params.putString("passwd", password);
            if(loginHistoryManager!=null){
            	params.putString("isFirstLogin", (loginHistoryManager.isNotInHistory(username,"SDO")+""));
            }

            String u = host + ApiPaths.loginPage;
            Handler h = getDefaultHandler();
            request.execute(u, 0, params, getHeader(), h);
        }
    }

    @Override
    protected void businessError(JSONObject response) {
        hideProgressBar();
        try {
            String error = "登陆异常!";
            if (response.has("descMsg")) {
                error = response.getString("descMsg");
            } else if (response.has(ResponseKey.RESULT_MESSAGE.getKey())) {
                error = response.getString(ResponseKey.RESULT_MESSAGE.getKey());
            }

            showAlertDialog("登陆出错", error);

        } catch (JSONException e) {
            showAlertDialog(R.string.error_login_title,
                    R.string.error_common_system);
        }
    }


    /**
     * 核验隐私条款
     *
     * @return
     */
    public boolean confirmPrivacy() {
        if (!autoLoginMode) {
            if (!privacyCheckBox.isChecked()) {
                this.showAlertDialog("请您先阅读并同意《盛付通支付服务协议》");
                return false;
            }
        }
        return true;
    }

	/**
	 * 显示隐私协议文件
	 * @param view
	 */
	public void showYSXE(View view){
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClassName(this, PrivacyActivity.class.getName());
		startActivity(intent);
	}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            gotoMain();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    public void forgetPassword(View view) {
        Intent inTemp = new Intent();
        inTemp.setClassName(this, ForgetPwdActivity.class.getName());
        startActivity(inTemp);
    }

    public void login(View view) {
        if (!confirmPrivacy()) {
            return;
        }

        String username = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (StringUtils.isBlank(username)) {
            showAlertDialog("用户名不可为空");
        } else if (StringUtils.isBlank(password)) {
            showAlertDialog("密码不可为空");
        } else {

            if (username.equals(this.currentPhoneNumber)) {
                loggedIn = true;
                showProgressBar(R.string.common_message_login, TYPE_PROGRESS_STYLE_CANCELABLE);
                LoginRequests.requestLogin(this,
                        usernameInput.getText().toString());
            } else {
                loggedIn = false;
                this.loginWithCredentials(usernameInput.getText().toString(),
                        passwordInput.getText().toString());
            }


        }
    }

    /**
     * 当前手机号码
     */
    private String currentPhoneNumber = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        LoginFlow loginFlow = new LoginFlow(this);

        if (loginFlow.isSessionValid()) {
            super.onCreate(savedInstanceState);
            finish();
        } else {
            loginHistoryManager = new LoginHistoryStore(this);
            Boolean changeAccount = (Boolean) this.getMyApplication().getObject(
                    "KEY_S_CONTEXT_CHANGE_ACCOUNT");
            boolean autoLogin = false;
            if (changeAccount == null || changeAccount == false) {
                autoLogin = true;
                lastLoginHistory = loginHistoryManager.getRecentUser();
                if (lastLoginHistory != null) {
                    // 返回登陆
                    boolean backLogin = getIntent().getBooleanExtra(
                            "is_back_login", false);

                    if (changeAccount == null ? false : changeAccount) {
                        autoLogin = false;
                    } else if (!backLogin || lastLoginHistory == null
                            || !StringUtils.isNotBlank(lastLoginHistory.getPasswd())) {
                        autoLogin = false;
                    }
                } else {
                    autoLogin = false;
                }

            }

            autoLoginMode = autoLogin;
            lastLoginHistory = loginHistoryManager.getRecentUser();
            this.currentPhoneNumber = getMyApplication().getPreference(
                    "current_phone_number", null);
            getMyApplication().clearAccountData();
            if (autoLoginMode) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.login_loading);
                if (lastLoginHistory != null && currentPhoneNumber != null
                        && currentPhoneNumber.equals(lastLoginHistory.getUsername())) {
                    loggedIn = true;
                    LoginRequests.requestLogin(this,
                            lastLoginHistory.getUsername());
                } else {
                    if (lastLoginHistory != null && "N".equalsIgnoreCase(lastLoginHistory.getIsHardLogin())) {
                        loggedIn = false;
                        loginWithCredentials(lastLoginHistory.getUsername(),
                                lastLoginHistory.getPasswd());
                    } else {
                        this.autoregister(null);
                    }

                }

                return;
            } else {
                setTheme(R.style.Theme_Spm);

                super.onCreate(savedInstanceState);
                setContentView(R.layout.login);
                usernameInput = (AutoCompleteTextView) findViewById(R.id.login_username);
                passwordInput = (EditText) findViewById(R.id.login_password);
                if (lastLoginHistory != null) {
                    usernameInput.setText(lastLoginHistory.getUsername());
                    passwordInput.setText(lastLoginHistory.getPasswd());
                }
                List<LoginHistoryVO> historyUsers = loginHistoryManager
                        .getHistoryUsers("SDO");
                LoginHistoryAdapter historyAdapter = new LoginHistoryAdapter(this, historyUsers);
                usernameInput.setAdapter(historyAdapter);
                if (passwordInput != null && usernameInput != null) {
                    LoginControlPasswordWatcher passwordWatcher = new LoginControlPasswordWatcher(
                            this);
                    usernameInput.addTextChangedListener(passwordWatcher);

                }

                Button dropDownButton = (Button) findViewById(R.id.login_hit_list_down);
                LoginControlDropDownListener dropDownListener = new LoginControlDropDownListener(
                        this);
                dropDownButton.setOnClickListener(dropDownListener);
                LoginControlHistoryItemClickListener itemClickListener = new LoginControlHistoryItemClickListener(
                        this, historyUsers);
                usernameInput.setOnItemClickListener(itemClickListener);
                if (lastLoginHistory == null) {
                    dropDownButton.setVisibility(View.GONE);
                } else {
                    dropDownButton.setVisibility(View.VISIBLE);
                }
                rememberMeCheckBox = (CheckBox) this
                        .findViewById(R.id.login_remember_me);
                privacyCheckBox = (CheckBox) this
                        .findViewById(R.id.login_privacy);
            }
        }
    }

    @Override
    public void updateUi(int requestCode, String strResult) {
        Log.i("LoginActivity", "login response received");
        hideProgressBar();
        AuthInfo loginResult = new AuthInfo();
        json2Bean(strResult, loginResult);

        MyApplication application = this.getMyApplication();
        application.setTokenId(loginResult.getAuthenticID());
        application.setBindedPhoneNumber(loginResult.getMobileNum());
        application.setActivated(loginResult.getActive());
        application.setCurrentAccount(loginResult.getAccount());
        application.setCurrentPtid(loginResult.getPtid());

        if ("WOA".equals(loginResult.getSource())
                && StringUtils.isBlank(application.getPreference(
                        "current_phone_number", null))) {
            application.saveString("current_phone_number", loginResult.getAccount());
            application.putObject("KEY_B_CONTEXT_IS_FIRST_HARD_LOGIN", true);
        }

        if (loggedIn) {
            loginHistoryManager.putRecentUser(loginResult.getAccount(),
                    "HARD_LOGIN", "Y", "SDO");
        } else if (usernameInput != null && passwordInput != null
                && rememberMeCheckBox != null) {
            String passwordSaved = passwordInput.getText().toString();
            if (rememberMeCheckBox == null || !rememberMeCheckBox.isChecked()) {
                passwordSaved = "";
            }
            loginHistoryManager.putRecentUser(usernameInput.getText()
                    .toString(), passwordSaved, "N", "SDO");
        }

        LoginType profile = LoginType.LOGIN_MIBAO;

        Logger.debug("LoginActivity", "绑定:" + loginResult.getMobileNum() + "--本地:" + application.getPreference("current_phone_number", null));

        // 绑定手机号码与本机号码一致时直接登陆成功
        if (StringUtils.isNotBlank(loginResult.getMobileNum()) &&
                loginResult.getMobileNum().equals(application.getPreference("current_phone_number", null))) {
            loginResult.setFlag(0);
        }

        switch (loginResult.getFlag()) {
            case 0:
                //成功登陆
                saveLoginRecord();
                break;
            case 2:
                profile = LoginType.LOGIN_A8;
                break;
            case 3:
                profile = LoginType.LOGIN_CARD;
                break;
        }

        if (loginResult.getFlag() != 0) {
            Intent temp = new Intent(profile.getAction());
            temp.putExtra(LOGIN_RESULT, loginResult);
            this.startActivity(temp);
            finish();
        }
    }

    /**
     * 使用本机号码自动注册登陆
     *
     * @param view
     */
    public void autoregister(View view) {
        if (!confirmPrivacy()) {
            return;
        }
        loggedIn = true;
        if (!this.autoLoginMode) {
            showProgressBar(R.string.common_message_login, TYPE_PROGRESS_STYLE_CANCELABLE);
        }
        if (StringUtils.isNotBlank(this.currentPhoneNumber)) {
            LoginRequests.requestLogin(this, this.currentPhoneNumber);

        } else if (!LoginRequests.hasValidSim(this)) {
            String message = this.getResources().getString(
                    R.string.login_hardware_no_sim);
            this.hideProgressBar();
            this.showAlertDialog(message);
            return;
        } else {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert).setTitle("确认")
                    .setMessage(R.string.message_confirm_auto_register)
                    .setPositiveButton("确认", new LoginRetryListener(this))
                    .setNegativeButton("取消", new ProgressDismissListener(this))
                    .show();
        }
    }

}
