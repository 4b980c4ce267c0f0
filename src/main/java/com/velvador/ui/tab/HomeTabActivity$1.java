package com.velvador.ui.tab;

import android.view.View;

import com.zalvilor.base.generic.Holder;
import com.velvador.bean.v1.UserMessageCountResponse;

class HomeTabActivity$1 extends Holder<UserMessageCountResponse> {

    HomeTabActivity activity;

    @Override
    public void setValue(UserMessageCountResponse response) {
        if(response.getXxts() > 0)
            activity.newMsgImage.setVisibility(View.VISIBLE);
        else
            activity.newMsgImage.setVisibility(View.GONE);
    }

    @Override
    public void setValue(String msg) {
        activity.newMsgImage.setVisibility(View.GONE);
    }
}
