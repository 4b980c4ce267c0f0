package com.velvador.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.yuntongxun.ecdemo.common.ChatManager;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.PreferenceUtils;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ConnectionManager logs in to the IM stand-in and sets the person info. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
    private final List<String> events = new ArrayList<String>();
    private Context context;
    private ConnectionManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A fresh manager for each test. Login outcomes are recorded as "success" or the error
        // text, and info results as "success:msg".
        manager = new ConnectionManager(context);
        manager.registerLoginListener(new ConnectionManager.ConnectionListener() {
            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onError(String error) {
                events.add(error);
            }
        });
        manager.setInfoCallback(new ConnectionManager.ConnectionStateListener() {
            @Override
            public void onResult(boolean success, String msg) {
                events.add(success + ":" + msg);
            }
        });
    }

    @After
    public void tearDown() {
        // Tears down the IM device and client user so the next test starts unconnected.
        ECDevice.unInitial();
        ChatManager.setClientUser(null);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sendConnect(String action, Integer error) {
        Intent intent = new Intent(action);
        // The error extra is left out when null, to cover a broadcast without a code.
        if (error != null) {
            intent.putExtra("error", error);
        }
        context.sendBroadcast(intent);
        idle();
    }

    @Test
    public void loginThenPersonInfo() {
        // An empty id is refused at once and triggers no callback.
        assertFalse(manager.login(""));
        idle();
        assertTrue(events.isEmpty());

        assertTrue(manager.login("13800000001"));
        idle();
        assertEquals(Arrays.asList("success"), events);
        assertEquals(ECDevice.ECConnectState.CONNECT_SUCCESS, SDKCoreHelper.getConnectState());
        // The auto-login setting is stored and holds the id.
        assertTrue(PreferenceUtils.getSharedPreferences()
                .getString(ECPreferenceSettings.SETTINGS_REGIST_AUTO.getId(), "").contains("13800000001"));

        // An empty nickname is refused without a callback.
        assertFalse(manager.setPersonInfo("", 1));
        assertTrue(manager.setPersonInfo("Tom", 3));
        idle();
        assertEquals("true:成功", events.get(1));
        assertEquals("Tom", ChatManager.getClientUser().getNickName());
        assertEquals(2, ChatManager.getClientUser().getSex()); // 3 wraps to FEMALE, stored as ordinal + 1
        assertEquals("Tom", com.yuntongxun.ecdemo.storage.ContactStore.find("13800000001").getNickname());
        manager.release();
    }

    @Test
    public void connectBroadcastOutcomesUntilRelease() {
        sendConnect(ECDevice.ACTION_SDK_CONNECT, 100);
        sendConnect(ECDevice.ACTION_SDK_CONNECT, -1);
        sendConnect(ECDevice.ACTION_SDK_CONNECT, 520);
        sendConnect(ECDevice.ACTION_SDK_CONNECT, null);
        sendConnect("com.yuntongxun.Intent_ACTION_KICK_OFF", 520);
        // Codes 100 and a missing code give no event, and neither does the kick-off broadcast.
        // Codes -1 and 520 give distinct messages with the code in brackets.
        assertEquals(Arrays.asList("请检查登陆参数是否正确[-1]", "登陆失败, 请稍后重试[520]"), events);

        // not connected: the person info is refused
        assertTrue(manager.setPersonInfo("Tom", 0));
        idle();
        assertEquals("false:设置IM信息失败", events.get(2));

        manager.release();
        sendConnect(ECDevice.ACTION_SDK_CONNECT, -1);
        // After release, connect broadcasts no longer reach the listener, so the count stays at 3.
        assertEquals(3, events.size());
    }
}
