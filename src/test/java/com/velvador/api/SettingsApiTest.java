package com.velvador.api;

import static org.junit.Assert.*;

import com.velvador.bean.v1.SetVersionRequest;
import com.velvador.bean.v1.SetVersionResponse;
import com.velvador.bean.v1.SetXgmmRequest;
import com.velvador.bean.v1.UserLoginResponse;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer.Got;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsApiTest extends AppTestBase {

	@Test
	public void changePasswordChecksTheOldOne() throws Exception {
		String tel = "13800000401";
		user(tel);
		SetXgmmRequest change = new SetXgmmRequest();
		change.setYmm("wrong");
		change.setXmm("pw2");
		assertEquals("原密码错误", this.<Boolean>call(h -> api.changePassword(change, h)).error);
		change.setYmm("pw" + tel);
		assertEquals(Boolean.TRUE, this.<Boolean>call(h -> api.changePassword(change, h)).value);
		assertNotNull(this.<UserLoginResponse>call(h -> api.login(tel, "pw2", h)).value);
	}

	@Test
	public void newVersionIsOfferedAndDownloaded() throws Exception {
		File apk = File.createTempFile("velvador-", ".apk");
		byte[] bytes = new byte[50000];
		bytes[49999] = 7;
		Files.write(apk.toPath(), bytes);
		server.version = "101";
		server.packagePath = apk.getPath();
		SetVersionRequest request = new SetVersionRequest();
		request.setVersion("1.0.0");
		request.setType("android");
		Got<SetVersionResponse> version = call(h -> api.checkVersion(request, h));
		assertEquals("101", version.value.getXbbh());

		File target = new File(apk.getParent(), "update.apk");
		Got<String> download = call(h -> api.downloadFile(version.value.getXzdz(), target.getPath(), h));
		assertEquals(target.getAbsolutePath(), download.value);
		assertEquals(1.0f, download.progress, 0f);
		assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
	}
}
