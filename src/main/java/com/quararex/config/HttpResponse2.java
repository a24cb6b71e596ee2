/*
 * Immutable pair of a numeric result code and response text, where only code 0 counts as success;
 * the one-argument constructor leaves the text as "".
 */
package com.quararex.config;

public final class HttpResponse2
{
  private int code = 0;
  private String response = "";

  public HttpResponse2(int code)
  {
    this.code = code;
  }

  public HttpResponse2(int code, String response)
  {
    this.code = code;
    this.response = response;
  }

  public final int getCode()
  {
    return this.code;
  }

  public final String getResponse()
  {
    return this.response;
  }

  public final boolean isSuccess()
  {
    return this.code == 0;
  }

  @Override
  public final String toString()
  {
    return "code[" + this.code + "]," + "resp[" + this.response + "]";
  }
}
