// Stand-in for afinal's FinalHttp (net.tsz.afinal): GET, POST and file download over
// HttpURLConnection on worker threads; POST bodies are url-encoded, or multipart/form-data when
// files are put. Every callback is delivered on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttp {

	private static final String TAG = "FinalHttp";
	private static final String CHARSET = "UTF-8";

	private static final AtomicInteger running = new AtomicInteger();
	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		private final AtomicInteger count = new AtomicInteger();

		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "FinalHttp #" + count.incrementAndGet());
			t.setDaemon(true);
			return t;
		}
	});

	private final boolean debug;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String userAgent = "";
	private int connectTimeout = 10000;
	private int readTimeout = 30000;

	/** debug: log each request and its status. */
	public FinalHttp(boolean debug) {
		this.debug = debug;
	}

	public void configUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	/** Requests started and not yet handed to the main thread (tests wait for 0). */
	public static int getRunningCount() {
		return running.get();
	}

	/** GET with the text parameters appended to the URL's query. */
	public void get(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		String query = params == null ? "" : params.getParamString();
		if (query.length() > 0)
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		submit("GET", url, null, null, callBack);
	}

	/** POST: url-encoded body, or multipart/form-data when params holds files. */
	public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		submit("POST", url, params == null ? new AjaxParams() : params, null, callBack);
	}

	/** GET url into the file target; onSuccess gets the file. */
	public void download(String url, String target, AjaxCallBack<File> callBack) {
		submit("GET", url, null, new File(target), callBack);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void submit(final String method, final String url, final AjaxParams params,
			final File target, final AjaxCallBack callBack) {
		running.incrementAndGet();
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final Object result = execute(method, url, params, target, callBack);
					deliver(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(result);
						}
					});
				} catch (final HttpError e) {
					deliverFailure(callBack, e, e.status, e.getMessage());
				} catch (final Throwable e) {
					deliverFailure(callBack, e, 0, String.valueOf(e.getMessage() != null ? e.getMessage() : e));
				}
			}
		});
	}

	private void deliverFailure(final AjaxCallBack<?> callBack, final Throwable t, final int status,
			final String msg) {
		if (debug)
			Log.d(TAG, "failed: " + status + " " + msg);
		deliver(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(t, status, msg);
			}
		});
	}

	/** Posts the last callback of a request and counts the request as done. */
	private void deliver(Runnable r) {
		handler.post(r);
		running.decrementAndGet();
	}

	private void report(final AjaxCallBack<?> callBack, final boolean upload, final long count,
			final long current) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (upload)
					callBack.onProgress(count, current);
				else
					callBack.onLoading(count, current);
			}
		});
	}

	private Object execute(String method, String url, AjaxParams params, File target,
			AjaxCallBack<?> callBack) throws IOException {
		if (debug)
			Log.d(TAG, method + " " + url);
		// Requests go through HttpURLConnection here, where afinal uses Apache HttpClient.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod(method);
			conn.setRequestProperty("Accept-Charset", CHARSET);
			if (userAgent != null && userAgent.length() > 0)
				conn.setRequestProperty("User-Agent", userAgent);
			if (params != null)
				writeBody(conn, params, callBack);

			int status = conn.getResponseCode();
			if (status < 200 || status >= 300)
				throw new HttpError(status, "HTTP " + status + " " + conn.getResponseMessage());

			long count = conn.getContentLengthLong();
			InputStream in = conn.getInputStream();
			OutputStream out = target != null ? new FileOutputStream(target) : new ByteArrayOutputStream();
			try {
				copy(in, out, count, false, callBack);
			} finally {
				in.close();
				out.close();
			}
			if (target != null)
				return target;
			return ((ByteArrayOutputStream) out).toString(CHARSET);
		} finally {
			conn.disconnect();
		}
	}

	private void writeBody(HttpURLConnection conn, AjaxParams params, AjaxCallBack<?> callBack)
			throws IOException {
		conn.setDoOutput(true);
		if (params.getFileParams().isEmpty()) {
			byte[] body = params.getParamString().getBytes(CHARSET);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			return;
		}
		String boundary = "----FinalHttp" + UUID.randomUUID().toString().replace("-", "");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
			head.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"\r\nContent-Type: text/plain; charset=" + CHARSET + "\r\n\r\n").getBytes(CHARSET));
			head.write(e.getValue().getBytes(CHARSET));
			head.write("\r\n".getBytes(CHARSET));
		}
		long total = head.size();
		byte[][] fileHeads = new byte[params.getFileParams().size()][];
		int i = 0;
		for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
			fileHeads[i] = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"; filename=\"" + e.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET);
			total += fileHeads[i].length + e.getValue().length() + 2;
			i++;
		}
		byte[] tail = ("--" + boundary + "--\r\n").getBytes(CHARSET);
		total += tail.length;
		conn.setFixedLengthStreamingMode(total);

		OutputStream out = conn.getOutputStream();
		head.writeTo(out);
		long sent = head.size();
		i = 0;
		for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
			out.write(fileHeads[i]);
			sent += fileHeads[i].length;
			InputStream in = new FileInputStream(e.getValue());
			try {
				sent = copyCounted(in, out, total, sent, true, callBack);
			} finally {
				in.close();
			}
			out.write("\r\n".getBytes(CHARSET));
			sent += 2;
			i++;
		}
		out.write(tail);
		out.close();
		if (callBack.isProgress())
			report(callBack, true, total, total);
	}

	private void copy(InputStream in, OutputStream out, long count, boolean upload,
			AjaxCallBack<?> callBack) throws IOException {
		long done = copyCounted(in, out, count, 0, upload, callBack);
		if (callBack.isProgress())
			report(callBack, upload, count, done);
	}

	/** Copies in to out, reporting progress at most once per the callback's rate. */
	private long copyCounted(InputStream in, OutputStream out, long count, long done,
			boolean upload, AjaxCallBack<?> callBack) throws IOException {
		byte[] buf = new byte[8192];
		long last = System.nanoTime() / 1000000;
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
			done += n;
			long now = System.nanoTime() / 1000000;
			if (callBack.isProgress() && now - last >= callBack.getRate()) {
				last = now;
				report(callBack, upload, count, done);
			}
		}
		return done;
	}

	private static class HttpError extends IOException {
		private static final long serialVersionUID = 1L;
		final int status;

		HttpError(int status, String msg) {
			super(msg);
			this.status = status;
		}
	}
}
