/*
 * Captures a report category, action and JSON payload so that AutoTestSender.sendReport can run
 * later from any thread; async is false for every instance.
 */
package com.quararex.config;

import org.json.JSONObject;

final class DeferredReport
  implements Runnable
{
  final String category;
  final String action;
  final boolean async;
  final JSONObject payload;

  DeferredReport(String category, String action, JSONObject payload)
  {
    this.category = category;
    this.action = action;
    this.async = false;
    this.payload = payload;
  }

  @Override
  public final void run()
  {
    AutoTestSender.sendReport(this.category, this.action, this.async, this.payload);
  }
}
