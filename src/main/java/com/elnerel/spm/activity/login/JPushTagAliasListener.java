/*
 * Receives the JPush result of setting an alias and logs it under the login activity's TAG. On
 * code 6002 it logs an error and asks JPush to set the same alias again, passing itself as the
 * callback, so it keeps retrying until some other code arrives.
 */
package com.elnerel.spm.activity.login;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

final class JPushTagAliasListener implements TagAliasCallback {
    final LoginActivity activity;

    JPushTagAliasListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public final void gotResult(int code, String alias, Set set) {
        switch (code) {
            case 0: {
                String log = (new StringBuilder()).append("Set tag and alias success, alias = ").append(alias).append("; tags = ").append(set).toString();
                Log.i(activity.TAG, log);
                return;
            }
            // Code 6002 is the only case that retries, and JPush calls back into this same object;
            // no counter bounds the number of retries.
            case 6002: {
                String log = (new StringBuilder()).append("SetAlain with errorCode = ").append(code).append(" alias = ").append(alias).append("; tags = ").append(set).toString();
                Log.e(activity.TAG, log);
                JPushInterface.setAlias(activity.getApplicationContext(), alias, this);
                return;
            }
            // Any other non-zero code is only logged, and the alias is not set again.
            default: {
                String log = (new StringBuilder()).append("Failed with errorCode = ").append(code).append(" alias = ").append(alias).append("; tags = ").append(set).toString();
                Log.e(activity.TAG, log);
            }
            break;
        }
    }
}
