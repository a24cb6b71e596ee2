/*
 * Builds one login statistics record and turns it into a pipe-separated line. Every constructor
 * chains into the eleven-argument private one. Callers supply type, step text, timing, channel,
 * code and an optional app id, reason or remark. That constructor fills account, device, network,
 * SIM and carrier fields from ConfigStore, AppConfig and NetworkState. toString stamps the current
 * time plus a static server-clock offset set through setTimeOffset, so one offset applies to every
 * record.
 */
package com.quararex.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class LoginStat
{
  private int type = 0;
  private long startTime = 0L;
  private long elapsed = 0L;
  private String text;
  private String tag;
  private String account;
  private String sessionToken;
  private String deviceId;
  private String operator;
  private String carrier;
  private String imsi;
  private String network;
  private String appId;
  private List extras = new ArrayList(0);
  private String reason;
  private int channel;
  private String remark;
  private int code;
  private String networkMode;
  // Difference between the server clock and the local clock
  private static long timeOffset = 0L;

  public LoginStat(Context context, int type, String text, long startTime, int channel, long elapsed, int code)
  {
    // The trailing byte only keeps this signature apart from the public app-id overload; this path
    // leaves appId null.
    this(context, type, text, startTime, channel, elapsed, code, (byte)0);
  }

  private LoginStat(Context context, int type, String text, long startTime, int channel, long elapsed, int code, byte unused)
  {
    this(context, type, text, startTime, channel, elapsed, code, null, (byte)0);
  }

  public LoginStat(Context context, int type, String text, long startTime, int channel, long elapsed, int code, String appId)
  {
    this(context, type, text, startTime, channel, elapsed, code, appId, (byte)0);
  }

  private LoginStat(Context context, int type, String text, long startTime, int channel, long elapsed, int code, String appId, byte unused)
  {
    // Paths through here start with an empty extras list, while createRecord passes null, which
    // toString writes as an empty field.
    this(context, type, text, startTime, channel, elapsed, code, new ArrayList(0), appId, null, null);
  }

  private LoginStat(Context context, int type, String text, long startTime, int channel, long elapsed, int code, List extras, String appId, String reason, String remark)
  {
    this.type = type;
    this.text = text;
    this.startTime = startTime;
    this.channel = channel;
    this.elapsed = elapsed;
    this.code = code;
    GuidInfo guidInfo = ConfigStore.getGuidInfo(context);
    if (guidInfo != null)
      this.account = guidInfo.getGuid();
    this.sessionToken = null;
    this.deviceId = AppConfig.loadAppId(context);
    this.appId = appId;
    this.network = ConfigStore.getNetwork(context);
    this.operator = null;
    this.imsi = ConfigStore.getSimId(context);
    this.carrier = ConfigStore.getCarrier(context);
    this.networkMode = "";
    // A null context skips the network name lookup, leaving networkMode as "".
    if (context != null)
    {
      this.networkMode = NetworkState.getNetworkName(context);
      // When no network name is found and airplane mode is on, "airplane-mode" is recorded
      // instead.
      if ((StringUtils.isBlank(this.networkMode)) && (NetworkState.isAirplaneMode(context)))
        this.networkMode = "airplane-mode";
    }
    this.extras = extras;
    this.reason = reason;
    this.remark = remark;
  }

  /**
   * Overloads with no code argument record code 1, and those with no type argument use type 30.
   */
  public LoginStat(Context context, int type, String text, long startTime, int channel, long elapsed, String reason)
  {
    this(context, type, text, startTime, channel, elapsed, 1, new ArrayList(0), null, reason, null);
  }

  public LoginStat(Context context, String text, long startTime, int channel, long elapsed)
  {
    this(context, 30, text, startTime, channel, elapsed, 1, (byte)0);
  }

  public LoginStat(Context context, String text, long startTime, int channel, long elapsed, int code, String reason)
  {
    this(context, 30, text, startTime, channel, elapsed, code, new ArrayList(0), null, reason, null);
  }

  public static LoginStat createRecord(Context context, int type, String text, long startTime, long elapsed, String remark)
  {
    // createRecord fixes channel 0 and code 1 and carries only a remark, with no app id or reason.
    return new LoginStat(context, type, text, startTime, 0, elapsed, 1, null, null, null, remark);
  }

  public static void setTimeOffset(long serverTime)
  {
    // For example, a server clock 1000 ms ahead of the local clock gives an offset of 1000, so
    // each later toString prints local time plus 1000.
    timeOffset = serverTime - System.currentTimeMillis();
  }

  public final int getType()
  {
    return this.type;
  }

  public final void setText(String text)
  {
    this.text = text;
  }

  public final void markAborted()
  {
    // Type 15 is also the value MobileLoginTask2 checks LoginProgress.flowState against before
    // adding "04" to a step's text.
    this.type = 15;
  }

  public final void setTag(String tag)
  {
    this.tag = tag;
  }

  public final String getText()
  {
    return this.text;
  }

  public final long getElapsed()
  {
    return this.elapsed;
  }

  @Override
  public final String toString()
  {
    // Field order is fixed: type, adjusted current time, device id, a constant 0, text, start,
    // channel, elapsed, code, app id, account, network, operator, session token, SIM id, carrier,
    // network mode, comma-joined extras, a fixed literal, end time, storage flag, reason, remark,
    // tag, then MAC address dot device id. Null fields leave an empty slot.
    StringBuffer buffer = new StringBuffer("");
    buffer.append(this.type);
    buffer.append("|");
    buffer.append(System.currentTimeMillis() + timeOffset);
    buffer.append("|");
    if (this.deviceId != null)
      buffer.append(this.deviceId);
    buffer.append("|");
    buffer.append("0");
    buffer.append("|");
    if (this.text != null)
      buffer.append(this.text);
    buffer.append("|");
    buffer.append(this.startTime);
    buffer.append("|");
    buffer.append(this.channel);
    buffer.append("|");
    buffer.append(this.elapsed);
    buffer.append("|");
    buffer.append(this.code);
    buffer.append("|");
    if (this.appId != null)
      buffer.append(this.appId);
    buffer.append("|");
    if (this.account != null)
      buffer.append(this.account);
    buffer.append("|");
    if (this.network != null)
      buffer.append(this.network);
    buffer.append("|");
    if (this.operator != null)
      buffer.append(this.operator);
    buffer.append("|");
    if (this.sessionToken != null)
      buffer.append(this.sessionToken);
    buffer.append("|");
    if (this.imsi != null)
      buffer.append(this.imsi);
    buffer.append("|");
    if (this.carrier != null)
      buffer.append(this.carrier);
    buffer.append("|");
    if (this.networkMode != null)
      buffer.append(this.networkMode);
    buffer.append("|");
    if (this.extras != null)
      buffer.append(ListJoiner.join(this.extras, ","));
    buffer.append("|");
    buffer.append("2.3.14");
    buffer.append("|");
    // End time is start plus elapsed; for example, 5000 and 250 give 5250.
    buffer.append(this.startTime + this.elapsed);
    buffer.append("|");
    // "sd" when external storage is mounted, otherwise "app".
    buffer.append(DeviceUtil.isSdCardMounted() ? "sd" : "app");
    buffer.append("|");
    if (!StringUtils.isBlank(this.reason))
    {
      // Pipes in the reason become underscores so they cannot split fields, and the text is cut to
      // its first 200 characters; the cleaned reason is also stored back in the field.
      this.reason = this.reason.replaceAll("\\|", "_");
      buffer.append(this.reason.length() <= 200 ? this.reason : this.reason.substring(0, 200));
    }
    buffer.append("|");
    if (!StringUtils.isBlank(this.remark))
      buffer.append(this.remark);
    // Unlike the other fields, a null tag is appended as the text "null" by StringBuffer.
    return buffer.append("|").append(this.tag).append("|").append(AppConfig.getMacAddress() + "." + AppConfig.getDeviceId()).toString();
  }
}
