package com.elnerel.spm.adapter;

import android.os.Bundle;
import android.view.View;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.common.CardInfo;
import com.elnerel.spm.network.HandlerRequest;

//解绑示例付卡单击响应器
final class CardUnbindClickListener implements View.OnClickListener {

    final CardListAdapter adapter;
    final CardInfo card;

    CardUnbindClickListener(CardListAdapter adapter, CardInfo card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        BaseSpmActivity activity = (BaseSpmActivity) adapter.context;
        activity.showProgressBar();
        Bundle bundle = activity.getParamsBundle();
        bundle.putString("userId", adapter.userId);
        bundle.putString("pt", adapter.pt);
        bundle.putString("userName", adapter.userName);
        bundle.putString("cardnum", card.getCardNum());
        new HandlerRequest().execute(activity.getHost() + ApiPaths.unbindSdpCard, 0, bundle,
                activity.getHeader(), new CardUnbindHandler(adapter, card));
    }
}
