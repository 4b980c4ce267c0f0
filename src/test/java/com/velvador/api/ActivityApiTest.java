package com.velvador.api;

import static org.junit.Assert.*;

import com.velvador.bean.base.Result;
import com.velvador.bean.v1.BaseUserRequest;
import com.velvador.bean.v1.HdDelRequest;
import com.velvador.bean.v1.HdEditRequest;
import com.velvador.bean.v1.HdListRequest;
import com.velvador.bean.v1.HdListResponse;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer.Got;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityApiTest extends AppTestBase {

	@Test
	public void publishUpToTheLimitThenDelete() throws Exception {
		server.activityLimit = 2;
		user("13800000301");
		HdEditRequest publish = new HdEditRequest();
		publish.setNr("周末徒步");
		publish.setBq("户外,运动");
		publish.setFiles(photo());
		for (int i = 0; i < 2; i++)
			assertEquals(Boolean.TRUE, this.<Boolean>call(h -> api.editActivity(publish, h)).value);
		assertEquals("活动数量已达上限", this.<Boolean>call(h -> api.editActivity(publish, h)).error);
		assertEquals(Integer.valueOf(0), this.<Integer>call(h -> api.requestBaseUser(new BaseUserRequest(), h)).value);

		Got<Result<List<HdListResponse>>> list = call(h -> api.listActivities(new HdListRequest(), h));
		assertEquals(2, list.value.getList().size());
		assertEquals(0, list.value.getHdtsbz());
		HdListResponse first = list.value.getList().get(0);
		assertEquals("户外,运动", first.getBq());
		assertTrue(first.getTburl().contains("/files/"));

		HdDelRequest del = new HdDelRequest();
		del.setHdid(first.getHdid());
		assertEquals(Boolean.TRUE, this.<Boolean>call(h -> api.deleteActivity(del, h)).value);
		assertEquals(Integer.valueOf(1), this.<Integer>call(h -> api.requestBaseUser(new BaseUserRequest(), h)).value);
	}
}
