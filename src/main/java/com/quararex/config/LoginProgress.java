package com.quararex.config;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;

public final class LoginProgress {
    
    public static int flowState = 0;

    public static String lastErrorText = null;

    public static Handler uiHandler = new Handler(Looper.getMainLooper());

    public static Date loginEndTime = null;
    
    public static Date flowStartTime = new Date();
    
    static ProgressDialog progressDialog;

    private static boolean canceledFlag = false;

    private static int lastState = 0;
    
    public static void dismissDialog() {
        uiHandler.post(new ProgressDismissTask());
    }

    public static void showDialog(Context context, String message) {
        uiHandler.post(new ProgressShowTask(context, message));
    }
    
    public static boolean isErrorCode(int code) {
        boolean isErrorCode = false;
        int[] codes = SdkConfig.errorCodes;
        for (int ret : codes) {
            if (code == ret) {
                isErrorCode = true;
                break;
            }
        }

        return isErrorCode;
    }
    
    public static boolean hasLoginInfo(Context context) {
        return ConfigStore.getLoginInfo(context) != null;
    }
    
    public static int getLoginErrorCode(Context context) {
        if (ConfigStore.isAutoLoginCleared(context)) {
            return -10801025;
        } else {
            return -10801005;
        }
    }
    
    public static void resetStartTime() {
        flowStartTime = new Date();
    }
    
    public static void updateState(int state) {
        switch (lastState) {
            case 0: {
                lastState = state;
                break;
            }
            case 10: {
                if (state == 100)
                    lastState = state;
                break;
            }
            default:
                break;
        }
    }
    
    public static boolean isCanceled() {
        return canceledFlag;
    }

    public static void cancel() {
        canceledFlag = true;
    }

    /** 初始化任务是否已完成 */
    public static boolean isReady() {
        return lastState == 100;
    }

    /** 初始化已完成并且网络可用 */
    public static boolean isReady(Context context) {
        return isReady() && NetworkState.isAvailable(context);
    }

    /** 回到未初始化状态 */
    public static void reset() {
        lastState = 0;
    }

    /** 开始一次登录流程 */
    public static void begin() {
        canceledFlag = false;
        resetStartTime();
    }
}
