/*
 * Reads device facts and swallows every exception; the Android ID is cached in a static field, and
 * the SD card check compares the external storage state with "mounted".
 */
package com.quararex.config;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

public final class DeviceUtil
{
  private static String androidId;

  public static final String getAndroidId(Context context)
  {
    String id = "";
    try
    {
      // A blank cached value, including an empty one returned by the system, causes a fresh lookup
      // on each call; a null lookup yields "".
      if (!StringUtils.isBlank(androidId))
      {
        id = androidId;
      }
      else
      {
        androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        id = androidId == null ? "" : androidId;
      }
    }
    catch (Exception e)
    {
    }
    return id;
  }

  public static final boolean isSdCardMounted()
  {
    try
    {
      boolean mounted = "mounted".equals(Environment.getExternalStorageState());
      return mounted;
    }
    catch (Exception e)
    {
    }
    return false;
  }
}
