package com.velvador.ui.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvador.R;

/**
 * ListView with pull-down refresh (XListViewHeader) and pull-up or tap load-more
 * (XListViewFooter). With slide delete enabled, a horizontal drag on a SlideItemView row slides
 * that row open instead of scrolling the list.
 */
public class XListView extends ListView {

	public interface PullListener {
		void onRefresh();

		void onLoadMore();
	}

	/** The header and footer move by the finger's distance divided by this, so pulls feel heavy. */
	private static final float OFFSET_RATIO = 1.8f;
	/** Footer pull distance (px) beyond which letting go loads more. */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private PullListener listener;
	private XListViewHeader header;
	private View headerContent;
	private TextView headerTime;
	private int headerHeight;
	private XListViewFooter footer;
	private boolean footerAdded = false;

	/**
	 * -1 means no gesture is being followed; onTouchEvent then takes the first event's raw Y as
	 * the start.
	 */
	private float lastY = -1;
	/** This gesture pulled the header: the list had none of its moves. */
	private boolean pulled = false;
	private boolean pullRefreshEnable = true;
	private boolean refreshing = false;
	private boolean pullLoadEnable = false;
	private boolean loading = false;
	private boolean loadFinished = false;

	private boolean slideDeleteEnable = false;
	private SlideItemView slideItem;
	private boolean sliding = false;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		header = new XListViewHeader(context);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		// The content has a fixed height in xlistview_header.xml: the pull needed to refresh.
		headerHeight = headerContent.getLayoutParams().height;
		addHeaderView(header);
		footer = new XListViewFooter(context);
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, before the adapter, so it always stays the last row.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(PullListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (!enable) {
			footer.hideContent();
			footer.setOnClickListener(null);
		} else {
			// Re-enabling drops any load in progress, so a later stopLoadMore does nothing.
			loading = false;
			footer.showContent();
			// A footer that showed the last page keeps showing it after re-enabling.
			footer.setState(loadFinished ? 3 : 0);
			footer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	public void setSlideDeleteEnable(boolean enable) {
		slideDeleteEnable = enable;
	}

	/** Shows the refreshing header and calls onRefresh, as a full pull would. */
	public void startRefresh() {
		setHeaderHeight(headerHeight);
		beginRefresh();
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			header.setState(0);
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (loading) {
			loading = false;
			footer.setState(loadFinished ? 3 : 0);
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	/** No more pages: the footer says so and load-more stays off until the next refresh. */
	public void setLoadFinished() {
		loadFinished = true;
		loading = false;
		footer.setState(3);
	}

	private void beginRefresh() {
		refreshing = true;
		// A refresh starts from the first page again, so more pages may follow.
		loadFinished = false;
		// Puts back the normal footer if it showed the last page.
		if (pullLoadEnable)
			footer.setState(0);
		header.setState(2);
		if (listener != null)
			listener.onRefresh();
	}

	private void startLoadMore() {
		// Ignores taps and pulls while a load runs, after the last page, or while load-more is
		// off.
		if (loading || loadFinished || !pullLoadEnable)
			return;
		loading = true;
		footer.setState(2);
		if (listener != null)
			listener.onLoadMore();
	}

	/** Read from the layout params, which change at once, not from the last layout pass. */
	private int getHeaderHeight() {
		return header.getChildAt(0).getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		header.setVisiableHeight(height);
	}

	private void updateHeaderHeight(float delta) {
		// The delta is already divided by OFFSET_RATIO: a 90 px finger move grows the header by 50
		// px.
		setHeaderHeight((int) delta + getHeaderHeight());
		if (pullRefreshEnable && !refreshing) {
			header.setState(getHeaderHeight() > headerHeight ? 1 : 0);
		}
		// Keeps the list on its first row while the header changes, so the header stays on screen.
		setSelection(0);
	}

	/** A refreshing header stays open at its full height; otherwise it closes. */
	private void resetHeaderHeight() {
		// While refreshing, a header pulled past its full height settles back to headerHeight and
		// a shorter one stays as it is.
		setHeaderHeight(refreshing ? Math.min(getHeaderHeight(), headerHeight) : 0);
	}

	private void updateFooterHeight(float delta) {
		int height = footer.getBottomMargin() + (int) delta;
		if (pullLoadEnable && !loading && !loadFinished) {
			// A margin over 50 px, about 90 px of finger movement at ratio 1.8, arms load-more on
			// release.
			footer.setState(height > PULL_LOAD_MORE_DELTA ? 1 : 0);
		}
		footer.setBottomMargin(height);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (slideDeleteEnable) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// pointToPosition gives INVALID_POSITION (-1) off every row; getChildAt then
				// returns null for the out-of-range index, so no row slides.
				View child = getChildAt(pointToPosition((int) ev.getX(), (int) ev.getY()) - getFirstVisiblePosition());
				slideItem = child instanceof SlideItemView ? (SlideItemView) child : null;
				sliding = false;
			}
			// Every event of the gesture goes to the row first, including the DOWN, which it never
			// claims.
			if (slideItem != null && slideItem.onRequireTouchEvent(ev)) {
				// Once the row slides, the list and its rows get a cancel and no more of this
				// gesture.
				if (!sliding) {
					sliding = true;
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					// Sent only once per gesture, to end a press or scroll the list began from the
					// DOWN.
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers a gesture whose DOWN this method did not receive.
		if (lastY == -1)
			lastY = ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// At the top the header takes a downward pull, and any move while it is open,
			// including pushing it back up.
			if (pullRefreshEnable && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RATIO);
				pulled = true;
				// Returning here keeps ListView from scrolling under the pull.
				return true;
			} else if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0)) {
				// Negated so an upward finger move (negative deltaY) grows the bottom margin; the
				// list still gets the move.
				updateFooterHeight(-deltaY / OFFSET_RATIO);
			}
			break;
		// UP, CANCEL and any other action end the gesture.
		default:
			lastY = -1;
			if (getHeaderHeight() > 0) {
				// Refreshes only when released beyond the full header height; a shorter pull just
				// closes.
				if (pullRefreshEnable && !refreshing && getHeaderHeight() > headerHeight) {
					beginRefresh();
				}
				resetHeaderHeight();
			}
			if (footer.getBottomMargin() > 0) {
				if (footer.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				// The footer springs back whether or not a load started.
				footer.setBottomMargin(0);
			}
			// A pull ends without a click on the row it started on.
			if (pulled)
				ev.setAction(MotionEvent.ACTION_CANCEL);
			break;
		}
		return super.onTouchEvent(ev);
	}
}
