package com.velvador.ui.widget.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvador.R;

/**
 * List row whose content slides left to reveal a delete button (id R.id.delete) on its right.
 * The row does not take touches itself: XListView with slide delete enabled passes them to
 * onRequireTouchEvent.
 */
public class SlideItemView extends LinearLayout {

	public interface ItemViewListener {
		/** state: SLIDE_STATE_OFF, SLIDE_STATE_START or SLIDE_STATE_ON. */
		void onSlideChanged(View view, int state);
	}

	public static final int SLIDE_STATE_OFF = 0;
	public static final int SLIDE_STATE_START = 1;
	public static final int SLIDE_STATE_ON = 2;

	private LinearLayout contentView;
	private int holderWidth;
	private int touchSlop;
	private ItemViewListener listener;
	private float downX;
	private float downY;
	private int downScrollX;
	private boolean sliding = false;

	public SlideItemView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 80 dp in pixels, rounded to nearest: at density 2.0, 80 * 2 + 0.5 = 160.5 gives 160.
		holderWidth = (int) (80 * getResources().getDisplayMetrics().density + 0.5f);

		contentView = new LinearLayout(context);
		contentView.setId(R.id.view_content);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Laid out past the right edge of the full-width content; scrolling reveals it.
		TextView deleteView = new TextView(context);
		deleteView.setId(R.id.delete);
		deleteView.setText(R.string.main_delete);
		deleteView.setTextColor(Color.WHITE);
		deleteView.setBackgroundColor(Color.RED);
		deleteView.setGravity(Gravity.CENTER);
		addView(deleteView, new LayoutParams(holderWidth, LayoutParams.MATCH_PARENT));
	}

	public void setContentView(View view) {
		contentView.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnSlideListener(ItemViewListener listener) {
		this.listener = listener;
	}

	/** Closes the row at once, without telling the listener. */
	public void reset() {
		scrollTo(0, 0);
	}

	/**
	 * Returns true while the gesture slides the row: a move mostly sideways beyond the touch slop
	 * starts it, and letting go opens the row if more than half the button shows, else closes it.
	 */
	public boolean onRequireTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// Kept so a drag on a row already open continues from its open offset instead of
			// jumping back to 0.
			downScrollX = getScrollX();
			sliding = false;
			// Down is never claimed, so the list still sees the start of a tap or a scroll.
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			if (!sliding) {
				// Sliding starts only past the slop and with the sideways move more than twice the
				// vertical one: dx 30, dy 10 slides; dx 30, dy 20 does not.
				if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= 2 * Math.abs(dy))
					return false;
				sliding = true;
				notifyState(SLIDE_STATE_START);
			}
			// A finger moving left (negative dx) scrolls right; clamped to 0..holderWidth so the
			// content never passes its start nor reveals more than the button.
			int x = Math.max(0, Math.min(holderWidth, downScrollX - (int) dx));
			scrollTo(x, 0);
			return true;
		// UP, CANCEL and any other action end the slide.
		default:
			if (!sliding)
				return false;
			sliding = false;
			// With a 160 px button, 81 px shown opens the row and 80 px closes it.
			boolean open = getScrollX() > holderWidth / 2;
			scrollTo(open ? holderWidth : 0, 0);
			notifyState(open ? SLIDE_STATE_ON : SLIDE_STATE_OFF);
			return true;
		}
	}

	private void notifyState(int state) {
		if (listener != null)
			listener.onSlideChanged(this, state);
	}
}
