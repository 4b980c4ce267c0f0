package com.velvador.api;

import com.velvador.util.StringUtils;

/**
 * Builds the URLs of the API server. The base URL is a setting: the system property
 * "velvador.api.base", by default this machine.
 */
public class Endpoints {

	/**
	 * No trailing slash: url() and resolveUrl() add the "/" themselves.
	 */
	public static final String DEFAULT_BASE = "http://127.0.0.1:8080";

	public static String getBaseUrl() {
		// Read on every call, so a property set later applies to every URL built after it.
		return System.getProperty("velvador.api.base", DEFAULT_BASE);
	}

	private static String url(String path) {
		return getBaseUrl() + "/api/" + path;
	}

	/**
	 * A relative path from the server (avatar, picture) made absolute; absolute URLs and empty
	 * values are returned as they are.
	 */
	public static String resolveUrl(String path) {
		if (StringUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://"))
			return path;
		return getBaseUrl() + (path.startsWith("/") ? "" : "/") + path;
	}

	/**
	 * Unlike the API calls, this page sits at the base root, not under /api/.
	 */
	public static String getServiceAgreementUrl() { return getBaseUrl() + "/agreement.html"; }

	public static String loginUrl() { return url("user/login"); }
	public static String registerUrl() { return url("user/reg"); }
	public static String verifyCodeUrl() { return url("user/getyzm"); }
	public static String findPasswordUrl() { return url("user/fpwd"); }
	public static String resetPasswordUrl() { return url("user/fpwdset"); }
	public static String userInfoUrl() { return url("user/userinfo"); }
	public static String refreshUserInfoUrl() { return url("user/refresh"); }
	public static String messageCountUrl() { return url("user/hdtsbz"); }
	public static String discoverListUrl() { return url("fx/list"); }
	public static String discoverInfoUrl() { return url("fx/wyinfo"); }
	public static String exchangeCardUrl() { return url("fx/jhmpsq"); }
	public static String chatUrl() { return url("fx/ltcs"); }
	public static String activityListUrl() { return url("hd/list"); }
	public static String editActivityUrl() { return url("hd/edit"); }
	public static String deleteActivityUrl() { return url("hd/del"); }
	public static String messageListUrl() { return url("mess/list"); }
	public static String handleMessageUrl() { return url("mess/yj"); }
	public static String deleteMessageUrl() { return url("mess/del"); }
	public static String updateUserInfoUrl() { return url("my/ggxx"); }
	public static String uploadAvatarUrl() { return url("my/txedit"); }
	public static String friendListUrl() { return url("sj/hylist"); }
	public static String mapPermissionUrl() { return url("set/localmap"); }
	public static String changePasswordUrl() { return url("set/xgmm"); }
	public static String versionUrl() { return url("set/version"); }
	public static String recognizeWifiUrl() { return url("wifi/wfsb"); }
	public static String wifiSuccessUrl() { return url("wifi/success"); }
	public static String aroundWifiUrl() { return url("wifi/around"); }
}
