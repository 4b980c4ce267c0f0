// Stand-in for the app's HTTP API server (every URL com.velvador.api.Endpoints builds): in-memory state, real rules.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Usage: java apiserver.ApiServer [port] (default 8080, bound to 127.0.0.1). Settings (system properties):
 * apiserver.version (newest version code, default 100), apiserver.changelog, apiserver.package (file
 * served at /download/NAME), apiserver.activityLimit (activities per user, default 9), apiserver.aroundKm
 * (radius of wifi/around, default 5). SMS codes are written to the log instead of being sent.
 */
public class ApiServer {

	static final int PAGE = 10;
	static final long DAY = 24L * 3600 * 1000;
	/** Profile field per user type (0 person, 1 merchant) and my/ggxx category. */
	static final String[][] FIELDS = { { null, null, "nc", "xb", "bq", "dq", "byy", "jzy", "qtlx" },
			{ null, null, "nc", "zbtd", "bq", "sjdz", "dzdh", "wmdh", "yysj" } };

	static class Refused extends RuntimeException {
		Refused(String msg) { super(msg); }
	}

	static class Sms { String id, code, purpose; long time; }
	static class Msg { String id, from, nr, yj; long time; }
	static class Act { String id, nr, bq, color, url; long time; }
	static class Hotspot { String ssid, mac, pwd, sharer; double lat, lon; }
	static class Friend { String where; long time; }
	static class User {
		String id, tel, pwd, ticket, type = "0", wzsq = "1";
		long seen;
		Map<String, String> f = new HashMap<>();
		List<Act> acts = new ArrayList<>();
		List<Msg> msgs = new ArrayList<>();
		Map<String, Friend> friends = new LinkedHashMap<>();
	}
	static class Req {
		String base;
		Map<String, String> p = new HashMap<>();
		Map<String, byte[]> files = new HashMap<>();
		Map<String, String> fileNames = new HashMap<>();
		String p(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
	}

	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, Sms> sms = new HashMap<>();
	private final Map<String, Hotspot> hotspots = new LinkedHashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Random random = new SecureRandom();
	private final ObjectMapper json = new ObjectMapper();
	private int seq = 10000;
	private HttpServer http;
	private ExecutorService pool;

	/** Settings, from system properties; tests may change them. */
	public String version = System.getProperty("apiserver.version", "100");
	public String changelog = System.getProperty("apiserver.changelog", "");
	public String packagePath = System.getProperty("apiserver.package", "");
	public int activityLimit = Integer.getInteger("apiserver.activityLimit", 9);
	public double aroundKm = Double.parseDouble(System.getProperty("apiserver.aroundKm", "5"));
	/** Phone numbers that register as merchants (type 1), comma separated. */
	public String merchants = System.getProperty("apiserver.merchants", "");

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		new ApiServer().start(port);
		log("listening on http://127.0.0.1:" + port);
	}

	/** Starts on 127.0.0.1:port (0 = a free port). */
	public ApiServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "apiserver"); t.setDaemon(true); return t; });
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		http.start();
		return this;
	}

	public int getPort() { return http.getAddress().getPort(); }

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The last SMS code sent to tel (what the phone would show), or null. */
	public synchronized String smsCode(String tel) {
		Sms s = sms.get(tel);
		return s == null ? null : s.code;
	}

	/** The map permission (wzsq) of the user with that id. */
	public synchronized String mapPermission(String userid) {
		return users.get(userid).wzsq;
	}

	static void log(String s) { System.out.println("[apiserver] " + s); }

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Req r = parse(ex);
			byte[] file;
			if (path.startsWith("/api/")) {
				Object reply;
				synchronized (this) {
					try {
						reply = api(path.substring(5), r);
					} catch (Refused e) {
						reply = env(0, e.getMessage(), "");
					}
				}
				if (reply == null)
					send(ex, 404, "application/json;charset=UTF-8", json.writeValueAsBytes(env(0, "未知接口", "")));
				else
					send(ex, 200, "application/json;charset=UTF-8", json.writeValueAsBytes(reply));
			} else if (path.equals("/agreement.html")) {
				send(ex, 200, "text/html;charset=UTF-8", ("<html><head><meta charset=\"utf-8\"><title>服务协议</title></head>"
						+ "<body><h1>用户服务协议</h1><p>使用本应用即表示您同意遵守本协议及相关法律法规，不发布违法信息，"
						+ "不分享他人未授权的Wifi密码。</p></body></html>").getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/files/") && (file = fileBytes(path.substring(7))) != null) {
				send(ex, 200, URLConnection.guessContentTypeFromName(path), file);
			} else if (path.startsWith("/download/") && !packagePath.isEmpty()
					&& path.substring(10).equals(new File(packagePath).getName())) {
				send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(new File(packagePath).toPath()));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes());
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes());
		} finally {
			ex.close();
		}
	}

	private synchronized byte[] fileBytes(String name) { return files.get(name); }

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Req parse(HttpExchange ex) throws IOException {
		Req r = new Req();
		r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
		query(r, ex.getRequestURI().getRawQuery());
		byte[] body = ex.getRequestBody().readAllBytes();
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) {
			String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
			for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
				int h = part.indexOf("\r\n\r\n");
				if (h < 0) continue;
				String head = part.substring(0, h), data = part.substring(h + 4);
				if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
				String name = attr(head, "name"), fileName = attr(head, "filename");
				byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
				if (name == null) continue;
				if (fileName != null) {
					r.files.put(name, bytes);
					r.fileNames.put(name, fileName);
				} else {
					r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
				}
			}
		} else {
			query(r, new String(body, StandardCharsets.ISO_8859_1));
		}
		return r;
	}

	private static String attr(String head, String key) {
		Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
	}

	private static void query(Req r, String q) {
		if (q == null || q.isEmpty()) return;
		for (String kv : q.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				r.p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
						URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	// ---- replies

	static Map<String, Object> env(int result, String msg, Object list) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("result", result);
		m.put("msg", msg);
		m.put("list", list == null ? "" : list);
		return m;
	}

	static Map<String, Object> ok(Object list) { return env(1, "成功", list); }

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		return m;
	}

	static Map<String, Object> page(Req r, List<?> all) {
		int page = Math.max(1, toInt(r.p("currentPage"), 1)), from = Math.min(all.size(), (page - 1) * PAGE);
		Map<String, Object> m = ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE))));
		m.put("totalpage", Math.max(1, (all.size() + PAGE - 1) / PAGE));
		return m;
	}

	static int toInt(String s, int def) {
		try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; }
	}

	static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

	static String need(Req r, String key, String msg) {
		if (r.p(key).isEmpty()) throw new Refused(msg);
		return r.p(key);
	}

	// ---- the API

	private Object api(String op, Req r) throws IOException {
		long now = System.currentTimeMillis();
		switch (op) {
		case "set/version":
			String xzdz = packagePath.isEmpty() ? "" : r.base + "/download/" + new File(packagePath).getName();
			return ok(map("xbbh", version, "content", changelog, "xzdz", xzdz));
		case "user/getyzm": {
			String tel = tel(r);
			if (byTel(tel) != null) throw new Refused("该手机号已注册");
			return ok(map("dxyzmid", issue(tel, "reg").id, "xyh", "y"));
		}
		case "user/fpwd": {
			String tel = tel(r);
			if (byTel(tel) == null) throw new Refused("该手机号未注册");
			return ok(map("dxyzmid", issue(tel, "fpwd").id));
		}
		case "user/reg": {
			String tel = tel(r);
			if (byTel(tel) != null) throw new Refused("该手机号已注册");
			String pwd = need(r, "dlmm", "请输入密码");
			checkCode(r, tel, "reg");
			User u = new User();
			u.id = String.valueOf(++seq);
			u.tel = tel;
			u.pwd = pwd;
			if (Arrays.asList(merchants.split(",")).contains(tel)) u.type = "1";
			u.f.put("nc", "用户" + tel.substring(7));
			u.f.put("xb", "");
			users.put(u.id, u);
			return ok(login(u, now));
		}
		case "user/fpwdset": {
			User u = byTel(tel(r));
			if (u == null) throw new Refused("该手机号未注册");
			String pwd = need(r, "dlmm", "请输入新密码");
			checkCode(r, u.tel, "fpwd");
			u.pwd = pwd;
			u.ticket = null; // every session ends with a reset
			return ok(map("userid", u.id));
		}
		case "user/login": {
			User u = byTel(r.p("tel"));
			if (u == null || !u.pwd.equals(r.p("dlmm"))) throw new Refused("手机号或密码错误");
			return ok(login(u, now));
		}
		}
		if (!Arrays.asList("user/userinfo", "user/refresh", "user/hdtsbz", "fx/list", "fx/wyinfo", "fx/jhmpsq", "fx/ltcs",
				"hd/list", "hd/edit", "hd/del", "mess/list", "mess/yj", "mess/del", "my/ggxx", "my/txedit", "sj/hylist",
				"set/localmap", "set/xgmm", "wifi/wfsb", "wifi/success", "wifi/around").contains(op))
			return null;
		User me = users.get(r.p("userid"));
		if (me == null || me.ticket == null || !me.ticket.equals(r.p("ticket"))) throw new Refused("登录已失效，请重新登录");
		me.seen = now;
		switch (op) {
		case "user/userinfo":
		case "user/refresh":
			return ok(info(r.p("dfuserid").isEmpty() ? me : user(r.p("dfuserid")), me, now));
		case "user/hdtsbz": {
			Map<String, Object> m = ok(map("hdtsbz", canAdd(me) ? "1" : "0"));
			m.put("hdtsbz", canAdd(me) ? 1 : 0);
			return m;
		}
		case "fx/list": {
			List<User> others = new ArrayList<>(users.values());
			others.remove(me);
			others.sort((a, b) -> Long.compare(b.seen, a.seen));
			List<Object> items = new ArrayList<>();
			for (User u : others)
				items.add(map("ljsj", time(u.seen), "nc", u.f.get("nc"), "type", u.type, "xb", u.f.get("xb"), "yhbm", u.id,
						"yhtx", u.f.get("tx")));
			return page(r, items);
		}
		case "fx/wyinfo": {
			User u = user(need(r, "yhbm", "缺少用户编码"));
			Map<String, Object> m = map("dq", u.f.get("dq"), "hy", u.f.get("jzy"), "jqjh", recent(u, now), "ljjh",
					String.valueOf(u.friends.size()), "nc", u.f.get("nc"), "type", u.type, "xb", u.f.get("xb"), "yhtx",
					u.f.get("tx"), "fbq", u.f.get("bq")); // the profile's own tags
			List<Object> hdlist = new ArrayList<>();
			for (Act a : newest(u.acts))
				hdlist.add(act(a));
			m.put("hdlist", hdlist);
			return ok(m);
		}
		case "fx/jhmpsq":
		case "fx/ltcs": {
			User u = user(need(r, "yhbm", "缺少用户编码"));
			if (u == me) throw new Refused("不能向自己发出请求");
			String nr = op.equals("fx/ltcs") ? me.f.get("nc") + " 请求与您聊天"
					: r.p("nr").isEmpty() ? me.f.get("nc") + " 请求与您交换名片" : r.p("nr");
			message(u, me, nr, "0", now);
			return ok(null);
		}
		case "hd/list": {
			List<Object> items = new ArrayList<>();
			for (Act a : newest(me.acts)) items.add(act(a));
			Map<String, Object> m = ok(items);
			m.put("hdtsbz", canAdd(me) ? 1 : 0);
			return m;
		}
		case "hd/edit": {
			Act a;
			if (r.p("hdid").isEmpty()) {
				if (!canAdd(me)) throw new Refused("活动数量已达上限");
				if (!r.files.containsKey("files")) throw new Refused("请选择活动图片");
				a = new Act();
				a.id = String.valueOf(++seq);
				a.time = now;
			} else {
				a = find(me.acts, r.p("hdid"));
			}
			a.nr = need(r, "nr", "活动内容不能为空");
			a.bq = r.p("bq");
			a.color = r.p("color");
			if (r.files.containsKey("files")) a.url = store(r, "files");
			if (!me.acts.contains(a)) me.acts.add(a);
			return ok(null);
		}
		case "hd/del":
			me.acts.remove(find(me.acts, r.p("hdid")));
			return ok(null);
		case "mess/list": {
			List<Object> items = new ArrayList<>();
			for (Msg m : newestMsgs(me.msgs)) {
				User from = users.get(m.from);
				items.add(map("cssj", time(m.time), "messid", m.id, "mtx", from.f.get("tx"), "muserid", from.id, "nc",
						from.f.get("nc"), "nr", m.nr, "yj", m.yj));
			}
			return page(r, items);
		}
		case "mess/yj": {
			Msg m = msg(me, r.p("messid"));
			int yj = toInt(r.p("yj"), 0);
			if (!m.from.equals(r.p("muserid"))) throw new Refused("消息与用户不符");
			if (!m.yj.equals("0")) throw new Refused("该消息已处理");
			if (yj != 1 && yj != 2) throw new Refused("请选择同意或拒绝");
			m.yj = String.valueOf(yj);
			User from = users.get(m.from);
			if (yj == 1) befriend(me, from, "名片交换", now);
			message(from, me, me.f.get("nc") + (yj == 1 ? " 同意了您的请求" : " 拒绝了您的请求"), m.yj, now);
			return ok(null);
		}
		case "mess/del":
			me.msgs.remove(msg(me, r.p("messid")));
			return ok(null);
		case "my/ggxx": {
			int lb = toInt(r.p("lb"), -1), type = toInt(me.type, 0);
			String field = lb >= 0 && lb < FIELDS[type].length ? FIELDS[type][lb] : null;
			if (field == null) throw new Refused("不支持的修改项");
			String nr = need(r, "nr", "内容不能为空");
			if (field.equals("xb") && !nr.equals("0") && !nr.equals("1")) throw new Refused("性别无效");
			me.f.put(field, nr);
			return ok(null);
		}
		case "my/txedit":
			if (!r.files.containsKey("files")) throw new Refused("请选择头像");
			me.f.put("tx", store(r, "files"));
			return ok(map("imgurl", me.f.get("tx")));
		case "sj/hylist": {
			List<Map.Entry<String, Friend>> all = new ArrayList<>(me.friends.entrySet());
			all.sort((a, b) -> Long.compare(b.getValue().time, a.getValue().time));
			List<Object> items = new ArrayList<>();
			for (Map.Entry<String, Friend> e : all) {
				User u = users.get(e.getKey());
				int unread = 0;
				for (Msg m : me.msgs) if (m.from.equals(u.id) && m.yj.equals("0")) unread++;
				items.add(map("nc", u.f.get("nc"), "newnum", String.valueOf(unread), "sj", time(e.getValue().time), "tx",
						u.f.get("tx"), "wfaddr", e.getValue().where, "wyid", u.id));
			}
			return page(r, items);
		}
		case "set/localmap":
			if (!r.p("wzsq").equals("0") && !r.p("wzsq").equals("1")) throw new Refused("参数错误");
			me.wzsq = r.p("wzsq");
			return ok(null);
		case "set/xgmm":
			if (!me.pwd.equals(r.p("ymm"))) throw new Refused("原密码错误");
			me.pwd = need(r, "xmm", "新密码不能为空");
			return ok(null);
		case "wifi/wfsb": {
			String ssid = need(r, "wifi", "缺少Wifi名称");
			Hotspot h = hotspots.get(key(ssid, r.p("wfmac")));
			return ok(map("scbz", h == null ? 0 : 1, "scdluserid", h == null ? "" : h.sharer, "wfmac", r.p("wfmac"), "wifi",
					ssid, "wifipwd", h == null ? "" : h.pwd));
		}
		case "wifi/success": {
			String ssid = need(r, "wifi", "缺少Wifi名称");
			double lat = coord(r, "lat", 90), lon = coord(r, "lon", 180);
			Hotspot h = hotspots.get(key(ssid, r.p("wfmac")));
			if (h == null) { // the first to connect shares it
				h = new Hotspot();
				h.ssid = ssid;
				h.mac = r.p("wfmac");
				h.sharer = me.id;
				hotspots.put(key(ssid, h.mac), h);
			}
			if (h.pwd == null || !r.p("wifipwd").isEmpty()) h.pwd = r.p("wifipwd"); // the password that just worked
			h.lat = lat;
			h.lon = lon;
			String fxid = h.sharer.equals(me.id) ? "" : h.sharer;
			if (!fxid.isEmpty()) befriend(me, users.get(fxid), ssid, now);
			return ok(map("fxid", fxid));
		}
		case "wifi/around": {
			double lat = coord(r, "lat", 90), lon = coord(r, "lon", 180);
			List<Object[]> near = new ArrayList<>();
			for (Hotspot h : hotspots.values()) {
				double d = km(lat, lon, h.lat, h.lon);
				if (d <= aroundKm && !users.get(h.sharer).wzsq.equals("0")) near.add(new Object[] { d, h });
			}
			near.sort(Comparator.comparingDouble(o -> (Double) o[0]));
			List<Object> items = new ArrayList<>();
			for (Object[] o : near) {
				Hotspot h = (Hotspot) o[1];
				items.add(map("apname", h.ssid, "lat", String.valueOf(h.lat), "lon", String.valueOf(h.lon)));
			}
			return ok(items);
		}
		}
		return null;
	}

	private String tel(Req r) {
		String tel = r.p("tel");
		if (!tel.matches("1\\d{10}")) throw new Refused("请输入正确的手机号");
		return tel;
	}

	private User byTel(String tel) {
		for (User u : users.values()) if (u.tel.equals(tel)) return u;
		return null;
	}

	private User user(String id) {
		User u = users.get(id);
		if (u == null) throw new Refused("用户不存在");
		return u;
	}

	private Sms issue(String tel, String purpose) {
		Sms s = new Sms();
		s.id = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
		s.code = String.format("%06d", random.nextInt(1000000));
		s.purpose = purpose;
		s.time = System.currentTimeMillis();
		sms.put(tel, s);
		log("SMS to " + tel + ": 您的验证码是 " + s.code + " (10分钟内有效)");
		return s;
	}

	private void checkCode(Req r, String tel, String purpose) {
		Sms s = sms.get(tel);
		if (s == null || !s.purpose.equals(purpose) || !s.id.equals(r.p("dxyzmid")) || !s.code.equals(r.p("yzm")))
			throw new Refused("验证码错误");
		if (System.currentTimeMillis() - s.time > 10 * 60 * 1000) throw new Refused("验证码已过期");
		sms.remove(tel);
	}

	private Map<String, Object> login(User u, long now) {
		u.ticket = UUID.randomUUID().toString().replace("-", "");
		u.seen = now;
		return map("bq", u.f.get("bq"), "dq", u.f.get("dq"), "nc", u.f.get("nc"), "tel", u.tel, "ticket", u.ticket, "tx",
				u.f.get("tx"), "type", u.type, "userid", u.id, "xb", u.f.get("xb"));
	}

	private Map<String, Object> info(User u, User me, long now) {
		Map<String, Object> m = map();
		for (String k : new String[] { "bq", "byy", "dq", "dzdh", "jzy", "nc", "qtlx", "sjdz", "szd", "tx", "wmdh", "xb", "yysj", "zbtd" })
			m.put(k, u.f.getOrDefault(k, ""));
		int pending = 0;
		for (Msg x : u.msgs) if (x.yj.equals("0")) pending++;
		m.putAll(map("jqjh", recent(u, now), "ljjh", String.valueOf(u.friends.size()), "type", u.type, "typemsg",
				u.type.equals("1") ? "商家" : "个人", "userid", u.id, "xxts", u == me ? pending : 0,
				"tel", u == me || me.friends.containsKey(u.id) ? u.tel : ""));
		return m;
	}

	/** Friends made in the last 30 days. */
	private static String recent(User u, long now) {
		int n = 0;
		for (Friend f : u.friends.values()) if (now - f.time < 30 * DAY) n++;
		return String.valueOf(n);
	}

	private boolean canAdd(User u) { return u.acts.size() < activityLimit; }

	private static Map<String, Object> act(Act a) {
		return map("bigtburl", a.url, "bq", a.bq, "color", a.color, "hdid", a.id, "nr", a.nr, "tburl", a.url);
	}

	private static List<Act> newest(List<Act> acts) {
		List<Act> l = new ArrayList<>(acts);
		l.sort((a, b) -> Long.compare(b.time, a.time) != 0 ? Long.compare(b.time, a.time) : b.id.compareTo(a.id));
		return l;
	}

	private static List<Msg> newestMsgs(List<Msg> msgs) {
		List<Msg> l = new ArrayList<>(msgs);
		Collections.reverse(l); // added in time order
		return l;
	}

	private static Act find(List<Act> acts, String id) {
		for (Act a : acts) if (a.id.equals(id)) return a;
		throw new Refused("活动不存在");
	}

	private static Msg msg(User me, String id) {
		for (Msg m : me.msgs) if (m.id.equals(id)) return m;
		throw new Refused("消息不存在");
	}

	private void message(User to, User from, String nr, String yj, long now) {
		Msg m = new Msg();
		m.id = String.valueOf(++seq);
		m.from = from.id;
		m.nr = nr;
		m.yj = yj;
		m.time = now;
		to.msgs.add(m);
	}

	private static void befriend(User a, User b, String where, long now) {
		for (User[] p : new User[][] { { a, b }, { b, a } }) {
			Friend f = new Friend();
			f.where = where;
			f.time = now;
			p[0].friends.put(p[1].id, f);
		}
	}

	private String store(Req r, String part) {
		String ext = r.fileNames.get(part).replaceAll(".*?(\\.[A-Za-z0-9]{1,5})?$", "$1").toLowerCase();
		String name = "f" + (++seq) + (ext.isEmpty() ? ".jpg" : ext);
		files.put(name, r.files.get(part));
		return r.base + "/files/" + name;
	}

	private static String key(String ssid, String mac) { return ssid + "|" + mac.toLowerCase(); }

	private static double coord(Req r, String k, double max) {
		try {
			double v = Double.parseDouble(r.p(k));
			if (Math.abs(v) <= max) return v;
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new Refused("位置无效");
	}

	/** Great-circle distance in km. */
	static double km(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
