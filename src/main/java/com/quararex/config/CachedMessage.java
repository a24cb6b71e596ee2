/*
 * Holds a status code and message text with a retry counter; isJson tests whether the message
 * parses as a JSON object, and canRetry allows retries while the counter is below five.
 */
package com.quararex.config;

import org.json.JSONException;
import org.json.JSONObject;

public final class CachedMessage
{
  private int retryCount = 0;
  private String message = "";
  private int code;

  public final int getCode()
  {
    return this.code;
  }

  public final void setCode(int code)
  {
    this.code = code;
  }

  public final void setMessage(String message)
  {
    this.message = message;
  }

  public final String getMessage()
  {
    return this.message;
  }

  public final void setRetryCount(int retryCount)
  {
    this.retryCount = retryCount;
  }

  /** 内容是否为JSON对象 */
  public final boolean isJson()
  {
    try
    {
      // The parsed object is thrown away, because only whether the constructor throws matters; a
      // JSON array or plain text gives false.
      new JSONObject(this.message);
      return true;
    }
    catch (JSONException e)
    {
      return false;
    }
  }

  public final boolean canRetry()
  {
    // For example, a count of 4 gives true and 5 gives false; the count starts at zero and only
    // setRetryCount changes it.
    return this.retryCount < 5;
  }
}
