package com.velvador.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import apiserver.ApiServer;

import com.zalvilor.base.generic.Holder;

import java.io.IOException;

import net.tsz.afinal.FinalHttp;

/** The stand-in API server in-process, and waiting for the app's HTTP calls. */
public final class TestServer {

	private TestServer() {
	}

	/**
	 * Starts the server on a free port and points Endpoints ("velvador.api.base") at it. Also sets the
	 * host's clock (which Robolectric starts in 1970) to now, so the app's date checks see today.
	 */
	public static ApiServer start() throws IOException {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// start(0) takes a free port, so the URL uses getPort() and not 0.
		ApiServer server = new ApiServer().start(0);
		System.setProperty("velvador.api.base", "http://127.0.0.1:" + server.getPort());
		return server;
	}

	/** Waits until FinalHttp's workers are done, then runs the callbacks they posted to the main looper. */
	public static void await() throws InterruptedException {
		// Polls every 5 ms, at most 3000 times. If a request is still running after that, idle
		// only runs what has been posted so far.
		for (int i = 0; i < 3000 && FinalHttp.getRunningCount() > 0; i++)
			Thread.sleep(5); // at most 15 s
		// Robolectric runs main-looper posts only when idled, so holders stay empty until this
		// line.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A Holder that keeps what it gets. */
	public static class Got<T> extends Holder<T> {
		public T value;
		public String error;
		/**
		 * Stays -1 until onProgress is called, so "no progress reported" is told apart from 0.
		 */
		public float progress = -1;

		@Override
		public void setValue(T value) {
			this.value = value;
		}

		@Override
		public void onError(String error) {
			this.error = error;
		}

		@Override
		public void onProgress(float progress) {
			this.progress = progress;
		}
	}
}
