package com.velvador.ui;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.velvador.R;
import com.velvador.testutil.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The nearby Wi-Fi map over the Baidu stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AroundActivityTest extends AppTestBase {

	private AroundActivity around;

	private BaiduMap open() throws Exception {
		around = Robolectric.buildActivity(AroundActivity.class).setup().get();
		// Runs the first location fix and waits for the nearby-hotspot request it starts.
		idle(0);
		return ((MapView) around.findViewById(R.id.bmapView)).getMap();
	}

	@Test
	public void firstLocationCentresTheMapAndShowsNearbyHotspotsAsMarkers() throws Exception {
		user("13900000021");
		// The first user shares the hotspot at 39.9,116.4, which is 0.01 degrees of latitude from
		// the fix set below.
		report("CafeNet", "aa:bb:cc:00:00:01", "latte123");
		user("13900000022");
		// Set after both logins and before opening the map, so the first fix is 39.91,116.40.
		location("39.91", "116.40");
		BaiduMap map = open();
		assertEquals(39.91, map.getCenter().latitude, 1e-9);
		assertEquals(1, map.getMarkers().size());
		Marker marker = map.getMarkers().get(0);
		assertEquals(39.9, marker.getPosition().latitude, 1e-9);

		map.performMarkerClick(marker);
		assertEquals("CafeNet",
				((TextView) map.getInfoWindow().getView().findViewById(R.id.tv_wifi_ap_name)).getText().toString());
		around.locationClient.requestLocation(); // later fixes ask no more
		idle(0);
		// Still one marker, so a later fix adds no duplicate.
		assertEquals(1, map.getMarkers().size());
	}

	@Test
	public void aServerErrorLetsTheNextLocationRetryAndNoneFoundSaysSo() throws Exception {
		location("39.91", "116.40");
		// This refusal must not stop later fixes. After login, the next fix asks again and finds
		// nothing.
		open(); // not logged in: the server refuses
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		user("13900000023");
		around.locationClient.requestLocation();
		idle(0);
		assertEquals(around.getString(R.string.str_no_wifi_found), ShadowToast.getTextOfLatestToast());
	}
}
