/*
 * Drives sign-in for two account kinds chosen by opFlag ("SDO" or "SFT"). onCreate picks one of
 * three paths: it finishes at once when LoginFlow reports a valid session, signs in silently
 * behind a loading layout using the most recent stored user, or builds the full form with a
 * history dropdown, privacy and remember checkboxes and an optional captcha. Manual sign-in goes
 * through login, which either calls LoginRequests.requestLogin for the device's own phone number
 * or calls doLogin to post credentials. Success lands in updateUi and refusals in businessError,
 * and the loggedIn and autoLogin flags set earlier steer both.
 */
package com.elnerel.spm.activity.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.activity.login.support.LoginHistoryStore;
import com.elnerel.spm.activity.login.support.LoginRequests;
import com.elnerel.spm.adapter.LoginHistoryAdapter;
import com.elnerel.spm.enums.LoginType;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.dialog.DialogBuilder;
import com.elnerel.spm.model.AuthInfo;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.task.TaskRunner;
import com.elnerel.spm.util.DeviceHelper;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.PrefUtil;
import com.elnerel.spm.util.StringUtils;
import com.elnerel.spm.vo.LoginHistoryVO;
import com.quararex.config.AuthResultNotifier;
import com.quararex.pay.R;

import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseLoginActivity {

	/**
	 * Intent extra key under which updateUi passes the AuthInfo to the next screen;
	 * LoginCardActivity reads it back with the same key.
	 */
	public static final String LOGIN_RESULT = "LOGIN_RESULT";
	List historyList;
	private LoginHistoryAdapter historyAdapter;
	AutoCompleteTextView usernameInput;
	EditText passwordInput;
	LoginHistoryVO lastLogin;
	/**
	 * True when onCreate chose silent sign-in; it hides the progress dialog in doLogin and
	 * autoregister, skips the privacy check and makes businessError show its own dialogs.
	 */
	boolean autoLogin = true;
	private CheckBox rememberCheck;
	private CheckBox privacyCheck;
	boolean historyFilled = true;
	private Button historyDropDownButton;
	private LoginHistoryStore loginHistoryStore;
	private TextView registerWoaTip;
	private Button registerButton;
	/**
	 * Read from MyApplication at startup; when true, silent sign-in is disabled and Back returns
	 * to SpmActivity with account_change set.
	 */
	private Boolean contextChangeAccount;
	/**
	 * Stored device phone number; in SDO mode a username equal to it signs in by phone number
	 * instead of by password.
	 */
	private String currentPhoneNumber = null;
	private View authCodeLayout;// 验证码是否显示控制
	private TextView authCodeHint; 
	EditText authCodeInput;
	ImageView authCodeImage;
	ProgressBar authCodeProgress;
	/**
	 * Sent as loginType, and also selects the history list and the forgot-password screen.
	 */
	private String opFlag = "SDO";
	private String ticketId;
	/**
	 * Comes from the isNeedValidCode extra; makes the captcha required in doLogin and reloads it
	 * after errors and mode switches.
	 */
	private boolean needValidCode;


	// 结果码为0表示成功
	static void notifyAuthResult(LoginActivity activity, int resultCode, String message) {
		// Result code 0 is reported as success and any other code as failure; the code and message
		// are passed on either way.
		AuthResultNotifier.notifyResult(activity, resultCode == 0, resultCode, message);
	}

	static void requestAutoRegister(LoginActivity activity, String phoneNumber) {
		LoginRequests.requestSessionUpdate(activity, phoneNumber);
	}

	static void startBackgroundJob(LoginActivity activity) {
		TaskRunner.run(new LoginBackgroundJob(activity));
	}

	/**
	 * 执行登录操作
	 */
	final void doLogin(String account,String pwd,String validCode,String opFlag) {
		// Checks run in order, so only the first missing field is reported; the captcha counts
		// only when needValidCode is set.
		if (  StringUtils.isBlank( account )) {
			showAlertDialog("用户名不可为空");	
			return;
		}
		else if (  StringUtils.isBlank( pwd)){
			showAlertDialog("密码不可为空");
			return;
		}else if (needValidCode && StringUtils.isBlank(validCode)){
			showAlertDialog("验证码不可为空");
			return;
		}

		// During silent sign-in the login_loading layout is already showing, so no progress dialog
		// is added.
		if( !autoLogin ) {
			showProgressBar(R.string.common_message_login, TYPE_PROGRESS_STYLE_CANCELABLE);
		}
		HandlerRequest httpRequest = new HandlerRequest();	
		
		Bundle params = getParamsBundle();
		params.putString("username", account);
		// The password goes through encryptData into the passwd parameter instead of being put in
		// as plain text.
		this.encryptData(params, "passwd", pwd);
		params.putString("validCode", validCode );
		params.putString("ticketId", ticketId );
		params.putString("loginType", opFlag );
		// isFirstLogin is sent as the text "true" or "false" depending on whether this account and
		// kind are absent from history.
		if( loginHistoryStore != null ) {
			params.putString("isFirstLogin", "" + loginHistoryStore.isNotInHistory(account, opFlag));
		}
		// devid is the device id and SIM serial joined by |; any exception, such as a missing
		// permission, leaves devid out and the login still goes ahead.
		try {
			TelephonyManager tm = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
			String devid = tm.getDeviceId() + "|" + tm.getSimSerialNumber();
			params.putString("devid", devid);
		}catch(Exception e) {
			
		}
		
		String uri = host + "/common/login/login.htm";
		Handler handler = getDefaultHandler();
		// The request is sent asynchronously, and its result comes back through the handler from
		// getDefaultHandler.
		httpRequest.execute(uri, 0, params, getHeader(), handler);
	}

	
	
	final void refreshAuthCode() {
		// The typed code belongs to the old image, so it is cleared before a new one loads.
		authCodeInput.setText("");
		new LoginCaptchaTask(LoginActivity.this).execute();
	}
	
	
	/**
	 * Blocking HTTP GET for the captcha image, so it must not run on the main thread. Returns the
	 * decoded bitmap, or null on a non-200 status, an empty entity or any exception.
	 */
	final Bitmap downloadAuthImage() {
		HttpClient httpClient = AndroidHttpClient.newInstance("Android");
		String deviceId = DeviceHelper.getUdid();
		String url = host + "/nlauth/common/validImage.jpg?spmUdid=" + deviceId;
		HttpGet httpget = new HttpGet( url );
		
		HttpResponse response;
		
		try {
			response = httpClient.execute(httpget);
			if( response.getStatusLine().getStatusCode() != 200) {
				return null;
			}
			HttpEntity entity = response.getEntity();
			if (entity != null) {
			    InputStream instream = null;
			    try {
			        instream = entity.getContent();
			        return BitmapFactory.decodeStream(new SkipFullyInputStream(instream));
			    } finally {
			        if (instream != null) {
			            instream.close();
			        }
			        // consumeContent runs after the stream is closed, even when decoding throws,
			        // so the response body is always released.
			        entity.consumeContent();
			    }
			}
		}catch(Exception e ) {
			Logger.error("LoginActivity", "downloadImage--------" + e.getMessage() );
			// Aborting drops the connection on failure; the method then falls through to return
			// null.
			httpget.abort();
		}finally {
			// A new AndroidHttpClient is made for each download and closed here on every exit
			// path.
			if ( httpClient instanceof AndroidHttpClient) {
				((AndroidHttpClient)httpClient).close();
			}
		}
		
		return null;
	}

	/**
	 * 执行登录操作（手机号码登录）
	 */
	public void autoregister(View view) {
		if ( !confirmPrivacy()) return;
		// Marks this as a phone sign-in, so updateUi stores it in history as HARD_LOGIN with Y.
		loggedIn = true;
		if( !autoLogin ) {
			showProgressBar(R.string.common_message_login, TYPE_PROGRESS_STYLE_CANCELABLE);
		}
		
		// Three outcomes: with a known phone number it logs in directly, with no usable SIM it
		// shows an error, and otherwise the user is asked to confirm automatic registration.
		if (StringUtils.isNotBlank(this.currentPhoneNumber)) {
			LoginRequests.requestLogin(this, currentPhoneNumber);
		} 
		// 没有当前手机号码，检测是否有注册账号的条件
		else if (!LoginRequests.hasValidSim(this)) {
			String msg = getResources().getString(R.string.login_hardware_no_sim);
			hideProgressBar();
			showAlertDialog(msg);
		} else {
			// 确认是否自动注册
			new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("确认")
					.setMessage(R.string.message_confirm_auto_register)
					.setPositiveButton("确认", new LoginDialogRetryListener(this))
					.setNegativeButton("取消", new LoginDialogListener(this)).show();
			
		}
	}
	
	@Override
	protected void businessError( JSONObject jsonObject) {
		// A failed attempt always gets a fresh captcha when one is required.
		if( needValidCode ) {
			this.refreshAuthCode();
		}
		this.hideProgressBar();
		// Silent sign-in has no form to fall back to, so its errors get dedicated dialogs here;
		// manual sign-in uses the inherited handling.
		if( autoLogin ) {
			String alertMsg = "";
			try {
				// A result code of "401" offers only the change-account action and skips the
				// message dialog.
				if(jsonObject.has(ResponseKey.RESULT_CODE.getKey()) && "401".equals(jsonObject.getString(ResponseKey.RESULT_CODE.getKey()))) {
					new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("确认")
					.setMessage(R.string.authentication_exception)
					.setPositiveButton("确认", new LoginChangeAccountListener(LoginActivity.this))
					.show();
					return;
				}
				if( jsonObject.has(ResponseKey.RESULT_MESSAGE_NEW.getKey()) ) {
					alertMsg = jsonObject.getString(ResponseKey.RESULT_MESSAGE_NEW.getKey());
				}
				// If both message keys are present, RESULT_MESSAGE wins because it is read second;
				// if neither is present the dialog shows an empty message.
				if( jsonObject.has(ResponseKey.RESULT_MESSAGE.getKey()) ) {
					alertMsg = jsonObject.getString(ResponseKey.RESULT_MESSAGE.getKey());
				}
		    } catch (JSONException e) {
				Log.e("BaseSpmActivity.businessError", e.getMessage());
				// On a JSON error the raw response text is shown instead.
				alertMsg = jsonObject.toString();
			}
			new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("确认")
			.setMessage(alertMsg)
			.setPositiveButton("确认", new LoginRestartListener(LoginActivity.this)).show();
    	}else{
    		super.businessError(jsonObject);
    	}
		
	}
	/**
	 * Switches the form between SDO and SFT, changing the register button's text and action, the
	 * tip's visibility and opFlag. It then reloads history for that mode and fills both fields
	 * from its first entry. An id that matches neither button leaves opFlag unchanged but still
	 * reloads.
	 */
	public void checkedChanged(RadioGroup group, int checkId) {
		Log.d("test",  "checkedChanged---" + checkId);
		RadioButton checkedRadioBtn = (RadioButton)findViewById(checkId);
		checkedRadioBtn.setChecked(true);
		registerButton = (Button) findViewById(R.id.login_register);
		switch (checkId) {
			case R.id.radioSDOUser:
				registerButton.setText("本手机号码登录");
				registerButton.setOnClickListener(new LoginAutoRegisterListener(LoginActivity.this));
				registerWoaTip.setVisibility(View.VISIBLE);
				opFlag = "SDO";
				break;
			case R.id.radioSFTUser:
				registerButton.setText("注册");
				registerButton.setOnClickListener(new LoginRegisterClickListener(LoginActivity.this));
				registerWoaTip.setVisibility(View.GONE);
				opFlag = "SFT";
				break;
			default:
				break;

		}

		if( needValidCode ){ this.refreshAuthCode(); }
		
		// History is kept per opFlag, so switching modes swaps the dropdown contents.
		historyList = loginHistoryStore.getHistoryUsers(opFlag);
		historyAdapter = new LoginHistoryAdapter(LoginActivity.this, historyList, opFlag );
		usernameInput.setAdapter( historyAdapter );
		historyAdapter.notifyDataSetChanged();
		if (historyList.size() > 0) {
			historyDropDownButton.setVisibility(View.VISIBLE);
		} else {
			historyDropDownButton.setVisibility(View.GONE);
		}
		LoginHistoryVO  lastLogin = LoginHistoryStore.firstHistory(historyList);
	    usernameInput.setText( lastLogin.getUsername() );
	    // Stored passwords are decrypted through LoginHistoryStore before they are shown.
	    passwordInput.setText( LoginHistoryStore.decryptPassword(lastLogin.getPasswd()) );
	    
	    historyFilled = true; 

	}
	
	
	
	/**
	 * 检查是否已同意服务协议
	 */
	public boolean confirmPrivacy() {
		// autoLogin is tested first because privacyCheck is only looked up on the form layout, so
		// silent sign-in never touches it.
		if ( !autoLogin && !privacyCheck.isChecked()) {
			showAlertDialog("请您先阅读并同意《盛付通支付服务协议》");

			return false;
		}
		return true;
	}

	/**
	 * 账号变更，处理返回
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) { // 捕捉返回事件按钮
		boolean flag = true;
		// Only the Back key-down is consumed and returns true; the Back key-up and all other keys
		// go to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (contextChangeAccount != null && contextChangeAccount) {
				Intent intent = new Intent(LoginActivity.this, SpmActivity.class);
				intent.putExtra("account_change", true);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				LoginActivity.this.finish();
			} else {
				gotoMain();
			}
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	/**
	 * 忘记密码事件响应方法
	 */
	public void forgetPassword(View view) {
		Intent intent = new Intent();
		// SDO goes to ForgetPwdActivity; any other opFlag goes to LoginSftFtPwd1Activity.
		if("SDO".equals(opFlag)){
			intent.setClassName(LoginActivity.this, ForgetPwdActivity.class.getName());
		}else{
			intent.setClassName(LoginActivity.this, LoginSftFtPwd1Activity.class.getName());
		}
		startActivity(intent);

	}

	public void login(View view) {
		if ( !confirmPrivacy() ) return;
		String username = usernameInput.getText().toString();
		String password = passwordInput.getText().toString();
		// validCode is read even when the captcha is hidden; doLogin only checks it when
		// needValidCode is set.
		String validCode = authCodeInput.getText().toString();
		if ( StringUtils.isBlank(username)) {
			showAlertDialog("用户名不可为空");
			return;
		}
		else if ( StringUtils.isBlank(password)){
			showAlertDialog("密码不可为空");
			return;
		}
		// In SDO mode, a username equal to the stored phone number signs in by phone number and
		// ignores the password and captcha, though the password must still be non-blank to get
		// this far.
		if( username.equals( this.currentPhoneNumber ) && "SDO".equals(opFlag)) {
			loggedIn = true;
			showProgressBar(R.string.common_message_login, TYPE_PROGRESS_STYLE_CANCELABLE);
			LoginRequests.requestLogin(this, usernameInput.getText().toString());	
		}else{
			// A password login; updateUi will store the typed username, and the password too if
			// the remember box is checked.
			loggedIn = false;
			doLogin(usernameInput.getText().toString(), passwordInput.getText().toString(), validCode, opFlag);
		}

	}


	public void noticeSDOUser( View view) {
		this.showAlertDialog("原盛大通行证用户，如忘记盛付通用户账号，请登录盛付通官网查看其对应盛付通账号");
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		LoginFlow loginFlow = new LoginFlow(this);
		// With a valid session no screen is needed, but super.onCreate must still run before
		// finish or Android rejects the activity.
		if( loginFlow.isSessionValid() ) {
			super.onCreate(savedInstanceState);
			finish();
			return;
		}
		loginHistoryStore = new LoginHistoryStore( this );
		contextChangeAccount = (Boolean) getMyApplication()
				.getObject("KEY_S_CONTEXT_CHANGE_ACCOUNT");
		// Silent sign-in needs all of these: the is_back_login extra, no account change in
		// progress, a recent user and a non-blank stored password. For example, a recent user with
		// a blank password and is_back_login true still gets the form.
		if (contextChangeAccount != null && contextChangeAccount) {
			autoLogin = false;
		} else {
			lastLogin = loginHistoryStore.getRecentUser();
			autoLogin = lastLogin != null;
			//不是backLogin,不自动登陆
			autoLogin = getIntent().getBooleanExtra("is_back_login",false)
							&& (contextChangeAccount == null || !contextChangeAccount) && autoLogin &&
							lastLogin != null && StringUtils.isNotBlank(lastLogin.getPasswd());
		}

		// lastLogin is read again so it is also set when the account-change branch skipped the
		// earlier read.
		lastLogin = loginHistoryStore.getRecentUser();
		currentPhoneNumber = this.getMyApplication().getPreference("current_phone_number", null);
		getMyApplication().clearAccountData();

		needValidCode =  getIntent().getBooleanExtra("isNeedValidCode", false);
		ticketId = getIntent().getStringExtra("ticketId");
		//自动登陆
		if( autoLogin ) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.login_loading);
			// The route comes from the recent entry: phone sign-in when it is a hard login (Y) for
			// the current phone number, password sign-in with its stored opFlag when it is N, and
			// autoregister otherwise.
			if ( lastLogin != null && currentPhoneNumber != null && currentPhoneNumber.equals(lastLogin.getUsername()) && "Y".equalsIgnoreCase(lastLogin.getIsHardLogin())) {
				//沃支付登录
				loggedIn = true;
				LoginRequests.requestLogin(this, lastLogin.getUsername());
			} else if (lastLogin != null && "N".equalsIgnoreCase(lastLogin.getIsHardLogin())) {
				// 盛付通登陆
				loggedIn = false;
				opFlag = lastLogin.getOpFlag();
				// With a captcha required, the code is collected in a dialog built from the
				// captcha layout, because the form layout is not loaded on this path.
				if( needValidCode ) {
					View authCodeLayout = this.getLayoutInflater().inflate(R.layout.login_auth_code_dialog, null);
					authCodeInput = (EditText) authCodeLayout.findViewById(R.id.login_authcode);
					authCodeImage = (ImageView) authCodeLayout.findViewById(R.id.login_authcode_image);
					authCodeProgress = (ProgressBar) authCodeLayout.findViewById(R.id.login_authcode_progress);
					authCodeImage.setOnClickListener( new LoginClickListener(LoginActivity.this));
					
					new DialogBuilder(this).setTitle("提示").setCustomView(authCodeLayout)
					  .setPositiveButton("确定",new LoginCodeConfirmListener(LoginActivity.this)).create().show();
					refreshAuthCode();

				}else{
					doLogin(lastLogin.getUsername(), lastLogin.getPasswd(), "", lastLogin.getOpFlag());
				}
			} else {
				autoregister(null);
			}

		} else {
			// The theme is set before setContentView so that it applies to the form layout.
			setTheme(R.style.Theme_Spm);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.login_op);

			usernameInput = (AutoCompleteTextView) findViewById(R.id.login_username);
			usernameInput.setOnEditorActionListener(new LoginEditorActionListener(
					LoginActivity.this));
			passwordInput = (EditText) findViewById(R.id.login_password);
			registerWoaTip = (TextView) findViewById(R.id.login_register_woa_tip);
			historyList = loginHistoryStore.getHistoryUsers(opFlag);
			historyAdapter = new LoginHistoryAdapter(LoginActivity.this, historyList, opFlag );
			usernameInput.setAdapter( historyAdapter );

			if (passwordInput != null && usernameInput != null) {
				LoginPasswordWatcher loginPasswordWatcher =new LoginPasswordWatcher(LoginActivity.this);
				usernameInput.addTextChangedListener(loginPasswordWatcher);
			}

			historyDropDownButton = (Button) findViewById(R.id.login_hit_list_down);
			historyDropDownButton.setOnClickListener(new LoginDropDownListener(this));
			// Visibility is set here by list size, then again by whether a recent user exists, and
			// once more by checkedChanged below according to the selected mode's list.
			if (historyList.size() == 0) {
				historyDropDownButton.setVisibility(View.GONE);
			}
			LoginHistoryItemClickListener loginHistoryListener = new LoginHistoryItemClickListener(
					LoginActivity.this);
			usernameInput.setOnItemClickListener(loginHistoryListener);

			if(lastLogin == null){
				historyDropDownButton.setVisibility(View.GONE);
			}else {
				historyDropDownButton.setVisibility(View.VISIBLE);
			}
			rememberCheck = (CheckBox) findViewById(R.id.login_remember_me);
			privacyCheck = (CheckBox) findViewById(R.id.login_privacy);
			//验证码
			authCodeLayout = findViewById(R.id.login_authcode_layout);
			authCodeInput = (EditText) findViewById(R.id.login_authcode);
			authCodeImage = (ImageView) findViewById(R.id.login_authcode_image);
			authCodeProgress = (ProgressBar) findViewById(R.id.login_authcode_progress);
			authCodeHint=(TextView) findViewById(R.id.login_authcode_hint);

			authCodeImage.setOnClickListener( new LoginSubmitClickListener(LoginActivity.this));
			// The captcha row and its hint are shown only when needValidCode is set.
			if( needValidCode ) {
				authCodeLayout.setVisibility(View.VISIBLE);
				authCodeHint.setVisibility(View.VISIBLE);
			} else {
				authCodeLayout.setVisibility(View.GONE);
				authCodeHint.setVisibility(View.GONE);

			}
			RadioGroup radioGroup = (RadioGroup) findViewById(R.id.login_user_switch);
			radioGroup.setOnCheckedChangeListener(new LoginRadioCheckListener(LoginActivity.this));
			// The starting mode follows the recent user's opFlag: SFT selects the SFT button, and
			// anything else, including no recent user, selects SDO. Calling checkedChanged
			// directly also builds the history list and fills the fields.
			boolean isSft = lastLogin != null && "SFT".equals(lastLogin.getOpFlag());
			checkedChanged(radioGroup, isSft ? R.id.radioSFTUser : R.id.radioSDOUser);

			if (lastLogin != null) {
				// Overwrites what checkedChanged filled in with the recent user's stored values.
				usernameInput.setText(lastLogin.getUsername());
				passwordInput.setText(lastLogin.getPasswd());
				historyFilled = true;
			}
		}

	}

	//显示隐私声明
	public void showYSXE(View view) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClassName(this, PrivacyActivity.class.getName());
		startActivity(intent);
		
	}

	/**
	 * 登陆成功后回调
	 */
	@Override
	public void updateUi( int currentmode, String responseJson) {
		// Any exception while handling the response, including a parse failure, ends in the
		// generic error dialog below.
		try {
			hideProgressBar();
			Log.i("LoginActivity", "login response length: " + responseJson.length() );
			AuthInfo result = new AuthInfo();
			// The response is copied into an AuthInfo, and its fields become the session state
			// held by MyApplication.
			json2Bean(responseJson, result);
			MyApplication app = this.getMyApplication();
			app.setTokenId(result.getAuthenticID());
			app.setBindedPhoneNumber(result.getMobileNum());
			app.setActivated(result.getActive());
			app.setCurrentAccount(result.getAccount());
			app.setCurrentPtid(result.getPtid());
			//补充设置JPUSH的账号别名
			String ptid = result.getPtid();
			String userBillPush = "BILL_PUSH_ENABLE|" + ptid;
			// 该账号尚无推送设置时，恢复推送并设置别名
			SharedPreferences pushSwithces = MyApplication.getInstance().getSharedPreferences("preference_globl_setting", 0);
			// Push is resumed and the alias set only when this account has no
			// BILL_PUSH_ENABLE|ptid key in preference_globl_setting, so a saved choice is left
			// untouched. Alias example: ptid a.b becomes A__B.
			Boolean hasCurrentAccountSetting = pushSwithces.contains(userBillPush);
			if(!hasCurrentAccountSetting){
				if (JPushInterface.isPushStopped(this)) {
					JPushInterface.resumePush(this);
				}
				ptid=ptid.replaceAll("\\.","__").toUpperCase();
				JPushInterface.setAlias(getApplicationContext(), ptid,new JPushTagAliasListener(this));
			}
			app.setAccountOpFlag(opFlag);

			PrefUtil.putGlobalSetting("LAST_LOGIN_PTID", result.getPtid());

			//记录第一次硬登陆手机号码
			if( "WOA".equals(result.getSource()) && StringUtils.isBlank(app.getPreference("current_phone_number", null))) {
				app.saveString("current_phone_number", result.getAccount());
				app.putObject("KEY_B_CONTEXT_IS_FIRST_HARD_LOGIN", true);
			}
			// 记录此次登录成功的账号
			if (loggedIn) {
				// Phone sign-ins are stored with HARD_LOGIN in place of a password and Y, which
				// lets onCreate take the phone route next time.
				loginHistoryStore.putRecentUser(
						result.getAccount(),
						"HARD_LOGIN",
						"Y",
						opFlag);
			} else if (usernameInput != null && passwordInput != null && rememberCheck != null) {
				String password = passwordInput.getText().toString();
				// Without the remember box the password is stored blank, and a blank stored
				// password stops silent sign-in on the next start.
				password = rememberCheck != null && rememberCheck.isChecked() ? password : "";
				loginHistoryStore.putRecentUser(
						usernameInput.getText().toString(),
						password,
						"N",
						opFlag);
			}
			LoginType flag = LoginType.LOGIN_MIBAO;

			Logger.info("LoginActivity", "绑定:"+ result.getMobileNum() + "--本地:" + app.getPreference("current_phone_number", null));
			//绑定手机号与本机号码一致时，直接登录成功
			if( StringUtils.isNotBlank(result.getMobileNum()) && result.getMobileNum().equals( app.getPreference("current_phone_number", null) )) {
				result.setFlag(0);
			}
			// Flags 0 and 2 finish here; 3 opens the card screen, and any other value uses
			// LOGIN_MIBAO's action. The AuthInfo travels under LOGIN_RESULT.
			switch (result.getFlag()) {
			case 0:
				sendBroadcast(new Intent(ACTION_LOGINED));
				openLoginFlow();
				return ;
			case 2:
				sendBroadcast(new Intent(ACTION_LOGINED));
				openLoginFlow();
				return ;//密码登陆成功就直接登陆完成
			case 3:
				flag = LoginType.LOGIN_CARD;
				break;

			}
			Intent intent = new Intent(flag.getAction());
			intent.putExtra(LOGIN_RESULT, result);
			startActivity(intent);
			LoginActivity.this.finish();
		} catch (Exception e) {
			new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("确认")
			.setMessage("登陆返回错误,请稍后再试!")
			.setPositiveButton("确认", new LoginPrivacyDialogListener(LoginActivity.this)).show();
		}
	}

}
