// Stand-in for afinal's AjaxCallBack (net.tsz.afinal.http): the callbacks FinalHttp delivers on
// the main thread. onProgress reports bytes sent of a request body, onLoading bytes received.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	private boolean progress = true;
	/** Least time in milliseconds between two onLoading/onProgress reports. */
	private int rate = 1000;

	public AjaxCallBack<T> progress(boolean progress, int rate) {
		this.progress = progress;
		this.rate = rate;
		return this;
	}

	public boolean isProgress() {
		return progress;
	}

	public int getRate() {
		return rate;
	}

	public void onStart() {
	}

	/** count: total bytes (-1 when unknown), current: bytes sent so far. */
	public void onProgress(long count, long current) {
	}

	/** count: total bytes (-1 when unknown), current: bytes received so far. */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	/** errorNo is the HTTP status, or 0 when no answer came; strMsg a text for the user. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
