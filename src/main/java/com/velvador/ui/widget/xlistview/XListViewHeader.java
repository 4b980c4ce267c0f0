/*
 * Builds a pull-to-refresh style header whose inner container starts at height 0 and is resized
 * through setVisiableHeight. Bottom gravity keeps the content pinned to the lower edge as it is
 * revealed. setState keeps the previous state in a field and uses it to choose the arrow
 * animation, swapping the arrow for a progress bar in state 2. The two rotation animations are
 * built once and reused on every transition.
 */
package com.velvador.ui.widget.xlistview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvador.R;

public class XListViewHeader extends LinearLayout
{
  private LinearLayout container;
  private ImageView arrowImageView;
  private ProgressBar progressBar;
  private TextView hintTextView;
  private int state = 0;
  private Animation rotateUpAnimation;
  private Animation rotateDownAnimation;
  private final int rotateDuration = 180;

  public XListViewHeader(Context context)
  {
    super(context);
    initView(context);
  }

  private void initView(Context context)
  {
    // Zero height keeps the header hidden until a caller sets a visible height.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
    container = ((LinearLayout)LayoutInflater.from(context).inflate(R.layout.xlistview_header, null));
    addView(container, lp);
    setGravity(Gravity.BOTTOM);

    arrowImageView = ((ImageView)findViewById(R.id.xlistview_header_arrow));
    hintTextView = ((TextView)findViewById(R.id.xlistview_header_hint_textview));
    progressBar = ((ProgressBar)findViewById(R.id.xlistview_header_progressbar));

    // The pivot is relative to the view itself, so 0.5 rotates the arrow about its center.
    // fillAfter keeps it flipped after the 180 ms run.
    rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    rotateUpAnimation.setDuration(rotateDuration);
    rotateUpAnimation.setFillAfter(true);
    rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    rotateDownAnimation.setDuration(rotateDuration);
    rotateDownAnimation.setFillAfter(true);
  }

  public int getVisiableHeight()
  {
    // This is the laid-out height, so after setVisiableHeight it shows the new value only once a
    // layout pass has run.
    return container.getHeight();
  }

  // states: 0 normal, 1 ready, 2 refreshing
  public void setState(int state)
  {
    // A repeated call with the current state returns early, so an arrow animation already running
    // is not restarted.
    if (state == this.state)
      return;

    if (state == 2)
    {
      arrowImageView.clearAnimation();
      arrowImageView.setVisibility(View.INVISIBLE);
      progressBar.setVisibility(View.VISIBLE);
    }
    else
    {
      arrowImageView.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.INVISIBLE);
    }

    switch (state)
    {
      case 0:
        // Leaving state 1 plays the flip back down. Leaving state 2 only clears the arrow, because
        // entering state 2 had already dropped its rotation.
        if (this.state == 1)
        {
          arrowImageView.startAnimation(rotateDownAnimation);
        }
        if (this.state == 2)
        {
          arrowImageView.clearAnimation();
        }
        hintTextView.setText(R.string.xlistview_header_hint_normal);
        break;
      case 1:
        if (this.state != 1)
        {
          // Clearing first makes the up rotation start from 0 degrees, for example when coming
          // straight from state 2.
          arrowImageView.clearAnimation();
          arrowImageView.startAnimation(rotateUpAnimation);
          hintTextView.setText(R.string.xlistview_header_hint_ready);
        }
        break;
      case 2:
        hintTextView.setText(R.string.xlistview_header_hint_loading);
        break;
      // Unknown values still toggle visibility and are stored as the current state, but the hint
      // text stays unchanged.
      default:
    }

    this.state = state;
  }

  public void setVisiableHeight(int height)
  {
    // Clamping lets a caller pass a raw drag offset: -15 becomes 0.
    if (height < 0)
      height = 0;

    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)container.getLayoutParams();
    lp.height = height;
    container.setLayoutParams(lp);
  }
}
