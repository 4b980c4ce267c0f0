package com.velvador.util.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.velvador.util.wifi.WifiAdmin.WifiCipherType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiAdminTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	private final List<String> events = new ArrayList<String>();

	private final WifiAdmin.WifiStateListener listener = new WifiAdmin.WifiStateListener() {
		public void onWifiStateChanged(int state) { events.add("state " + state); }
		public void onWifiConnected() { events.add("connected"); }
		public void onWifiDisconnected() { events.add("disconnected"); }
		public void onWrongPassword() { events.add("wrong password"); }
		// Reads only the first result, so a scan callback with an empty list would throw here.
		public void onScanResults(List<ScanResult> scanResults) { events.add("scan " + scanResults.get(0).SSID); }
	};

	@Test
	public void cipherTypeFromCapabilities() {
		assertEquals(WifiCipherType.WIFICIPHER_WPA, WifiAdmin.getCipherType("[WPA2-PSK-CCMP][ESS]"));
		assertEquals(WifiCipherType.WIFICIPHER_WPA, WifiAdmin.getCipherType("[WPA-PSK-TKIP][WPA2-PSK-CCMP][ESS]"));
		assertEquals(WifiCipherType.WIFICIPHER_WEP, WifiAdmin.getCipherType("[WEP][ESS]"));
		assertEquals(WifiCipherType.WIFICIPHER_NOPASS, WifiAdmin.getCipherType("[ESS]"));
		assertEquals(WifiCipherType.WIFICIPHER_NOPASS, WifiAdmin.getCipherType(null));
	}

	@Test
	public void scanResultsAndAuthErrorReachListenerOnlyWhileRegistered() {
		ScanResult result = new ScanResult();
		result.SSID = "cafe";
		// Results are set before the scan so that the broadcast the scan triggers carries "cafe".
		shadowOf(wifiManager).setScanResults(Arrays.asList(result));
		WifiAdmin admin = new WifiAdmin(context);
		admin.register(listener);

		// The shadow answers a scan with the scan-results broadcast.
		admin.startScan();
		// Delivers the scan broadcast before the next two are sent, so "scan cafe" comes first in
		// the events.
		shadowOf(Looper.getMainLooper()).idle();
		context.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
		context.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
		shadowOf(Looper.getMainLooper()).idle();
		// The expected order is the order the broadcasts were sent in. The state event carries the
		// raw WIFI_STATE_ENABLED value.
		assertEquals(Arrays.asList("scan cafe", "wrong password", "state " + WifiManager.WIFI_STATE_ENABLED), events);

		admin.unregister();
		// After unregister, even a scan-results broadcast must add nothing, so the count stays at
		// the 3 above.
		context.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, events.size());
	}

	@Test
	public void connectSavesNetworkWithCipherAndEnablesIt() {
		WifiAdmin admin = new WifiAdmin(context);
		assertTrue(admin.connect("home", "secret12", WifiCipherType.WIFICIPHER_WPA));
		// A second connect to the same SSID replaces the saved network.
		assertTrue(admin.connect("home", "secret34", WifiCipherType.WIFICIPHER_WPA));

		List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
		assertEquals(1, saved.size());
		// SSID and key are stored inside double quotes, the form WifiConfiguration takes for
		// plain-text values.
		assertEquals("\"home\"", saved.get(0).SSID);
		assertEquals("\"secret34\"", saved.get(0).preSharedKey);
		assertTrue(saved.get(0).allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
		// The second connect must still enable the one remaining network. The pair's first element
		// is its network id.
		assertEquals(saved.get(0).networkId, (int) shadowOf(wifiManager).getLastEnabledNetwork().first);

		// The return value is not asserted here. Only the key management of an open network is
		// checked.
		admin.connect("open", "", WifiCipherType.WIFICIPHER_NOPASS);
		WifiConfiguration open = shadowOf(wifiManager).getWifiConfiguration(shadowOf(wifiManager).getLastEnabledNetwork().first);
		assertTrue(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
	}
}
