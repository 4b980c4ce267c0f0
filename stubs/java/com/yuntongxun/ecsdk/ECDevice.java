// Stand-in for the Yuntongxun IM SDK: the IM cloud can't be had, so the device "connects" locally.
// login() checks the parameters and, on the main thread, sets the connect state and sends the
// "com.yuntongxun.Intent_Action_SDK_CONNECT" broadcast with an "error" extra: 200 when the user id,
// app key and token are all given, else -1. setPersonInfo() keeps the profile and answers on the
// main thread: 200 with the next version when connected, NOT_CONNECTED otherwise.
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ECDevice {
    public static final String ACTION_SDK_CONNECT = "com.yuntongxun.Intent_Action_SDK_CONNECT";

    public enum ECConnectState {
        CONNECTING,
        CONNECT_FAILED,
        CONNECT_SUCCESS
    }

    public interface OnSetPersonInfoListener {
        void onSetPersonInfoComplete(ECError error, int version);
    }

    private static ECConnectState connectState = ECConnectState.CONNECT_FAILED;
    private static PersonInfo personInfo;
    private static int personInfoVersion;

    public static ECConnectState getECConnectState() {
        return connectState;
    }

    public static PersonInfo getPersonInfo() {
        return personInfo;
    }

    public static void login(Context context, String userId, String appKey, String appToken) {
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        final boolean valid = !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(appKey)
                && !TextUtils.isEmpty(appToken);
        connectState = ECConnectState.CONNECTING;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connectState = valid ? ECConnectState.CONNECT_SUCCESS : ECConnectState.CONNECT_FAILED;
                Intent intent = new Intent(ACTION_SDK_CONNECT);
                intent.putExtra("error", valid ? ECError.SUCCESS : -1);
                appContext.sendBroadcast(intent);
            }
        });
    }

    public static void logout() {
        connectState = ECConnectState.CONNECT_FAILED;
    }

    public static void unInitial() {
        connectState = ECConnectState.CONNECT_FAILED;
        personInfo = null;
    }

    public static void setPersonInfo(final PersonInfo info, final OnSetPersonInfoListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ECError error;
                if (connectState == ECConnectState.CONNECT_SUCCESS) {
                    personInfo = info;
                    personInfoVersion++;
                    error = new ECError(ECError.SUCCESS, "");
                } else {
                    error = new ECError(ECError.NOT_CONNECTED, "not connected");
                }
                if (listener != null) {
                    listener.onSetPersonInfoComplete(error, personInfoVersion);
                }
            }
        });
    }
}
