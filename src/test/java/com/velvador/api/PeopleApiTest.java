package com.velvador.api;

import static org.junit.Assert.*;

import com.velvador.bean.base.Result;
import com.velvador.bean.v1.FxJhmpsqRequest;
import com.velvador.bean.v1.FxListRequest;
import com.velvador.bean.v1.FxListResponse;
import com.velvador.bean.v1.FxWyinfoRequest;
import com.velvador.bean.v1.FxWyinfoResponse;
import com.velvador.bean.v1.LtcsRequest;
import com.velvador.bean.v1.MessDelRequest;
import com.velvador.bean.v1.MessListRequest;
import com.velvador.bean.v1.MessListResponse;
import com.velvador.bean.v1.MessYjRequest;
import com.velvador.bean.v1.SjHylistRequest;
import com.velvador.bean.v1.SjHylistResponse;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer.Got;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeopleApiTest extends AppTestBase {

	@Test
	public void discoverIsPagedAndShowsAPerson() throws Exception {
		for (int i = 10; i < 22; i++)
			register("138000001" + i);
		String other = login("13800000110").getUserid();
		login("13800000121");
		FxListRequest request = new FxListRequest();
		request.setCurrentPage(2);
		Got<Result<List<FxListResponse>>> page2 = call(h -> api.listDiscover(request, h));
		assertEquals(2, page2.value.getTotalpage());
		assertEquals(1, page2.value.getList().size()); // 11 others, 10 a page

		FxWyinfoRequest info = new FxWyinfoRequest();
		info.setYhbm(other);
		Got<FxWyinfoResponse> person = call(h -> api.getDiscoverInfo(info, h));
		assertEquals("用户0110", person.value.getNc());
	}

	@Test
	public void requestsBecomeMessagesToAgreeRefuseAndDelete() throws Exception {
		String b = register("13800000131");
		user("13800000132");
		FxJhmpsqRequest card = new FxJhmpsqRequest();
		card.setYhbm(b);
		card.setNr("交换名片吧");
		assertEquals(Boolean.TRUE, this.<Boolean>call(h -> api.exchangeCard(card, h)).value);
		LtcsRequest chat = new LtcsRequest();
		chat.setYhbm(b);
		assertEquals(Boolean.TRUE, this.<Boolean>call(h -> api.chatRequest(chat, h)).value);

		login("13800000131");
		Got<Result<List<MessListResponse>>> msgs = call(h -> api.listMessages(new MessListRequest(), h));
		List<MessListResponse> list = msgs.value.getList();
		assertEquals(2, list.size());
		assertEquals("用户0132 请求与您聊天", list.get(0).getNr()); // newest first
		MessListResponse cardMsg = list.get(1);
		assertEquals("0", cardMsg.getYj());
		MessYjRequest agree = new MessYjRequest();
		agree.setMessid(cardMsg.getMessid());
		agree.setMuserid(cardMsg.getMuserid());
		agree.setYj(1);
		assertEquals(Boolean.TRUE, this.<Boolean>call(h -> api.handleMessage(agree, h)).value);
		assertEquals("该消息已处理", this.<Boolean>call(h -> api.handleMessage(agree, h)).error);
		Got<Result<List<SjHylistResponse>>> friends = call(h -> api.listFriends(new SjHylistRequest(), h));
		assertEquals(cardMsg.getMuserid(), friends.value.getList().get(0).getWyid());

		MessDelRequest del = new MessDelRequest();
		del.setMessid(cardMsg.getMessid());
		assertEquals(Boolean.TRUE, this.<Boolean>call(h -> api.deleteMessage(del, h)).value);
		assertEquals("消息不存在", this.<Boolean>call(h -> api.deleteMessage(del, h)).error);

		login("13800000132"); // the requester hears the answer
		msgs = call(h -> api.listMessages(new MessListRequest(), h));
		assertEquals("用户0131 同意了您的请求", msgs.value.getList().get(0).getNr());
	}
}
