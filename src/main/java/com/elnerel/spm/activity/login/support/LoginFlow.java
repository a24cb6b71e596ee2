/*
 * Decides where the app goes once a login is requested. It checks the stored session first, then,
 * in order, opens the multi-account screen, prompts for activation, returns to SpmActivity on an
 * account change, or starts the saved main intent. Every flag it reads or writes lives in
 * MyApplication's object store, so separate LoginFlow instances and the dialog listeners share
 * them. Construction resets the login-jump flag, so setLoginJump(true) has to come after the
 * constructor to suppress the main-intent start.
 */
package com.elnerel.spm.activity.login.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.MyApplication;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.ActiveWalletActivity;
import com.elnerel.spm.activity.login.LoginActivity;
import com.elnerel.spm.activity.login.LoginMutilAccountActivity;
import com.elnerel.spm.login.PreLoginHandler;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

public final class LoginFlow {

    private static final String logTag = LoginHistoryStore.class.getName();
    /**
     * Package-private so ActivateWalletListener and CancelLoginListener can finish this activity.
     */
    Activity activity;
    private MyApplication app;

    public LoginFlow(Activity activity) {

        Logger.info(logTag, "当前Activity是" + activity.getClass().getName());
        app = (MyApplication) activity.getApplicationContext();
        // Uses only app, so it can run before activity is assigned; each new LoginFlow clears any
        // jump flag set earlier.
        setLoginJump(false);
        this.activity = activity;
    }
    
    /**
     * Builds but does not start a CLEAR_TOP intent to SpmActivity flagged as an account change; as
     * a side effect it selects the radio_button0 tab in the shared store.
     */
    public static Intent buildAccountChangeIntent(Activity activity) {

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName(activity, SpmActivity.class.getName());
        intent.putExtra("account_change", true);
        ((MyApplication) activity.getApplication()).putObject("KEY_S_CONTEXT_CURRENT_TAB", 
                Integer.valueOf(R.id.radio_button0));
        return intent;
    }
    
    /**
     * 启动预登陆
     */
    public static void updateLoginState(Context context,boolean silent){
        new PreLoginHandler(context).startPreLogin(silent);
    }
    
    /**
     * 执行登陆并跳转到指定的Intent,登陆之前会判断会话是否有效
     * @param activateWallet
     */
    private void doLogin(boolean activateWallet) {
        
        Logger.info(logTag, "登陆开始");
        // Stored before any branch so resumeLogin can replay the same request later.
        app.putObject("KEY_B_CONTEXT_NEED_ACTIVE_WALLET", Boolean.valueOf(activateWallet));
        //首先进行会话检测
        if (!isSessionValid()) {
            Logger.info(logTag, "当前没有登陆,需要重新登陆");
            // The activity is left open and the remaining steps are skipped.
            updateLoginState(activity,true);
            return;
        }
        
        Boolean multiAccount = (Boolean) app.getObject("KEY_B_CONTEXT_MUILT_SHOW_ACCOUNT");
        if (multiAccount != null && multiAccount) {
            Intent intent = new Intent();
            intent.setClassName(activity, LoginMutilAccountActivity.class.getName());
            activity.startActivity(intent);
            return;
        }
        
        //检测账户是否激活
        if (activateWallet && !app.isActivated()) {
            // Stops with the dialog open; the positive button activates and finishes, while the
            // negative button finishes only a LoginActivity.
            new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle("确认")
                    .setMessage(R.string.recharge_current_account_unActive_error)
                    .setPositiveButton("确认", new ActivateWalletListener(this))
                    .setNegativeButton("取消", new CancelLoginListener(this)).show();
            return;
        }else{
            //判断是否是切换帐号
            MyApplication ap = (MyApplication) activity.getApplication();
            Boolean accountChange = (Boolean) ap.getObject("KEY_S_CONTEXT_CHANGE_ACCOUNT");
            if (accountChange != null && accountChange) {
                // returnToMain reads the change flag while it is still true, so it adds the
                // account_change extra; the flag is cleared only afterwards. This branch finishes
                // any activity type, unlike the end of the method.
                returnToMain();
                ap.putObject("KEY_S_CONTEXT_CHANGE_ACCOUNT", Boolean.valueOf(false));
                activity.finish();
                return;
            }
        }
        
        MyApplication ap = (MyApplication) activity.getApplication();
        Intent mainIntent = ap.getMainIntent();
        if (mainIntent != null) {
            Boolean loginJump = (Boolean) ap.getObject("KEY_B_CONTEXT_LOGIN_JUMP");
            // A true jump flag is consumed once: it is removed and the main intent is skipped, so
            // a later login with no new flag starts it.
            if (loginJump != null && loginJump) {
                ap.removeObject("KEY_B_CONTEXT_LOGIN_JUMP");
            } else {
                activity.startActivity(mainIntent);
            }
        } else {
            returnToMain();
        }
        // Only a LoginActivity closes itself here; other callers stay beneath the started screen.
        if (activity instanceof LoginActivity) {
            activity.finish();
        }
    }
    
    /**
     * 回到主程序
     *
     */
    private void returnToMain() {
        
        // Same intent shape as buildAccountChangeIntent, except that the account_change extra is
        // added only when the shared change flag is true, and the intent is started here.
        MyApplication ap = (MyApplication) activity.getApplication();
        Boolean accountChange = (Boolean) ap.getObject("KEY_S_CONTEXT_CHANGE_ACCOUNT");
        
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName(activity, SpmActivity.class.getName());
        if(accountChange!= null && accountChange){
            intent.putExtra("account_change", true);
        }
        ((MyApplication) activity.getApplication()).putObject("KEY_S_CONTEXT_CURRENT_TAB", Integer.valueOf(R.id.radio_button0));
        activity.startActivity(intent);
    }

    /**
     * 按照创建登陆流程时的初始状态重新开始登陆
     *
     */
    public final void resumeLogin() {
        Boolean activateWallet = (Boolean) app.getObject("KEY_B_CONTEXT_NEED_ACTIVE_WALLET");
        // Replays the stored flag but drops it once the account is activated. For example, a
        // stored true with the account now activated gives doLogin(false), which skips the dialog.
        // A missing flag counts as false.
        doLogin(activateWallet !=null && activateWallet.booleanValue() && !app.isActivated());
    }

    /**
     * 启动登陆界面并在登陆完成时跳转
     * @param jumpActivityName
     * @param activateWallet
     * @param param
     */
    public final void startLoginActivity(String jumpActivityName, boolean activateWallet,Bundle param) {
        Intent intent = new Intent();
        intent.setClassName(activity, jumpActivityName);
        // The intent built here becomes the main intent that doLogin starts on success, with param
        // as its extras.
        intent.putExtras(param);
        app.setMainIntent(intent);
        // A fresh LoginFlow on the same activity: its constructor clears the jump flag, so if the
        // checks pass the saved target is started rather than skipped. The cast requires the
        // activity to be a BaseSpmActivity.
        new LoginFlow((BaseSpmActivity)activity).doLogin(activateWallet);
    }
    
    /**
     * 设置登录后跳转标志
     * 
     * @param jump
     */
    public final void setLoginJump(boolean jump) {
        app.putObject("KEY_B_CONTEXT_LOGIN_JUMP", Boolean.valueOf(jump));
    }

    /**
     * 不进行登陆直接开始激活账户
     */
    public final void activateAccount() {

        Logger.info(logTag, "激活账户开始");
        if (!app.isActivated()) {
            Logger.info(logTag, "当前账户没有激活,需要重新激活账户");
            Intent intent = new Intent();
            intent.setClassName(activity, ActiveWalletActivity.class.getName());
            activity.startActivity(intent);
            return;
        }
    }
    
    public final void login(boolean activateWallet) {
        doLogin(activateWallet);
        return;
    }
    
    /**
     * 检测是否有有效会话
     * @return
     */
    public final boolean isSessionValid() {
        //会话是否有效的标志
        boolean isValid = StringUtils.isNotBlank(app.getTokenId()) && StringUtils.isNotBlank(app.getCurrentAccount());
        if(!isValid) return false;
        
        Long sessionExpriedTime = (Long)app.getObject("KEY_L_SESSION_CREATE_TIEM");
        
        // A missing timestamp leaves the session valid. Otherwise an age over 1,800,000 ms (30
        // minutes) expires it, and a younger session has its timestamp reset to now, so each
        // passing check extends it. For example, created at 0 and checked at 20 min, it is kept
        // and reset to 20; checked again at 45 min it is only 25 min old and still valid.
        if(sessionExpriedTime != null){
            if( (System.currentTimeMillis() - sessionExpriedTime)> 1800000L){
                isValid = false;
            }else{
                app.putObject("KEY_L_SESSION_CREATE_TIEM", new Long(System.currentTimeMillis()));
            }
        }
        
        return isValid;
    }
}
