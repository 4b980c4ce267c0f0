package com.velvador.api;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import com.velvador.bean.v1.UserLoginResponse;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer.Got;
import com.zalvilor.base.EntityParams;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends AppTestBase {

	@Test
	public void replyThatIsNotJsonGivesTheClientsMessage() throws Exception {
		// Port 0 lets the system pick a free port. The page answers every path with status 200 and
		// HTML, so the client gets a success status with a body that is not JSON.
		HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		portal.createContext("/", ex -> {
			byte[] page = "<html>Wi-Fi login</html>".getBytes();
			ex.sendResponseHeaders(200, page.length);
			ex.getResponseBody().write(page);
			ex.close();
		});
		portal.start();
		// This replaces the base URL that startServer set, so the login goes to this page and not
		// to the API server.
		System.setProperty("velvador.api.base", "http://127.0.0.1:" + portal.getAddress().getPort());
		try {
			Got<UserLoginResponse> got = call(h -> api.login("13800000004", "pw", h));
			assertEquals("登陆失败", got.error);
		} finally {
			portal.stop(0);
		}
	}

	@Test
	public void hasParamNeedsTheWholeName() {
		EntityParams params = EntityParams.create();
		params.put("dfuserid", "5");
		// hasParam matches whole keys only: "userid" is the end of "dfuserid" but is not a key.
		assertFalse(params.hasParam("userid"));
		assertTrue(params.hasParam("dfuserid"));
	}
}
