package com.velvador.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvador.util.LogoutUtil;
import com.velvador.util.StringUtils;

/**
 * Logs out the activity it was built with when the logoff action arrives; the action match ignores
 * case.
 */
public class LogoffReceiver extends BroadcastReceiver {
    private Activity activity;

    public LogoffReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (StringUtils.isEmpty(action))
            return;
        if (action.compareToIgnoreCase("com.actions.logoff") == 0) {
            // In an ordered broadcast this keeps the remaining receivers from getting it.
            this.abortBroadcast();
            LogoutUtil.logout(activity);         }
    }
}
