/*
 * Runs an IM login and a profile update through the messaging SDK and reports results through two
 * callback interfaces. A caller first registers a ConnectionListener, which installs a broadcast
 * receiver, and then calls login. The SDK connect broadcast reaches onConnectReceived, which on
 * success saves the user and contacts, notifies the listener and starts the IM session.
 * setPersonInfo sends a nickname and sex to the SDK and reports back later through the
 * ConnectionStateListener set by setInfoCallback. The stored context is used both to register and
 * to unregister the receiver, and release does the unregistering.
 */
package com.velvador.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.yuntongxun.ecdemo.common.ChatManager;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.IMCredentials;
import com.yuntongxun.ecdemo.common.utils.PreferenceUtils;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecdemo.core.IMSession;
import com.yuntongxun.ecdemo.storage.ContactStore;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecdemo.ui.chatting.ChattingHelper;
import com.yuntongxun.ecdemo.ui.contact.ContactLogic;
import com.yuntongxun.ecdemo.ui.contact.ECContacts;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.PersonInfo;

import java.io.InvalidClassException;

public class ConnectionManager {

	private ClientUser clientUser;
	private ConnectionStateListener infoCallback;
	private ConnectionListener loginListener;

	private Context context;
	private ConnectReceiver connectReceiver;

	/**
	 * The sex argument is taken modulo the array length to index this array, so 0 maps to MALE, 1
	 * to FEMALE and 3 to FEMALE.
	 */
	private static PersonInfo.Sex[] SEX_VALUES = { PersonInfo.Sex.MALE,
			PersonInfo.Sex.FEMALE };

	private String sdkAppKey;
	private String sdkAppToken;

	public interface ConnectionListener {
		void onSuccess();

		void onError(String error);
	}

	public interface ConnectionStateListener {
		void onResult(boolean success, String msg);
	}

	public ConnectionManager(Context context) {
		this.context = context;
		loadSdkCredentials();
	}

	private void loadSdkCredentials() {
		this.sdkAppKey = IMCredentials.getAppKey();
		this.sdkAppToken = IMCredentials.getAppToken();
	}

	/**
	 * This runs before the login listener hears of success, so the listener finds the user and
	 * contacts already saved. The caller turns the declared exception into an onError call.
	 */
	private void onLoginSuccess() throws InvalidClassException {
		ChatManager.setClientUser(clientUser);
		PreferenceUtils.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO,
				clientUser.toString(), true);
		ContactStore.saveContacts(ContactLogic
				.fillMissingNicknames(ContactLogic.getLocalContacts()));
	}

	/**
	 * Only the login listener and the receiver are dropped; the info callback has its own
	 * clearInfoCallback.
	 */
	public void release() {
		this.loginListener = null;
		if (this.connectReceiver != null) {
			this.context.unregisterReceiver(this.connectReceiver);
			this.connectReceiver = null;
		}
	}

	protected final void registerReceiver(BroadcastReceiver receiver,
			String[] actions) {
		if (actions == null) {
			return;
		}
		// The kick-off action is always added alongside the given actions, though
		// onConnectReceived takes no action on it.
		IntentFilter intentfilter = new IntentFilter();
		intentfilter
				.addAction("com.yuntongxun.Intent_ACTION_KICK_OFF");
		for (String action : actions) {
			intentfilter.addAction(action);
		}
		this.context.registerReceiver(receiver, intentfilter);
	}

	protected void onConnectReceived(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		// -1 is the value read when the extra is absent. The failure branch below runs only when
		// hasExtra is true, so -1 there means the SDK sent -1 itself.
		int error = intent.getIntExtra("error", -1);
		if ("com.yuntongxun.Intent_ACTION_KICK_OFF".equals(intent.getAction())) {
		} else if ("com.yuntongxun.Intent_Action_SDK_CONNECT".equals(intent
				.getAction())) {
			// Both the helper's connect state and error code 200 must agree before the login
			// counts as successful.
			if ((SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS)
					&& (error == 200)) {
				try {
					onLoginSuccess();
					if (this.loginListener != null) {
						this.loginListener.onSuccess();
					}
					// The session starts only after saving and the listener call succeed. If
					// saving throws, the session does not start.
					IMSession.getInstance().start();
				} catch (InvalidClassException e) {
					if (this.loginListener != null) {
						this.loginListener.onError("未知异常");
					}
					e.printStackTrace();
				}
			} else if (intent.hasExtra("error")) {
				String message = "登陆失败, 请稍后重试[" + error + "]";
				// Code 100 returns with no callback, so the listener hears nothing for it.
				if (100 == error) {
					return;
				}
				if (error == -1) {
					message = "请检查登陆参数是否正确[" + error + "]";
				}
				if (this.loginListener != null) {
					this.loginListener.onError(message);
				}
			}
		}
	}

	private class ConnectReceiver extends BroadcastReceiver {
		private ConnectReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if ((intent == null) || (intent.getAction() == null)) {
				return;
			}
			onConnectReceived(context, intent);
		}
	}

	/**
	 * Each call registers a new receiver in place of the one an earlier call registered.
	 */
	public void registerLoginListener(ConnectionListener loginListener) {
		release();
		this.loginListener = loginListener;
		// 注册登录广播
		connectReceiver = new ConnectReceiver();
		registerReceiver(connectReceiver, new String[] { "com.yuntongxun.Intent_Action_SDK_CONNECT" });
	}

	public void setInfoCallback(ConnectionStateListener callback) {
		this.infoCallback = callback;
	}

	/**
	 * Returns true as soon as the SDK login starts. The outcome arrives later through the connect
	 * broadcast, so registerLoginListener must be called first for a caller to hear it.
	 */
	public boolean login(String phoneNumber) {
		if (StringUtils.isEmpty(phoneNumber)) {
			return false;
		}
		this.clientUser = new ClientUser(phoneNumber);
		this.clientUser.setAppKey(this.sdkAppKey);
		this.clientUser.setAppToken(this.sdkAppToken);
		this.clientUser.setLoginAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
		this.clientUser.setAccount(phoneNumber);
		ChatManager.setClientUser(this.clientUser);

		SDKCoreHelper.login(context, ECInitParams.LoginMode.FORCE_LOGIN);
		return true;
	}

	public boolean setPersonInfo(final String nickname, int sexInteger) {
		if (StringUtils.isEmpty(nickname)) {
			return false;
		}
		int sex = sexInteger % SEX_VALUES.length;
		final PersonInfo.Sex persionSex = SEX_VALUES[sex];

		PersonInfo personInfo = new PersonInfo();
		personInfo.setBirth("2016-01-28");
		personInfo.setNickName(nickname);
		personInfo.setSex(persionSex);
		personInfo.setSign("Hi");

		ECDevice.setPersonInfo(personInfo,
				new ECDevice.OnSetPersonInfoListener() {
					@Override
					public void onSetPersonInfoComplete(ECError error,
							int verSion) {
						// The version is recorded before the error check, so it is updated even
						// when the SDK reports failure.
						ChattingHelper.getInstance().personInfoVersion = verSion;

						if (200 != error.errorCode) {
							if (ConnectionManager.this.infoCallback != null) {
								ConnectionManager.this.infoCallback
										.onResult(false, "设置IM信息失败");
							}
							Log.d("dtag", error.toString());
							return;
						}
						try {
							// Success is reported only when a client user exists and saving it
							// does not throw. Every other path falls through to the failure report
							// below.
							ClientUser user = ChatManager.getClientUser();
							if (user != null) {
								user.setNickName(nickname);
								// The sex is stored as the enum's ordinal plus one, which differs
								// from the numbering of the sexInteger argument.
								user.setSex(persionSex.ordinal() + 1);
								user.setBirth(1453993958540L);
								user.setVersion(verSion);

								user.setSignature("Hi");
								ChatManager.setClientUser(user);

								ECContacts contact = new ECContacts();
								contact.copyFrom(user);
								PreferenceUtils.savePreference(
										ECPreferenceSettings.SETTINGS_REGIST_AUTO,
										user.toString(), true);

								ContactStore.saveContact(contact, user.getSex());
								if (infoCallback != null) {
									infoCallback.onResult(true, "成功");
								}
								return;
							}
						} catch (InvalidClassException ex) {
							ex.printStackTrace();
						}
						// no saved user or saving failed
						if (infoCallback != null)
							infoCallback.onResult(false, "设置IM信息失败");
						Log.d("dtag", error.toString());
					}

				});
		// true only means the request was sent; the real outcome comes through infoCallback.
		return true;
	}

	public void clearInfoCallback() {
		this.infoCallback = null;
	}

}
