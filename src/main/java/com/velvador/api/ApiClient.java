/*
 * Wraps each server endpoint in one method that turns a request bean into form parameters, sends
 * it through the application's HTTP client and reports the outcome into a Holder. Every call goes
 * through postRequest or getRequest, which overwrite any "ticket" and "userid" keys with the
 * stored login session and route the raw reply through ResponseCallback. ResponseCallback rewrites
 * an empty-string "list" field and hands the body to the caller's ResultCallback, whose onResponse
 * parses it into a Result envelope. A result code of 1 means success; any other code, or an
 * unparsable body, becomes an error message on the holder. The login method is the only place that
 * replaces the shared session state.
 */
package com.velvador.api;

import android.util.Log;

import com.zalvilor.base.EntityParams;
import com.zalvilor.base.generic.Holder;
import com.velvador.app.AppContext;
import com.velvador.bean.base.Result;
import com.velvador.bean.v1.BaseUserRequest;
import com.velvador.bean.v1.FxJhmpsqRequest;
import com.velvador.bean.v1.FxJhmpsqResponse;
import com.velvador.bean.v1.FxListRequest;
import com.velvador.bean.v1.FxListResponse;
import com.velvador.bean.v1.FxWyinfoRequest;
import com.velvador.bean.v1.FxWyinfoResponse;
import com.velvador.bean.v1.GetAroundWifiRequest;
import com.velvador.bean.v1.GetAroundWifiResponse;
import com.velvador.bean.v1.HdDelRequest;
import com.velvador.bean.v1.HdDelResponse;
import com.velvador.bean.v1.HdEditRequest;
import com.velvador.bean.v1.HdEditResponse;
import com.velvador.bean.v1.HdListRequest;
import com.velvador.bean.v1.HdListResponse;
import com.velvador.bean.v1.HdtsbzResponse;
import com.velvador.bean.v1.LtcsRequest;
import com.velvador.bean.v1.MessDelRequest;
import com.velvador.bean.v1.MessListRequest;
import com.velvador.bean.v1.MessListResponse;
import com.velvador.bean.v1.MessYjRequest;
import com.velvador.bean.v1.MessYjResponse;
import com.velvador.bean.v1.MyGgxxRequest;
import com.velvador.bean.v1.MyGgxxResponse;
import com.velvador.bean.v1.MyTxEditRequest;
import com.velvador.bean.v1.MyTxEditResponse;
import com.velvador.bean.v1.SetLocalmapRequest;
import com.velvador.bean.v1.SetLocalmapResponse;
import com.velvador.bean.v1.SetVersionRequest;
import com.velvador.bean.v1.SetVersionResponse;
import com.velvador.bean.v1.SetXgmmRequest;
import com.velvador.bean.v1.SetXgmmResponse;
import com.velvador.bean.v1.SjHylistRequest;
import com.velvador.bean.v1.SjHylistResponse;
import com.velvador.bean.v1.UserFpwdRequest;
import com.velvador.bean.v1.UserFpwdResponse;
import com.velvador.bean.v1.UserFpwdsetRequest;
import com.velvador.bean.v1.UserFpwdsetResponse;
import com.velvador.bean.v1.UserGetyzmRequest;
import com.velvador.bean.v1.UserGetyzmResponse;
import com.velvador.bean.v1.UserLoginRequest;
import com.velvador.bean.v1.UserLoginResponse;
import com.velvador.bean.v1.UserRegRequest;
import com.velvador.bean.v1.UserRegResponse;
import com.velvador.bean.v1.UserUserinfoRequest;
import com.velvador.bean.v1.UserUserinfoResponse;
import com.velvador.bean.v1.WifiSuccessRequest;
import com.velvador.bean.v1.WifiSuccessResponse;
import com.velvador.bean.v1.WifiWfsbRequest;
import com.velvador.bean.v1.WifiWfsbResponse;
import com.velvador.util.JsonUtil;
import com.velvador.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.type.TypeReference;

public class ApiClient {

	/**
	 * When true, each outgoing request and each raw reply is written to the Android log; it is
	 * static, so it covers every instance.
	 */
	private static boolean debug = false;
    /**
     * Source of the shared HTTP client used by every request and download.
     */
    private AppContext appContext;

    /**
     * Session state read by postRequest and getRequest. It starts as an empty response object, so
     * requests sent before login are filled from that object's getters, and it is replaced only by
     * a successful login.
     */
    UserLoginResponse loginInfo = new UserLoginResponse();

	public ApiClient(AppContext appContext) {
		super();
		this.appContext = appContext;
	}

	/**
	 * Returns the live session object, not a copy, so changes made through it affect later
	 * requests.
	 */
	public UserLoginResponse getLoginInfo() {
		return loginInfo;
	}

	/**
	 * Fetches a count; on success the holder gets the integer parsed from the hdtsbz field,
	 * falling back to 0 as the default passed to StringUtils.toInt. Success needs result code 1
	 * and a non-null payload; a null parse gives the fixed fallback message.
	 */
	public void requestBaseUser(BaseUserRequest baseUserRequest, final Holder<Integer> holder) {
		EntityParams params = EntityParams.create().putEntity(baseUserRequest);
		postRequest(Endpoints.messageCountUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<HdtsbzResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<HdtsbzResponse>>() {
						});
				if (result != null && result.getResult() == 1
						&& result.getList() != null) {
					// boxed, so setValue(T) takes it and not the progress overload setValue(float)
					holder.setValue((Integer) StringUtils.toInt(result.getList()
							.getHdtsbz(), 0));
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("获取消息条数失败!");
				}
			}

		});
	}

	/**
	 * One of two methods here that send a GET instead of a POST; only the result code is checked,
	 * and true is the only value ever set.
	 */
	public void exchangeCard(FxJhmpsqRequest request,
			final Holder<Boolean> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		getRequest(Endpoints.exchangeCardUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<FxJhmpsqResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<FxJhmpsqResponse>>() {
						});
				if (result != null && result.getResult() == 1) {
					holder.setValue(true);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("交换名片失败");
				}
			}
		});
	}

	/**
	 * The holder receives the whole Result envelope, not only the list, so callers can read its
	 * other fields too; a missing list counts as failure.
	 */
	public void listDiscover(FxListRequest request,
			final Holder<Result<List<FxListResponse>>> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.discoverListUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<List<FxListResponse>> result = JsonUtil.parseJson(response,
						new TypeReference<Result<List<FxListResponse>>>() {
						});
				// A reply such as {"result":1,"list":null} fails this test and sets an error from
				// its msg, even though the code is 1.
				if (result != null && result.getResult() == 1
						&& result.getList() != null) {
					holder.setValue(result);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("获取发现失败");
				}
			}
		});
	}

	/**
	 * On success the holder gets only the payload object, unwrapped from the envelope.
	 */
	public void getDiscoverInfo(FxWyinfoRequest request,
			final Holder<FxWyinfoResponse> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.discoverInfoUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<FxWyinfoResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<FxWyinfoResponse>>() {
						});
				if (result != null && result.getResult() == 1
						&& result.getList() != null) {
					holder.setValue(result.getList());
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("获取个人信息失败");
				}
			}
		});
	}

	/**
	 * Unlike listDiscover, no null check is made on the list, so a success reply with no list
	 * still reaches the holder as a Result whose getList() is null.
	 */
	public void getAroundWifi(GetAroundWifiRequest request,
			final Holder<Result<List<GetAroundWifiResponse>>> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.aroundWifiUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<List<GetAroundWifiResponse>> result = JsonUtil.parseJson(
						response,
						new TypeReference<Result<List<GetAroundWifiResponse>>>() {
						});
				if (result != null && result.getResult() == 1) {
					holder.setValue(result);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("获取周边Wifi失败!");
				}
			}
		});
	}

	/**
	 * Success is judged from the result code alone; the parsed payload is never read.
	 */
	public void deleteActivity(HdDelRequest request,
			final Holder<Boolean> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.deleteActivityUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<HdDelResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<HdDelResponse>>() {
						});
				if (result != null && result.getResult() == 1) {
					holder.setValue(true);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("删除活动失败");
				}
			}
		});
	}

	/**
	 * Same shape as deleteActivity: true on code 1, otherwise the server message or the fixed
	 * fallback.
	 */
	public void editActivity(HdEditRequest request,
			final Holder<Boolean> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.editActivityUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<HdEditResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<HdEditResponse>>() {
						});
				if (result != null && result.getResult() == 1) {
					holder.setValue(true);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("添加或修改活动失败");
				}
			}
		});
	}

	/**
	 * Requires both code 1 and a non-null list before the envelope is handed over.
	 */
	public void listActivities(HdListRequest request,
			final Holder<Result<List<HdListResponse>>> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.activityListUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<List<HdListResponse>> result = JsonUtil.parseJson(response,
						new TypeReference<Result<List<HdListResponse>>>() {
						});
				if (result != null && result.getResult() == 1
						&& result.getList() != null) {
					holder.setValue(result);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("获取活动列表失败");
				}
			}
		});
	}

	/**
	 * Parses the reply with the count type used by requestBaseUser; only the result code decides
	 * the Boolean outcome.
	 */
	public void chatRequest(LtcsRequest request, final Holder<Boolean> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.chatUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<HdtsbzResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<HdtsbzResponse>>() {
						});
				if (result != null && result.getResult() == 1) {
					holder.setValue(true);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("与其聊天请求失败!");
				}
			}
		});
	}

	/**
	 * The reply is parsed as MessYjResponse, the same type handleMessage uses; its fields are
	 * ignored and only the code matters.
	 */
	public void deleteMessage(MessDelRequest request,
			final Holder<Boolean> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.deleteMessageUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<MessYjResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<MessYjResponse>>() {
						});
				if (result != null && result.getResult() == 1) {
					holder.setValue(true);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("删除消息失败");
				}
			}
		});
	}

	/**
	 * Whole envelope on success; a null list or a non-1 code gives an error.
	 */
	public void listMessages(MessListRequest request,
			final Holder<Result<List<MessListResponse>>> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.messageListUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<List<MessListResponse>> result = JsonUtil.parseJson(response,
						new TypeReference<Result<List<MessListResponse>>>() {
						});
				if (result != null && result.getResult() == 1
						&& result.getList() != null) {
					holder.setValue(result);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("获取消息失败");
				}
			}
		});
	}

	/**
	 * True on code 1; the parsed payload is discarded.
	 */
	public void handleMessage(MessYjRequest request,
			final Holder<Boolean> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.handleMessageUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<MessYjResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<MessYjResponse>>() {
						});
				if (result != null && result.getResult() == 1) {
					holder.setValue(true);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("处理消息失败");
				}
			}
		});
	}

	/**
	 * Reports only success or failure; any data the server returns in the payload is not passed
	 * on.
	 */
	public void updateUserInfo(MyGgxxRequest request,
			final Holder<Boolean> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.updateUserInfoUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<MyGgxxResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<MyGgxxResponse>>() {
						});
				if (result != null && result.getResult() == 1) {
					holder.setValue(true);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("修改用户信息失败");
				}
			}
		});
	}

	/**
	 * Same Boolean pattern: true on code 1, otherwise the server message or the fallback text.
	 */
	public void setMapPermission(SetLocalmapRequest request,
			final Holder<Boolean> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.mapPermissionUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<SetLocalmapResponse> result = JsonUtil
						.parseJson(response,
								new TypeReference<Result<SetLocalmapResponse>>() {
								});
				if (result != null && result.getResult() == 1) {
					holder.setValue(true);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("修改地图权限失败");
				}
			}

		});
	}

	/**
	 * Needs a non-null payload, so a code-1 reply without version data is reported as an error
	 * rather than as "no update".
	 */
	public void checkVersion(SetVersionRequest request,
			final Holder<SetVersionResponse> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.versionUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<SetVersionResponse> result = JsonUtil
						.parseJson(response,
								new TypeReference<Result<SetVersionResponse>>() {
								});
				if (result != null && result.getResult() == 1
						&& result.getList() != null) {
					holder.setValue(result.getList());
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("检查新版本失败");
				}
			}
		});
	}

	/**
	 * Boolean result from the code alone; the session keys, if the bean has them, are filled in by
	 * postRequest.
	 */
	public void changePassword(SetXgmmRequest request,
			final Holder<Boolean> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.changePasswordUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<SetXgmmResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<SetXgmmResponse>>() {
						});
				if (result != null && result.getResult() == 1) {
					holder.setValue(true);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("修改密码失败");
				}
			}
		});
	}

	/**
	 * Like getAroundWifi, success does not check the list, so the holder may receive a Result with
	 * a null list.
	 */
	public void listFriends(SjHylistRequest request,
			final Holder<Result<List<SjHylistResponse>>> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.friendListUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<List<SjHylistResponse>> result = JsonUtil.parseJson(response,
						new TypeReference<Result<List<SjHylistResponse>>>() {
						});
				if (result != null && result.getResult() == 1) {
					holder.setValue(result);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("获取维友失败");
				}
			}
		});
	}

	/**
	 * Boolean outcome from the result code; the reply payload is not inspected.
	 */
	public void confirmPasswordReset(UserFpwdsetRequest request,
			final Holder<Boolean> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.resetPasswordUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<UserFpwdsetResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<UserFpwdsetResponse>>() {
						});
				if (result != null && result.getResult() == 1) {
					holder.setValue(true);
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("重设密码失败");
				}
			}

		});
	}

	/**
	 * Hands back the payload object; a code-1 reply with no payload is treated as a failed
	 * registration.
	 */
	public void register(UserRegRequest request,
			final Holder<UserRegResponse> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.registerUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<UserRegResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<UserRegResponse>>() {
						});
				if (result != null && result.getResult() == 1
						&& result.getList() != null) {
					holder.setValue(result.getList());
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("注册失败!");
				}
			}
		});
	}

	/**
	 * Identical handling to refreshUserInfo except for the endpoint.
	 */
	public void getUserInfo(UserUserinfoRequest request,
			final Holder<UserUserinfoResponse> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.userInfoUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<UserUserinfoResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<UserUserinfoResponse>>() {
						});
				if (result != null && result.getResult() == 1
						&& result.getList() != null) {
					holder.setValue(result.getList());
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("获取用户信息失败");
				}
			}
		});
	}

	/**
	 * Success checks only the code, so the holder's value may be null when the server sends no
	 * payload.
	 */
	public void reportWifiConnection(WifiSuccessRequest request,
			final Holder<WifiSuccessResponse> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.wifiSuccessUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<WifiSuccessResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<WifiSuccessResponse>>() {
						});
				if (result != null && result.getResult() == 1) {
					holder.setValue(result.getList());
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("回报连接状态失败");
				}
			}

		});
	}

	/**
	 * Needs code 1 and a non-null payload before the holder gets a value.
	 */
	public void recognizeWifi(WifiWfsbRequest request,
			final Holder<WifiWfsbResponse> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.recognizeWifiUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<WifiWfsbResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<WifiWfsbResponse>>() {
						});
				if (result != null && result.getResult() == 1
						&& result.getList() != null) {
					holder.setValue(result.getList());
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("识别Wifi失败");
				}
			}
		});
	}

	/**
	 * Builds its own request bean from the phone number and sends it with GET, the other GET call
	 * besides exchangeCard.
	 */
	public void getVerifyCode(String tel, final Holder<UserGetyzmResponse> holder) {
		UserGetyzmRequest request = new UserGetyzmRequest();
        request.setTel(tel);
        EntityParams params = EntityParams.create().putEntity(request);
		getRequest(Endpoints.verifyCodeUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<UserGetyzmResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<UserGetyzmResponse>>() {
						});
				if (result != null && result.getResult() == 1
						&& result.getList() != null) {
					holder.setValue(result.getList());
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("获取验证码失败");
				}
			}
		});
	}


    /**
     * Shared POST path. The session keys are overwritten only when the bean already put them into
     * params, so beans without these fields go out unchanged. The callback is cast unchecked to
     * AjaxCallBack<String>; every caller here passes a ResultCallback, which is one.
     */
    public void postRequest(String url, EntityParams params, AjaxCallBack<? extends Object> callBack) {

        // fill in the session values for requests that carry these keys
        if (loginInfo != null && params.hasParam("ticket")) {
            params.put("ticket", loginInfo.getTicket());
        }

        if (loginInfo != null && params.hasParam("userid")) {
            params.put("userid", loginInfo.getUserid());
        }

		// Log tag for outgoing requests; the reply log uses a different tag in ResponseCallback.
		if (debug)
			Log.d("viewsherrequests", url + " - " + params.getParamString());
        // The user agent is reset to an empty string on the shared client before every request, so
        // a value set elsewhere does not carry over.
        appContext.getHttpClient().configUserAgent("");
        // The caller's callback is wrapped, so every reply passes through
        // ResponseCallback.processResponse before being parsed.
        appContext.getHttpClient().post(url, params, new ResponseCallback(url, (AjaxCallBack<String>)callBack, params));
    }

	/**
	 * The password goes into the bean's dlmm field; a successful reply both fills the holder and
	 * becomes the session used by all later requests.
	 */
	public void login(String tel, String pwd, final Holder<UserLoginResponse> holder) {
		UserLoginRequest request = new UserLoginRequest();
		request.setTel(tel);
		request.setDlmm(pwd);
        EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.loginUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<UserLoginResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<UserLoginResponse>>() {
						});
				if (result != null && result.getResult() == 1
						&& result.getList() != null) {
					// setValue runs before loginInfo is replaced, so code executed inside setValue
					// that reads getLoginInfo still sees the previous session.
					holder.setValue(result.getList());
					// The payload was checked non-null above, so loginInfo stays non-null after a
					// login.
					loginInfo = result.getList();
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("登陆失败");
				}
			}
		});

	}

	/**
	 * Same parsing as getUserInfo but posts to a separate endpoint.
	 */
	public void refreshUserInfo(UserUserinfoRequest request, final Holder<UserUserinfoResponse> holder) {
		EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.refreshUserInfoUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<UserUserinfoResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<UserUserinfoResponse>>() {
						});
				if (result != null && result.getResult() == 1
						&& result.getList() != null) {
					holder.setValue(result.getList());
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("获取用户信息失败");
				}
			}
		});
	}

	/**
	 * Wraps the phone number in its own bean; on success the holder gets the payload, and a
	 * missing payload is reported as failure.
	 */
	public void requestFindPwdCode(String tel, final Holder<UserFpwdResponse> holder) {
		UserFpwdRequest request = new UserFpwdRequest();
		request.setTel(tel);
        EntityParams params = EntityParams.create().putEntity(request);
		postRequest(Endpoints.findPasswordUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<UserFpwdResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<UserFpwdResponse>>() {
						});
				if (result != null && result.getResult() == 1
						&& result.getList() != null) {
					holder.setValue(result.getList());
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("获取验证码失败");
				}
			}
		});
	}

	/**
	 * GET twin of postRequest, with the same session-key substitution, logging, user-agent reset
	 * and response wrapping.
	 */
	public void getRequest(String url, EntityParams params,
			AjaxCallBack<? extends Object> callBack) {
        // fill in the session values for requests that carry these keys
        if (loginInfo != null
                && params.hasParam("ticket")) {
            params.put("ticket", loginInfo.getTicket());
        }

        if (loginInfo != null
                && params.hasParam("userid")) {
            params.put("userid", loginInfo.getUserid());
        }

		if (debug)
			Log.d("viewsherrequests", url + " - " + params.getParamString());
        appContext.getHttpClient().configUserAgent("");
        appContext.getHttpClient().get(url, params, new ResponseCallback(url, (AjaxCallBack<String>)callBack, params));
	}

    /**
     * Bypasses postRequest, so no session keys, logging or reply rewriting apply; the holder may
     * be null, in which case progress and results are dropped.
     */
    public void downloadFile(String url, String filename, final Holder<String> holder) {
        appContext.getHttpClient().download(url, filename, new AjaxCallBack<File>() {

            public void handleFile(File file) {
                // On success the holder gets the absolute path only if the file exists on disk;
                // otherwise it gets the download-failed message.
                if (holder != null) {
                    if (file.exists())
                        // setValue(T); for a Holder<String> setValue(path) would be ambiguous
                        ((Holder) holder).setValue((Object) file.getAbsolutePath());
                    else
                        holder.setError("下载失败!");
                }
            }

            @Override
            public void onLoading(long count, long current) {
                // Progress is a fraction, e.g. count 200 and current 50 give 0.25; a count of 0
                // gives Infinity or NaN from float division.
                if (holder != null)
                    holder.setProgress(1.0f * current / count);
            }

            @Override
            public void onProgress(long count, long current) {
                // The same fraction as onLoading, current / count.
                if (holder != null)
                    holder.setProgress(1.0f * current / count);
            }

            @Override
            public void onSuccess(File t) {
                handleFile(t);
            }

            // The error text includes the numeric error code from the HTTP client rather than its
            // message string.
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                if (holder != null)
                    holder.setError("下载失败! Code:" + errorNo);
            }
        });
    }

	/**
	 * The file goes in the "files" part. If the file is missing, the holder gets the error and no
	 * request is sent.
	 */
	public void uploadAvatar(String filename, final Holder<MyTxEditResponse> holder) {
		// The avatar bean is sent empty apart from what putEntity and postRequest fill in; the
		// file is added as an extra part.
		MyTxEditRequest request = new MyTxEditRequest();
        EntityParams params = EntityParams.create().putEntity(request);
        try {
            // params.put is the call that throws FileNotFoundException here; creating the File
            // object never does.
            params.put("files", new File(filename));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            holder.setError("上传头像失败!");
            return;
        }
		// The holder receives the payload; code 1 with no payload is reported as a failed upload.
		postRequest(Endpoints.uploadAvatarUrl(), params, new ResultCallback<String>() {

			@Override
			public void onMessage(String msg) {
				holder.setError(msg);
			}

			@Override
			public void onResponse(String response, int code) {
				Result<MyTxEditResponse> result = JsonUtil.parseJson(response,
						new TypeReference<Result<MyTxEditResponse>>() {
						});
				if (result != null && result.getResult() == 1
						&& result.getList() != null) {
					holder.setValue(result.getList());
				} else {
					if (result != null)
						holder.setError(result.getMsg());
					else
						holder.setError("上传头像失败!");
				}
			}

		});
	}

	/**
	 * Decorator around the caller's callback: success bodies are rewritten first, and every other
	 * event, setting and failure is forwarded unchanged. The url and params are kept only for the
	 * debug log line.
	 */
	class ResponseCallback<T> extends AjaxCallBack<String> {
		
		public AjaxCallBack<String> callback;
        public String url;
        public EntityParams params;

        public ResponseCallback(String url, AjaxCallBack<String> callback, EntityParams params) {
            this.url = url;
            this.params = params;
            this.callback = callback;
        }

        // an empty-string "list" value is replaced so that it does not break parsing
        private String processResponse(String t) {
			if (debug)
				Log.d("viewsherall", String.format("%s - %s - %s", url, params.getParamString(), t));
            // matches() needs the whole body to fit the pattern, and "." does not cross line
            // breaks, so a body containing newlines skips the rewrite.
            if (t != null && t.matches(".*\"list\"\\s*:\\s*\"\".*")) {
                // Example: {"result":0,"list":""} becomes {"result":0,"_dummy":null}, so the typed
                // parser never has to read a string where it expects an object or list.
                t = t.replaceAll("\"list\"\\s*:\\s*\"\"", "\"_dummy\":null");
				if (debug)
					Log.d("viewsherall", "processed: " + t);
            }
            return t;
        }

        /**
         * Separated from onSuccess so the rewrite and hand-off can be called directly.
         */
        public void deliverResponse(String t) {
            callback.onSuccess(processResponse(t));
        }

		@Override
		public void onProgress(long count, long current) {
			callback.onProgress(count, current);
		}
		
		@Override
		public void onSuccess(String t) {
            deliverResponse(t);
		}

		@Override
		public void onLoading(long count, long current) {
			callback.onLoading(count, current);
		}
		
		/**
		 * Progress settings are read from the wrapped callback, so the HTTP client honors whatever
		 * the caller configured.
		 */
		@Override
		public boolean isProgress() {
			return callback.isProgress();
		}
		
		@Override
		public int getRate() {
			return callback.getRate();
		}
		
		@Override
		public void onStart() {
			callback.onStart();
		}
		
		@Override
		public AjaxCallBack<String> progress(boolean progress, int rate) {
			return callback.progress(progress, rate);
		}
		
		/**
		 * Failures skip processResponse and go straight to the wrapped callback, which for
		 * ResultCallback becomes an onMessage call.
		 */
		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			callback.onFailure(t, errorNo, strMsg);
		}
    }

	/**
	 * Base for the per-endpoint callbacks: subclasses override onMessage for errors and onResponse
	 * for reply bodies, and the default bodies do nothing.
	 */
	class ResultCallback<T> extends AjaxCallBack<String> {
		
		public void onMessage(String msg) {
		}
		
		public void onResponse(String json, int httpCode){
		}

        /**
         * The status passed on is always 0; the real HTTP status is never forwarded, so onResponse
         * implementations cannot rely on it.
         */
        public void handleResponse(String t) {
            onResponse(t, 0);
        }

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsgText) {
			// With no network the user sees a fixed prompt to connect instead of the client's
			// error text; otherwise the client's message is passed through, and it may be null.
			if (!AppContext.getInstance().isNetworkAvailable()) {
				onMessage("请先连接Wifi或打开蜂窝数据");
			}else{
                onMessage(strMsgText);
            }
		}

		/**
		 * Receives the body already rewritten by ResponseCallback when the request came through
		 * postRequest or getRequest.
		 */
		@Override
		public void onSuccess(String t) {
            handleResponse(t);
		}
	}
}
