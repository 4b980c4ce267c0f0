package com.velvador.api;

import static org.junit.Assert.*;

import com.velvador.bean.v1.MyGgxxRequest;
import com.velvador.bean.v1.MyTxEditResponse;
import com.velvador.bean.v1.UserUserinfoRequest;
import com.velvador.bean.v1.UserUserinfoResponse;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer.Got;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileApiTest extends AppTestBase {

	@Test
	public void editProfileFieldsAndAvatar() throws Exception {
		user("13800000011");
		Got<UserUserinfoResponse> own = call(h -> api.getUserInfo(new UserUserinfoRequest(), h));
		assertEquals("用户0011", own.value.getNc());

		MyGgxxRequest edit = new MyGgxxRequest();
		edit.setType(0);
		edit.setLb(6); // graduated from
		edit.setNr("北京大学");
		assertEquals(Boolean.TRUE, this.<Boolean>call(h -> api.updateUserInfo(edit, h)).value);
		edit.setLb(3);
		edit.setNr("2"); // gender is 0 or 1
		assertEquals("性别无效", this.<Boolean>call(h -> api.updateUserInfo(edit, h)).error);
		edit.setNr("");
		assertEquals("内容不能为空", this.<Boolean>call(h -> api.updateUserInfo(edit, h)).error);

		File photo = File.createTempFile("avatar", ".png");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3, 4 });
		Got<MyTxEditResponse> avatar = call(h -> api.uploadAvatar(photo.getPath(), h));
		try (InputStream in = new URL(avatar.value.getImgurl()).openStream()) {
			assertArrayEquals(new byte[] { 1, 2, 3, 4 }, in.readAllBytes());
		}

		Got<UserUserinfoResponse> fresh = call(h -> api.refreshUserInfo(new UserUserinfoRequest(), h));
		assertEquals("北京大学", fresh.value.getByy());
		assertEquals("", fresh.value.getXb());
		assertEquals(avatar.value.getImgurl(), fresh.value.getTx());
	}
}
