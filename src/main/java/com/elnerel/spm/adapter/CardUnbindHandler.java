package com.elnerel.spm.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.common.CardInfo;

import org.json.JSONObject;

//解绑示例付卡的结果：成功则移除该卡并通知卡片管理界面，失败则提示原因
final class CardUnbindHandler extends Handler {

    final CardListAdapter adapter;
    final CardInfo card;

    CardUnbindHandler(CardListAdapter adapter, CardInfo card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public final void handleMessage(Message msg) {
        BaseSpmActivity activity = (BaseSpmActivity) adapter.context;
        activity.hideProgressBar();
        String message = "请求失败,请稍后重试!";
        if (msg.what == 0) {
            try {
                JSONObject json = new JSONObject(msg.getData().getString("NETWORK_RESULT"));
                if ("OK".equals(json.getString("status"))) {
                    adapter.cards.remove(card);
                    adapter.notifyDataSetChanged();
                    Message done = adapter.handler.obtainMessage();
                    Bundle data = new Bundle();
                    data.putString("result", "ok");
                    done.setData(data);
                    adapter.handler.sendMessage(done);
                    return;
                }
                message = json.getJSONObject("result").getString("resultMessage");
            } catch (Exception e) {
                message = e.getMessage();
            }
        }
        activity.showAlertDialog(message);
    }
}
