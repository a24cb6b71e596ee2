/*
 * AsyncTask that requests an SMS-based login for a phone number. In the background it checks
 * ConnectionGuard and the number, and builds a token: a device id, or for a trial account the
 * stored SMS phone number encrypted with DES. It sends the token through SmsClient and times both
 * steps as LoginStat records. On the UI thread it resets the guard, marks strong login on success,
 * and submits the records. Then it either opens the code prompt through LoginService or calls back
 * with the code and message.
 */
package com.quararex.config;

import android.content.Context;
import android.os.AsyncTask;

import com.quararex.config.common.ErrorMessages;
import com.quararex.config.common.callback.AuthCallback;

import java.util.Date;

public final class MobileLoginTask2 extends AsyncTask
{
  private String token;
  private String appId;
  private String exceptionMessage;
  private LoginStat finalLoginStat = null;
  private LoginStat preLoginStat = null;
  private LoginStat reportStat = null;
  private AuthCallback callback;
  private Context context;
  private boolean showProgress;
  private String phoneNumber;
  private String extra;
  private boolean trialAccount;

  public MobileLoginTask2(AuthCallback callback, Context context, boolean showProgress, String phoneNumber, String extra)
  {
    this.callback = callback;
    this.context = context;
    this.showProgress = showProgress;
    this.phoneNumber = phoneNumber;
    this.extra = extra;
    this.trialAccount = false;
  }

  private static void markAbortedStep(LoginStat loginStat)
  {
    // Appends "04" to a step's text only when the global flow state is 15, the value
    // LoginStat.markAborted sets.
    if ((loginStat != null) && (LoginProgress.flowState == 15))
      loginStat.setText(loginStat.getText() + "04");
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // When ConnectionGuard says no check should run, nothing is sent; onPostExecute still resets
    // the guard.
    if (!ConnectionGuard.shouldCheck())
      return Integer.valueOf(-10801019);
    if (StringUtils.isBlank(this.phoneNumber))
    {
      Logger.info("CustomMobileLoginTask", "需要输入手机号码");
      return Integer.valueOf(-10801101);
    }
    // Token creation is timed apart from the send, so each LoginStat carries its own start and
    // elapsed values.
    SdkSession tokenSession = SdkSession.create().start();
    if (this.trialAccount)
    {
      SmsRecord smsRecord = ConfigStore.getSmsRecord(this.context);
      if (smsRecord == null)
      {
        Logger.info("CustomMobileLoginTask", "没有用体验账号登录");
        return Integer.valueOf(-10801032);
      }
      this.token = DesCipher.withKey("DES_KEY_PLACEHOLDER" + AppConfig.getAppId()).encrypt(smsRecord.getPhoneNumber());
    }
    else
    {
      this.token = IdGenerator.createDeviceId(this.context);
    }
    tokenSession.stop();
    this.preLoginStat = LoginStat.createRecord(this.context, LoginProgress.flowState, "105", tokenSession.getStartTime(), tokenSession.getElapsed(), this.token);
    SdkSession sendSession = SdkSession.create().start();
    SendResult sendResult = SmsClient.sendLoginRequest(this.context, this.phoneNumber, this.token, this.trialAccount);
    sendSession.stop();
    // This overload places the send result code in the channel slot, and its reason joins phone,
    // token and either the error message or "success"; LoginStat later swaps pipes for underscores
    // and trims the reason to 200 characters.
    this.reportStat = new LoginStat(this.context, LoginProgress.flowState, "110", sendSession.getStartTime(), sendResult.code, sendSession.getElapsed(), this.phoneNumber + "|" + this.token + "|" + (sendResult.code != 0 ? sendResult.message : "success"));
    if (sendResult.code != 0)
    {
      this.exceptionMessage = sendResult.message;
      return Integer.valueOf(sendResult.code);
    }
    // A zero send code becomes -10801102, which onPostExecute treats as the case that needs the
    // verification code.
    return Integer.valueOf(-10801102);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    Integer code = (Integer)result;
    super.onPostExecute(code);
    ConnectionGuard.resetCheck();
    if (code.intValue() == -10801102)
      SessionState.setStrongLogin(true, this.token, this.phoneNumber);
    // The whole-flow record is built only when the flow state is not 15; it runs from
    // flowStartTime to now and puts the result code in the channel slot with code 0.
    if (LoginProgress.flowState != 15)
    {
      long elapsed = new Date().getTime() - LoginProgress.flowStartTime.getTime();
      this.finalLoginStat = new LoginStat(this.context, LoginProgress.flowState, "0", LoginProgress.flowStartTime.getTime(), code.intValue(), elapsed, 0, this.appId);
    }
    if (this.finalLoginStat != null)
      ReportUploader.submitReport(this.context, this.finalLoginStat);
    if (this.preLoginStat != null)
    {
      markAbortedStep(this.preLoginStat);
      ReportUploader.submitReport(this.context, this.preLoginStat);
    }
    if (this.reportStat != null)
    {
      markAbortedStep(this.reportStat);
      ReportUploader.submitReport(this.context, this.reportStat);
    }
    ReportUploader.submitReportNow(this.context, null);
    // A blank message from the send step is replaced by the standard message for the result code.
    if (StringUtils.isBlank(this.exceptionMessage))
      this.exceptionMessage = ErrorMessages.getMessage(code.intValue());
    try
    {
      // With the dialog shown, success hands the token to LoginService.postMessage for the code
      // prompt; without the dialog, the caller gets the token as sessionId on success and null
      // otherwise.
      if (this.showProgress)
      {
        LoginProgress.dismissDialog();
        if (code.intValue() == -10801102)
        {
          Logger.info("CustomMobileLoginTask", "弹出验证码输入框");
          LoginService.postMessage(this.context, this.callback, this.token);
        }
        else
        {
          this.callback.onCallBack(code, this.exceptionMessage, null, null);
        }
      }
      else if (code.intValue() == -10801102)
      {
        this.callback.onCallBack(code, this.exceptionMessage, this.token, null);
      }
      else
      {
        this.callback.onCallBack(code, this.exceptionMessage, null, null);
      }
    }
    catch (Exception e)
    {
      Logger.errorWithThrowable("CustomMobileLoginTask", "custom mobile login error", e);
      this.callback.onCallBack(-10801002, ErrorMessages.getMessage(-10801002), null, null);
    }
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
    if (this.showProgress)
      LoginProgress.showDialog(this.context, "检查通讯网络情况");
  }
}
