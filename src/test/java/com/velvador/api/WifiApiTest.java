package com.velvador.api;

import static org.junit.Assert.*;

import com.velvador.bean.base.Result;
import com.velvador.bean.v1.GetAroundWifiRequest;
import com.velvador.bean.v1.GetAroundWifiResponse;
import com.velvador.bean.v1.SetLocalmapRequest;
import com.velvador.bean.v1.WifiSuccessRequest;
import com.velvador.bean.v1.WifiSuccessResponse;
import com.velvador.bean.v1.WifiWfsbRequest;
import com.velvador.bean.v1.WifiWfsbResponse;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer.Got;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WifiApiTest extends AppTestBase {

	@Test
	public void sharedHotspotIsRecognisedReportedAndFoundNearby() throws Exception {
		String sharer = register("13800000201");
		register("13800000202");
		login("13800000201");
		WifiSuccessRequest report = new WifiSuccessRequest();
		report.setWifi("CafeNet");
		report.setWfmac("AA:BB:CC:00:11:22");
		report.setWifipwd("latte123");
		report.setLat("39.900000");
		report.setLon("116.400000");
		Got<WifiSuccessResponse> first = call(h -> api.reportWifiConnection(report, h));
		assertEquals("", first.value.getFxid()); // the first to connect shares it

		login("13800000202");
		WifiWfsbRequest query = new WifiWfsbRequest();
		query.setWifi("CafeNet");
		query.setWfmac("aa:bb:cc:00:11:22");
		Got<WifiWfsbResponse> known = call(h -> api.recognizeWifi(query, h));
		assertEquals(1, known.value.getScbz());
		assertEquals("latte123", known.value.getWifipwd());
		query.setWfmac("aa:bb:cc:00:11:23"); // same name, other device
		assertEquals(0, this.<WifiWfsbResponse>call(h -> api.recognizeWifi(query, h)).value.getScbz());
		report.setScbz(1);
		Got<WifiSuccessResponse> second = call(h -> api.reportWifiConnection(report, h));
		assertEquals(sharer, second.value.getFxid());

		GetAroundWifiRequest around = new GetAroundWifiRequest();
		around.setLat("39.91"); // about 1.1 km away
		around.setLon("116.40");
		Got<Result<List<GetAroundWifiResponse>>> near = call(h -> api.getAroundWifi(around, h));
		assertEquals("CafeNet", near.value.getList().get(0).getApname());
		around.setLat("40.00"); // about 11 km away
		assertTrue(this.<Result<List<GetAroundWifiResponse>>>call(h -> api.getAroundWifi(around, h)).value.getList().isEmpty());

		login("13800000201");
		SetLocalmapRequest hide = new SetLocalmapRequest();
		hide.setWzsq("0");
		assertEquals(Boolean.TRUE, this.<Boolean>call(h -> api.setMapPermission(hide, h)).value);
		around.setLat("39.91");
		assertTrue(this.<Result<List<GetAroundWifiResponse>>>call(h -> api.getAroundWifi(around, h)).value.getList().isEmpty());
	}
}
