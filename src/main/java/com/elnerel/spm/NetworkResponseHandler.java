package com.elnerel.spm;

import android.os.Handler;
import android.os.Message;

/**
 * 默认的网络请求结果处理：0 成功, 1 网络异常, 2 请求失败, 3 服务超时, 4 授权失败
 */
final class NetworkResponseHandler extends Handler {

    final BaseSpmActivity activity;

    NetworkResponseHandler(BaseSpmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.processResponse(msg.getData().getInt("NETWORK_FLAG"),
                    msg.getData().getString("NETWORK_RESULT"));
            break;
        case 1:
            activity.networkUnavailable();
            break;
        case 3:
            activity.networkTimeout();
            break;
        case 4:
            activity.loginTokenIdTimeOut();
            break;
        default:
            activity.hideProgressBar();
            activity.showAlertDialog("请求失败,请稍后重试!");
            break;
        }
    }
}
