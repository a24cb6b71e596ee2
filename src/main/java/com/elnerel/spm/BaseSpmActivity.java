/*
 * Base activity that the app's screens extend: on creation it fixes the orientation, keeps the
 * screen on and reads the server host, and it supplies the shared options menu, back and home
 * navigation, and the account-switch and exit dialogs. processResponse parses a JSON reply's
 * status and sends it either to the updateUi hooks that subclasses override or to businessError,
 * which shows the text chosen by getBusinessErrorMsg. Request parameters come from
 * getParamsBundle, which combines the session state held in MyApplication with the device
 * identity. encryptData adds an RSA-wrapped random key next to a value encrypted with that key,
 * and the amount and point helpers wrap values in coloured HTML.
 */
package com.elnerel.spm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elnerel.spm.activity.help.HelpActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.activity.login.support.LoginHistoryStore;
import com.elnerel.spm.common.BaseDialogActivity;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.dialog.CustomDialog;
import com.elnerel.spm.dialog.DialogBuilder;
import com.elnerel.spm.log.AppLog;
import com.elnerel.spm.task.UpdateChecker;
import com.elnerel.spm.util.AccountSwitchHelper;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.CertUtil;
import com.elnerel.spm.util.ConfigManager;
import com.elnerel.spm.util.DeviceHelper;
import com.elnerel.spm.util.JsonBeanUtils;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.ManifestMetaReader;
import com.elnerel.spm.util.NetworkUtils;
import com.elnerel.spm.util.RandomUtil;
import com.elnerel.spm.util.RequestParams;
import com.elnerel.spm.util.RsaUtils;
import com.elnerel.spm.util.StringUtils;
import com.elnerel.spm.vo.BaseVO;
import com.quararex.pay.R;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * base activity
 */
public class BaseSpmActivity extends BaseDialogActivity {
    /**
     * Both tags hold the runtime subclass's simple name, so log lines name the concrete screen
     * rather than this base class.
     */
    public final String LogTag = getClass().getSimpleName();
    public final String TAG = getClass().getSimpleName();
    protected boolean isExit = false;

    /**
     * Created on the first call to getDefaultHandler and then reused for the rest of this activity
     * instance's life.
     */
    private Handler networkhandler;

    // 定义一个返回到的类的
    public Class backtoActivity;
    /**
     * Filled from ConfigManager in onCreate and replaceable through setHost; getHost returns
     * whatever was set last.
     */
    public String host;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 友盟分析
        MobclickAgent.init();

        // NOSENSOR ignores the rotation sensor, so turning the device does not recreate the
        // screen.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        // The keep-screen-on flag applies only while this window is showing.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Logger.debug(LogTag, "current acitvity is" + this.getClass().getName());
        // The host is read once per activity instance, so an existing screen keeps its value
        // unless setHost is called.
        host = ConfigManager.getInstance(this).getServerHost();
        AppLog.log(LogTag, "onCreate");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        AppLog.log(LogTag, "onDestroy");
        super.onDestroy();
    }

    /**
     * 返回
     * @param view
     */
    public void onNavButtonClick(View view) {
        Logger.debug(LogTag, "onNavButtonClick,Id:" + view.getId());
        Logger.debug(LogTag, "onNavButtonClick:" + this.getClass().getName());
        if (backtoActivity != null) {
            Logger.debug(LogTag, "backto acitvity is" + backtoActivity.getName());
        }
        // With no backtoActivity, Back simply finishes this screen. Otherwise it starts
        // backtoActivity by class name without finishing, so this screen stays underneath it. Home
        // delegates to gotoMain.
        switch (view.getId()) {
        case R.id.btnBack:
            if (backtoActivity == null) {
                this.finish();
            } else {
                Intent intent = new Intent();
                intent.setClassName(this, backtoActivity.getName());
                startActivity(intent);
            }
            break;
        case R.id.btnHome:
            this.gotoMain();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_checkUpdate:
            UpdateChecker checker = new UpdateChecker(this);
            checker.execute("dialog");
            return true;
        case R.id.menu_feedback:
            // The feedback text is the help content and the feedback email resource joined by a
            // newline.
            String feedbackMessage = getResources().getString(
                    R.string.help_content)
                    + "\n"
                    + getResources().getString(R.string.feedback_email);
            this.showAlertDialog(R.string.menu_feedback_title, feedbackMessage);
            return true;
        case R.id.menu_faq:
            AccountSwitchHelper.launchCustomerService(this);
            return true;

        case R.id.menu_exit:

            // The exit confirmation passes this activity to both listeners: ExitAppClickListener
            // on confirm and DismissCancelClickListener on cancel.
            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle("提示信息")
                    .setExitMessage()
                    .setIcon(getResources().getDrawable(R.drawable.title_icon))
                    .setPositiveButton(new ExitAppClickListener(this))
                    .setNegativeButton(R.string.cancel,
                            new DismissCancelClickListener(this));

            CustomDialog ad = builder.create();
            ad.show();

            return true;
        case R.id.menu_help:
            Intent intent = new Intent(this, HelpActivity.class);
            // CLEAR_TOP brings an existing HelpActivity in the task forward and removes the
            // screens above it, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            startActivity(intent);
            return true;
        case R.id.menu_changeAccount:
            // With a valid session the user is asked to confirm through changeAccount. Otherwise
            // changeAccount1 logs out at once with no dialog.
            LoginFlow flow = new LoginFlow(this);
            if (flow.isSessionValid()) {
                changeAccount();
            } else {
                changeAccount1();
            }
            return true;
        }
        // Returning false leaves any other menu item to the default handling.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟分析
        MobclickAgent.onPause(this);
        AppLog.log(LogTag, "onPause");

    }

    /**
     * Runs from both onStart and onResume, so a fresh start calls it twice. Removing the flag
     * after the first display stops the notice from repeating, and because the flag lives in the
     * application map, only the first screen to reach here shows it.
     */
    private void commonProcess() {
        Boolean isFirstHardLogin = (Boolean) this.getMyApplication().getObject(
                "KEY_B_CONTEXT_IS_FIRST_HARD_LOGIN");
        if (isFirstHardLogin != null && isFirstHardLogin) {
            // 首次登录，提示
            this.showAlertDialog("为了方便你的使用，示例钱包已经用您的手机号自动登录了！\n 如需切换用户，请按menu键-“切换用户”进行操作！");
            this.getMyApplication().removeObject(
                    "KEY_B_CONTEXT_IS_FIRST_HARD_LOGIN");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟分析
        MobclickAgent.onResume(this);
        commonProcess();
        AppLog.log(LogTag, "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        commonProcess();
        AppLog.log(LogTag, "onStart");
    }

    @Override
    protected void onStop() {
        AppLog.log(LogTag, "onStop");
        super.onStop();
    }

    /**
     * 处理业务失败
     * @param result
     */
    protected void businessError(JSONObject result) {
        hideProgressBar();
        String error = this.getBusinessErrorMsg(result);
        // The message is parsed as HTML, so markup in the server text is rendered rather than
        // shown literally.
        this.showAlertDialog(Html.fromHtml(error));
    }
    
    /**
     * 获取业务失败信息
     * @param result
     */
    protected String getBusinessErrorMsg(JSONObject result) {
        hideProgressBar();
        // Message choice: a result code of "401" gives the authentication_exception resource.
        // Otherwise RESULT_MESSAGE_NEW is taken, and RESULT_MESSAGE replaces it when both exist.
        // For example {code:"500", new:"A", msg:"B"} yields "B". If neither key is present the
        // result is an empty string.
        String msgKey = ResponseKey.RESULT_MESSAGE.getKey();

        String errorMessage = "";
        try {
            if (result.has(ResponseKey.RESULT_CODE.getKey())
                    && "401".equals(result.getString(ResponseKey.RESULT_CODE
                            .getKey()))) {
            	
                errorMessage = getResources().getString(
                        R.string.authentication_exception);
            } else {
            	if(result.has(ResponseKey.RESULT_MESSAGE_NEW.getKey()))
            		errorMessage = result.getString(ResponseKey.RESULT_MESSAGE_NEW
                            .getKey());
            	if (result.has(msgKey)) {
            		errorMessage = result.getString(msgKey);
            	}
                
            }
           

        } catch (JSONException e) {
            Log.e("BaseSpmActivity.businessError", e.getMessage());
            // On a JSON read failure the whole result object's text becomes the message shown to
            // the user.
            errorMessage = result.toString();
        }
        return errorMessage;
    }

    /**
     * Token超时
     */
    protected void loginTokenIdTimeOut() {
        // Confirm hands off to ChangeAccountClickListener and cancel to FinishClickListener, each
        // given this activity.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("警告")
                .setMessage(R.string.authentication_exception)
                .setPositiveButton(
                        "确认",
                        new ChangeAccountClickListener(this))
                .setNegativeButton("取消",
                        new FinishClickListener(this))
                .show();
    }

    /**
     * 网络不通
     */
    public void networkUnavailable() {
        hideProgressBar();
        // Separates having no connectivity, which opens the network settings dialog, from a
        // connected device whose call failed.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkDialog(this);
        } else {
            this.showAlertDialog("请检查网络连接是否正常!");
        }
    }

    protected void changeAccount() {
        // The current account is masked by AmountFormatter.maskAccount before it appears in the
        // confirmation text.
        String message = "确认退出账户【"
                + AmountFormatter.maskAccount(getMyApplication()
                        .getCurrentAccount()) + "】?";
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle("确认")
                .setMessage(message)
                .setIcon(getResources().getDrawable(R.drawable.title_icon))
                .setPositiveButton("确认",
                        new DismissChangeAccountClickListener(this))
                .setNegativeButton("取消", new DismissClickListener(this));

        CustomDialog ad = builder.create();
        ad.show();
    }

    /**
     * 切换账号  重新登录主页面 
     */
    public void changeAccount1(){
    	MyApplication myApplication = getMyApplication();
    	// Order matters: logout clears the whole context map, so the current tab and the
    	// change-account flag are written after it. Written before it, they would be wiped.
    	myApplication.logout();
        myApplication.putObject("KEY_S_CONTEXT_CURRENT_TAB",
                new Integer(R.id.radio_button0));
    	
    	// The login-flow intent becomes the application's main intent, so later getMainIntent
    	// calls lead to the account-change screen instead of SpmActivity.
    	Intent intent = LoginFlow.buildAccountChangeIntent(BaseSpmActivity.this);
    	
        myApplication.setMainIntent(intent);
        myApplication.putObject("KEY_S_CONTEXT_CHANGE_ACCOUNT", true);
        LoginFlow.updateLoginState(this,false);
    }

    public void gotoMain() {
    	// CLEAR_TOP drops any screens above an existing SpmActivity, and finish also removes this
    	// one, even when it sits below.
    	Intent intent = new Intent();
        intent.setClassName(BaseSpmActivity.this, SpmActivity.class.getName());
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
    }

    protected void setActivityTitle(String title) {
        // Layouts without a tvTitle view are skipped silently.
        TextView tvTitle = (TextView) this.findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    protected void setActivityTitle(int titleRes) {
        setActivityTitle(getResources().getString(titleRes));
    }

    public String getTokenId() {
        return this.getMyApplication().getTokenId();
    }

    /**
     * 获取渠道名称
     * 
     * @Title: getChannel
     */
    public String getChannel() {
        // The channel is the manifest meta-data entry APPLICATION_CHANNEL.
        return new ManifestMetaReader(this).getMetaData("APPLICATION_CHANNEL");
    }

    /**
     * 默认消息响应Handler
     * 
     * @Title: getDefaultHandler
     */
    public Handler getDefaultHandler() {
        if (networkhandler == null) {
            networkhandler = new NetworkResponseHandler(this);
        }
        return networkhandler;
    }

    /**
     * 获取默认的域名
     * 
     * @Title: getHost
     */
    public String getHost() {
        return host;
    }

    /**
     * 获取账户余额
     * 
     * @Title: getMoneyDisplayWithColor
     */
    public Spanned getMoneyDisplayWithColor(String amount) {
        // Green is the default; red is used only when the trimmed amount starts with "-". For
        // example "-12.50" is red, while a blank or null amount stays green.
        int color = getResources().getColor(R.color.green);
        if (StringUtils.isNotBlank(amount)
                && amount.trim().startsWith("-")) {
            color = getResources().getColor(R.color.red);
        }
        return Html.fromHtml("<font color='" + color + "'>"
                + AmountFormatter.formatSignedAmount(amount) + "</font>元");
    }

    /**
     * 获取带符号的红色显示
     * 
     * @Title: getMoneyDisplayWithSign
     */
    public Spanned getMoneyDisplayWithSign(String amount) {
        int color = getResources().getColor(R.color.red);
        return Html.fromHtml("<font color='" + color + "'>"
                + AmountFormatter.formatSignedAmount(amount) + "</font>元");
    }

    /**
     * A blank or null string is shown as "0".
     */
    public Spanned getPointDisplay(String points) {
        return Html.fromHtml("<font color='red'>"
                + (StringUtils.isBlank(points) ? "0" : points) + "</font>点");
    }

    /**
     * 获取积分点数
     * 
     * @Title: getPointDisplay
     */
    public Spanned getPointDisplay(int points) {
        return Html.fromHtml("<font color='red'>" + points + "</font>点");
    }

    /**
     * 获取账户余额
     * 
     * @Title: getMoneyDisplay
     */
    public Spanned getMoneyDisplay(String amount) {
        int color = getResources().getColor(R.color.red);
        return Html.fromHtml("<font color='" + color + "'>"
                + AmountFormatter.formatAmountOrZero(amount) + "</font>元");
    }

    /**
     * 获取BigDecimal 余额
     * 
     * @Title: getMoneyDisplay
     */
    public Spanned getMoneyDisplay(BigDecimal amount) {
        int color = getResources().getColor(R.color.red);
        return Html.fromHtml("<font color='" + color + "'>"
                + AmountFormatter.formatAmount(amount) + "</font>元");
    }

    /**
     * 获取Session和共通参数
     * 
     * @Title: getParamsBundle
     */
    public Bundle getParamsBundle() {
        Bundle bundle = new Bundle();
        MyApplication app = this.getMyApplication();

        // PHONE comes from the shared preference file and is null when no number was ever saved;
        // loginType is added only when the account op flag is non-blank.
        bundle.putString("PHONE", app.getPreference(
                "current_phone_number", null));
        
        if(StringUtils.isNotBlank(app.getAccountOpFlag())){
            bundle.putString("loginType", app.getAccountOpFlag());        	
        }

        // DeviceId
        String tokenId = app.getTokenId();
        final TelephonyManager tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        // A blank telephony device id falls back to DeviceHelper. A missing session token then
        // falls back to that device id, and the same token is sent under both AuthenticID and
        // auth.
        String deviceId = tm.getDeviceId();
        if (StringUtils.isBlank(deviceId)) {
            deviceId = DeviceHelper.getDeviceId();
        }
        if (StringUtils.isBlank(tokenId)) {
            tokenId = deviceId;
        }

        // DeviceId参数
        bundle.putString("devid", deviceId);

        // 该接口的appId
        bundle.putString("appId", "261");

        // 获取TokenId
        bundle.putString("AuthenticID", tokenId);

        // 获取TokenId
        bundle.putString("auth", tokenId);

        // 当前版本
        LoginHistoryStore loginHistoryStore = new LoginHistoryStore(this);
        // The currentVersion entry carries whatever LoginHistoryStore.getDeviceIdentity returns.
        String version = loginHistoryStore.getDeviceIdentity(this);
        bundle.putString("currentVersion", version);

        // 渠道
        bundle.putString("channel", this.getChannel());

        // 来源
        bundle.putString("page", "mobile");

        return bundle;
    }
    
    public Bundle getHeader(){
    	return RequestParams.buildRequestParams(this);
    }

    /**
     * 获取AppId
     * 
     * @Title: getAppId
     */
    public String getAppId() {
        // The same literal is written as appId in getParamsBundle, so the two must change
        // together.
        return "261";
    }

    protected void processResponse(int statusCode, String content) {
        // Blank content does nothing: no UI update and no dialog. Any exception, including a
        // missing status key or a missing result object on failure, ends in the generic error
        // dialog. On OK, updateUi receives the raw content string.
        if (StringUtils.isNotBlank(content)) {
            try {
                JSONObject response = new JSONObject(content);
                String status = response.getString(ResponseKey.STATUS.getKey());
                if (ResponseKey.OK.getKey().equals(status)) {
                    this.updateUi(statusCode, content);
                } else {
                    businessError(response.getJSONObject(ResponseKey.RESULT
                            .getKey()));
                }
            } catch (Exception e) {
                Logger.error(LogTag, e.getMessage());
                this.showAlertDialog(R.string.error_title,
                        R.string.error_get_content);
            }
        }
    }

    /**
     * Empty hook. The two-argument overload forwards here, so a subclass may override either one.
     */
    protected void updateUi(String content) {
    }

    protected void updateUi(int status, String content) {
        this.updateUi(content);
    }

    public void exitApp() {
        // Clears the session through logout, then finishes only this activity.
        getMyApplication().logout();
        this.finish();
    }

    public void setHost(String host) {
        this.host = host;
    }

    public MyApplication getMyApplication() {
        return (MyApplication) this.getApplication();
    }

    /**
     * 网络无响应超时
     * @Title: networkTimeout
     */
    public void networkTimeout() {
        hideProgressBar();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkDialog(this);
        } else {
            this.showAlertDialog("服务调用超时,请稍后重试...");
        }
    }

    /**
     * 公钥加密信息
     * 
     * @Title: encryptData
     */
    public Bundle encryptData(Bundle bundle, String key, String value) {
        // Each call makes a fresh 24-character symmetric key.
        String entrypityKey = RandomUtil.randomString(24);
        return encryptData(bundle, key, value, entrypityKey);
    }

    /**
     * 公钥加密信息
     * 
     * @Title: encryptData
     */
    public Bundle encryptData(Bundle bundle, String key, String value,
            String entrypityKey) {
        // A null bundle is replaced by a new one; otherwise entries are added to the caller's
        // bundle, which is then returned.
        if (bundle == null) {
            bundle = new Bundle();
        }
        X509Certificate publicKey = RsaUtils.getCertificate(CertUtil.getCert(this));
        String encryptedKey = "";
        try {
            // The symmetric key's UTF-16LE bytes are encrypted with the public key from the app
            // certificate, and any failure is rethrown unchecked. The value itself is encrypted
            // with the symmetric key. The bundle holds one encryptedKey entry, so to add several
            // values to one bundle, pass the same key to this overload.
            encryptedKey = RsaUtils.encrypt(entrypityKey.getBytes("utf-16le"),
                    publicKey);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        String encryptedData = RsaUtils.encrypt(value, entrypityKey);
        bundle.putString("encryptedKey", encryptedKey);
        bundle.putString(key, encryptedData);
        return bundle;
    }
    
    protected void json2Bean(String content,BaseVO bean) {
        try {
            // The content must be a JSON object carrying the RESULT object, whose fields
            // JsonBeanUtils copies into the bean.
            JSONObject jsonObject = new JSONObject(content);
            jsonObject = jsonObject
                    .getJSONObject(ResponseKey.RESULT.getKey());
            JsonBeanUtils.fillBean(jsonObject, bean);
        } catch (Exception e) {
        }
    }
}
