/*
 * Parses text to a long and returns the default for blank or unparsable input; for example, "12x"
 * with a default of 7 gives 7.
 */
package com.quararex.config;

public final class NumberUtils
{
  public static long parseLong(String text, long defaultValue)
  {
    if (!StringUtils.isBlank(text))
    {
      try
      {
        defaultValue = Long.parseLong(text);
      }
      catch (Exception e)
      {
      }
    }
    return defaultValue;
  }
}
