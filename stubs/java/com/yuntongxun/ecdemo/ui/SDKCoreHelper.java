// Stand-in for the Yuntongxun IM demo library: the SDK core helper: logs the current user
// (ChatManager.getClientUser()) in through ECDevice, reports the connect state, logs out.
package com.yuntongxun.ecdemo.ui;

import android.content.Context;

import com.yuntongxun.ecdemo.common.ChatManager;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

public class SDKCoreHelper {
    public static ECDevice.ECConnectState getConnectState() {
        return ECDevice.getECConnectState();
    }

    public static void login(Context context, ECInitParams.LoginMode mode) {
        ClientUser user = ChatManager.getClientUser();
        if (user == null) {
            ECDevice.login(context, null, null, null);
        } else {
            ECDevice.login(context, user.getUserId(), user.getAppKey(), user.getAppToken());
        }
    }

    /** Logs out; notify is kept for the callers' signature (no notice is shown). */
    public static void logout(boolean notify) {
        ECDevice.logout();
    }
}
