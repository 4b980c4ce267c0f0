package com.velvador.ui.tab.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;

import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.UserBasicInfo;
import com.velvador.bean.v1.WifiWfsbRequest;
import com.velvador.bean.v1.WifiWfsbResponse;
import com.velvador.testutil.AppTestBase;
import com.velvador.ui.AroundActivity;
import com.velvador.ui.WifiPasswdDialog;
import com.velvador.ui.dialog.LoadingDialogUtil;
import com.velvador.ui.tab.HomeTabActivity;
import com.velvador.ui.tab.fragment.TabFragmentConnection.WifiEntry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

/** The Wi-Fi tab; what follows the row click's date check is started behind it. */
@RunWith(RobolectricTestRunner.class)
public class TabFragmentConnectionTest extends AppTestBase {

	private HomeTabActivity home;
	private TabFragmentConnection wifi;
	private WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.WIFI_SERVICE);
	/**
	 * Shadows the same WifiManager the fragment reads, so scan results and connection info set
	 * here are what it sees.
	 */
	private ShadowWifiManager shadowWifi = shadowOf(wifiManager);

	private static ScanResult scan(String ssid, String bssid, String capabilities) {
		ScanResult r = new ScanResult();
		r.SSID = ssid;
		r.BSSID = bssid;
		r.capabilities = capabilities;
		return r;
	}

	private void connectedTo(String ssid) {
		shadowWifi.setConnectionInfo(new WifiInfo.Builder().setSsid(ssid.getBytes()).setNetworkId(1).build());
	}

	/**
	 * Scan results are set before the activity is built, so the first list comes from them.
	 */
	private void open(ScanResult... results) throws Exception {
		shadowWifi.setScanResults(Arrays.asList(results));
		home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		idle(0);
		wifi = (TabFragmentConnection) home.getSupportFragmentManager().findFragmentById(R.id.content_layout);
	}

	private List<String> rows() {
		List<String> rows = new ArrayList<String>();
		for (WifiEntry e : wifi.wifiList)
			rows.add(e.ssid + ":" + e.cipherType + ":" + home.getResources().getResourceEntryName(e.authenicationResId));
		return rows;
	}

	/** onItemClick's steps after its date check: recognition on the server, then the connect. */
	private void clickBehindTheCheck(WifiEntry entry) throws Exception {
		WifiWfsbRequest request = new WifiWfsbRequest();
		request.setWifi(entry.ssid);
		request.setWfmac(entry.bssid);
		WifiWfsbResponse response = this.<WifiWfsbResponse>call(h -> api.recognizeWifi(request, h)).value;
		entry.shareFlag = response.getScbz();
		entry.wifiData = response;
		if (response.getScbz() == 1)
			entry.password = response.getWifipwd();
		// connectWifi is private and reached by reflection, so renaming it or changing its
		// parameter breaks these tests.
		Method connect = TabFragmentConnection.class.getDeclaredMethod("connectWifi", WifiEntry.class);
		connect.setAccessible(true);
		connect.invoke(wifi, entry);
		idle(0);
	}

	private WifiConfiguration saved(String ssid) {
		for (WifiConfiguration c : wifiManager.getConfiguredNetworks())
			if (c.SSID.equals("\"" + ssid + "\""))
				return c;
		return null;
	}

	@Test
	public void scanListsOneRowPerSsidWithItsIconAndPullRescans() throws Exception {
		user("13900000011");
		AppContext.getInstance().setInitialized(true);
		connectedTo("Home");
		// The empty SSID and "home" beside "Home" give no row. WPA2 and WPA both map to
		// WIFICIPHER_WPA.
		open(scan("Home", "m1", "[WPA2-PSK-CCMP][ESS]"), scan("home", "m2", "[WPA-PSK]"), scan("", "m3", "[ESS]"),
				scan("Cafe", "m4", "[ESS]"), scan("Office", "m5", "[WEP][ESS]"));
		assertEquals(Arrays.asList("Home:WIFICIPHER_WPA:ic_wifi_connected", "Cafe:WIFICIPHER_NOPASS:ic_wifi_can_connect",
				"Office:WIFICIPHER_WEP:ic_wifi_no_password"), rows());

		shadowWifi.setScanResults(Arrays.asList(scan("Cafe", "m4", "[ESS]")));
		wifi.onRefresh(); // pull to refresh
		idle(0);
		assertEquals(Arrays.asList("Cafe:WIFICIPHER_NOPASS:ic_wifi_can_connect"), rows());

		home.findViewById(R.id.textview_view_circum).performClick();
		next(home, AroundActivity.class);
	}

	@Test
	public void sharedHotspotConnectsWithTheSharedPasswordAndReportsOnceALocationExists() throws Exception {
		String sharer = user("13900000012");
		report("CafeNet", "aa:bb:cc:00:00:01", "latte123");
		user("13900000013");
		open(scan("CafeNet", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP]"), scan("Own", "aa:bb:cc:00:00:02", "[WPA2-PSK-CCMP]"));

		ListView list = (ListView) home.findViewById(R.id.refresh_listview);
		// Nothing happens past the date check: no loading dialog and no saved network.
		list.performItemClick(null, 1, 0); // the row click stays behind its date check
		assertNull(LoadingDialogUtil.dialog);
		assertNull(saved("CafeNet"));

		// "Own" is unknown to the server, so the password dialog opens, and confirming shares that
		// password.
		clickBehindTheCheck(wifi.wifiList.get(1)); // first shares its own network through the dialog
		WifiPasswdDialog share = (WifiPasswdDialog) ShadowDialog.getLatestDialog();
		((EditText) share.findViewById(R.id.connect_passwd_edit)).setText("own12345");
		share.findViewById(R.id.connect_confirm_btn).performClick();
		// Clears earlier toasts so the null check below sees only those from the CafeNet connect.
		ShadowToast.reset();
		clickBehindTheCheck(wifi.wifiList.get(0));
		assertEquals("\"latte123\"", saved("CafeNet").preSharedKey);
		connectedTo("CafeNet");
		wifi.onWifiConnected();
		assertTrue(AppContext.getInstance().isInitialized());
		// At 4 s the 3 s retry has passed without a location. Once a location is set, two more 3 s
		// steps reach the next report.
		idle(4000); // report due, no location yet: retried every 3 s
		assertNull(ShadowToast.getTextOfLatestToast());
		location("39.91", "116.40");
		idle(3000);
		idle(3000);
		assertEquals("连接WiFi成功!", ShadowToast.getTextOfLatestToast());
		// One more second, then the sharer's page opens.
		idle(1000);
		assertEquals(sharer, ((UserBasicInfo) next(home).getSerializableExtra("data"))
				.getUser_id());
	}

	@Test
	public void openAndProtectedNetworksConnectAndAWrongPasswordAsksAgain() throws Exception {
		user("13900000014");
		open(scan("Cafe", "m4", "[ESS]"), scan("Office", "m5", "[WPA2-PSK-CCMP]"));
		clickBehindTheCheck(wifi.wifiList.get(0));
		WifiConfiguration open = saved("Cafe");
		// An open network is saved with key management NONE and no pre-shared key.
		assertTrue(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE) && open.preSharedKey == null);

		clickBehindTheCheck(wifi.wifiList.get(1)); // unknown to the server: no password
		WifiPasswdDialog dialog = (WifiPasswdDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.connect_confirm_btn).performClick();
		// An empty password is refused and the dialog stays open.
		assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.connect_passwd_edit)).setText("secret1");
		dialog.findViewById(R.id.connect_confirm_btn).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowToast.showedToast("secret1")); // the password is not shown
		assertEquals("\"secret1\"", saved("Office").preSharedKey);

		wifi.onWrongPassword();
		assertEquals("密码错误!", ShadowToast.getTextOfLatestToast());
		// A wrong password opens a fresh password dialog rather than reusing the old one.
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog() instanceof WifiPasswdDialog);

		connectedTo("Cafe"); // the phone went back to another network
		wifi.onWifiConnected();
		// Connecting to a different SSID than the one asked for counts as a wrong password and
		// leaves the app uninitialized.
		assertEquals("Wifi密码错误, 请输入密码", ShadowToast.getTextOfLatestToast());
		assertFalse(AppContext.getInstance().isInitialized());

		location("39.91", "116.40");
		connectedTo("Office"); // the password was right after all
		wifi.onWifiConnected();
		// 7 s covers the report's retry wait now that a location exists.
		idle(7000);
		assertEquals("连接WiFi成功!", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		connectedTo("Cafe"); // later the phone joins another network itself: no dialog, no report
		wifi.onWifiConnected();
		wifi.onWrongPassword(); // nor when a saved one fails
		idle(4000);
		assertNull(ShadowToast.getTextOfLatestToast());
		clickBehindTheCheck(wifi.wifiList.get(0)); // Cafe again, and the tab goes before its report
		wifi.onWifiConnected();
		// Removing the tab before its report is due means no success toast follows.
		home.getSupportFragmentManager().beginTransaction().remove(wifi).commit();
		idle(4000);
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
