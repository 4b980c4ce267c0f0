package com.velvador.util.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.List;

/**
 * Wi-Fi scanning and connecting over WifiManager. While registered, Wi-Fi state, scan results,
 * connect/disconnect and wrong-password (supplicant authentication error) broadcasts go to the
 * WifiStateListener.
 */
public class WifiAdmin {

	public enum WifiCipherType {
		WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS
	}

	public interface WifiStateListener {
		/** state: one of WifiManager.WIFI_STATE_*. */
		void onWifiStateChanged(int state);

		void onWifiConnected();

		void onWifiDisconnected();

		void onWrongPassword();

		void onScanResults(List<ScanResult> scanResults);
	}

	private Context context;
	private WifiManager wifiManager;
	private WifiStateListener listener;
	private BroadcastReceiver receiver;

	public WifiAdmin(Context context) {
		this.context = context;
		// Taken from the application context, so the service keeps no reference to an activity.
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/** "WPA"/"WPA2" capabilities are WPA, "WEP" is WEP, anything else is open. */
	public static WifiCipherType getCipherType(String capabilities) {
		if (capabilities == null)
			return WifiCipherType.WIFICIPHER_NOPASS;
		// WPA is checked first, so "[WPA2-PSK-CCMP][WEP]" counts as WPA.
		if (capabilities.contains("WPA"))
			return WifiCipherType.WIFICIPHER_WPA;
		if (capabilities.contains("WEP"))
			return WifiCipherType.WIFICIPHER_WEP;
		return WifiCipherType.WIFICIPHER_NOPASS;
	}

	public boolean isWifiEnabled() {
		return wifiManager.isWifiEnabled();
	}

	/** Results arrive later through onScanResults. */
	public void startScan() {
		wifiManager.startScan();
	}

	public WifiInfo getConnectionInfo() {
		return wifiManager.getConnectionInfo();
	}

	/** The connected SSID without quotes, or "" when not connected. */
	public String getCurrentSsid() {
		WifiInfo info = wifiManager.getConnectionInfo();
		// Network id -1 means no network is connected; the SSID then names none.
		if (info == null || info.getSSID() == null || info.getNetworkId() == -1)
			return "";
		// The platform reports a named SSID in double quotes: "Home" with its quotes becomes Home.
		return info.getSSID().replace("\"", "");
	}

	/**
	 * Saves the network (replacing an earlier one with the same SSID) and switches to it. The
	 * outcome arrives later as onWifiConnected or onWrongPassword.
	 */
	public boolean connect(String ssid, String password, WifiCipherType type) {
		if (!wifiManager.isWifiEnabled())
			wifiManager.setWifiEnabled(true);
		WifiConfiguration config = createConfig(ssid, password, type);
		List<WifiConfiguration> configured = wifiManager.getConfiguredNetworks();
		if (configured != null) {
			for (WifiConfiguration c : configured) {
				// Both sides are in the quoted form that createConfig writes.
				if (config.SSID.equals(c.SSID))
					wifiManager.removeNetwork(c.networkId);
			}
		}
		int netId = wifiManager.addNetwork(config);
		// False when the platform refused to add or enable the network; true only means the switch
		// began.
		return netId != -1 && wifiManager.enableNetwork(netId, true);
	}

	private WifiConfiguration createConfig(String ssid, String password, WifiCipherType type) {
		WifiConfiguration config = new WifiConfiguration();
		// WifiConfiguration reads the SSID and keys in double quotes as text; unquoted they are
		// read as hex.
		config.SSID = "\"" + ssid + "\"";
		switch (type) {
		case WIFICIPHER_WEP:
			config.wepKeys[0] = "\"" + password + "\"";
			config.wepTxKeyIndex = 0;
			// WEP uses no key management; both open and shared-key authentication are allowed.
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			break;
		case WIFICIPHER_WPA:
			config.preSharedKey = "\"" + password + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			break;
		default:
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			break;
		}
		return config;
	}

	public void register(WifiStateListener listener) {
		// Drops an earlier receiver, so calling register twice does not deliver each broadcast
		// twice.
		unregister();
		this.listener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		receiver = new WifiReceiver();
		// The registerReceiver overload with flags exists from Android 8 (API 26); older versions
		// take none.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		else
			context.registerReceiver(receiver, filter);
	}

	public void unregister() {
		if (receiver != null) {
			// receiver is non-null only while registered, so this never unregisters twice, which
			// would throw IllegalArgumentException.
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/** Unregisters and forgets the listener; the admin is not used afterwards. */
	public void release() {
		unregister();
		listener = null;
	}

	private class WifiReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts already queued when release ran are dropped here.
			if (listener == null)
				return;
			String action = intent.getAction();
			if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
				listener.onWifiStateChanged(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
			} else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
				// The broadcast carries no list; the latest results are read from WifiManager.
				listener.onScanResults(wifiManager.getScanResults());
			} else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
				NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (info == null)
					return;
				// Other states such as CONNECTING are not reported.
				if (info.getState() == NetworkInfo.State.CONNECTED)
					listener.onWifiConnected();
				else if (info.getState() == NetworkInfo.State.DISCONNECTED)
					listener.onWifiDisconnected();
			} else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
				// With the -1 default, supplicant changes without an error extra never count as a
				// wrong password.
				if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1) == WifiManager.ERROR_AUTHENTICATING)
					listener.onWrongPassword();
			}
		}
	}
}
