/*
 * Builds a list footer from an inflated layout and gives callers control over its inner content
 * view. Callers can collapse or restore its height, read or set its bottom margin, and choose
 * whether the hint text or the progress bar is shown. initView looks up the content view, progress
 * bar and hint text once, and every later call reuses them, so the constructor runs initView
 * before anything else can happen.
 */
package com.velvador.ui.widget.xlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvador.R;

public class XListViewFooter extends LinearLayout
{
  private View contentView;
  private View progressBar;
  private TextView hintView;
  private Context mContext;

  public XListViewFooter(Context context)
  {
    super(context);
    initView(context);
  }

  private void initView(Context context)
  {
    this.mContext = context;
    // The layout is inflated with a null parent, so its layout params are set after addView to
    // make the footer fill the width and wrap its height.
    LinearLayout layout = (LinearLayout)LayoutInflater.from(this.mContext).inflate(R.layout.xlistview_footer, null);
    addView(layout);
    layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    this.contentView = layout.findViewById(R.id.xlistview_footer_content);
    this.progressBar = layout.findViewById(R.id.xlistview_footer_progressbar);
    this.hintView = ((TextView)layout.findViewById(R.id.xlistview_footer_hint_textview));
  }

  /**
   * A height of 0 collapses the content but keeps it in the hierarchy; showContent restores
   * WRAP_CONTENT.
   */
  public void hideContent()
  {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
    layoutParams.height = 0;
    this.contentView.setLayoutParams(layoutParams);
  }

  public void showContent()
  {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
    layoutParams.height = LayoutParams.WRAP_CONTENT;
    this.contentView.setLayoutParams(layoutParams);
  }

  public int getBottomMargin()
  {
    return ((LinearLayout.LayoutParams)this.contentView.getLayoutParams()).bottomMargin;
  }

  /**
   * Negative margins are ignored and the last value stays, so callers can pass a computed offset
   * without clamping it first.
   */
  public void setBottomMargin(int bottomMargin)
  {
    if (bottomMargin >= 0)
    {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
      layoutParams.bottomMargin = bottomMargin;
      this.contentView.setLayoutParams(layoutParams);
    }
  }

  /**
   * Only the text changes here; visibility stays as setState last left it.
   */
  public void setLoadCompleted(boolean completed)
  {
    if (this.hintView != null)
      this.hintView.setText(completed ? R.string.xlistview_footer_hint_no_more_data : R.string.xlistview_footer_hint_normal);
  }

  /**
   * Both views are hidden first and then one is shown. State 2 shows only the progress bar. States
   * 1 and 3 show the hint with the ready or no-more-data text. Any other value shows the normal
   * hint.
   */
  public void setState(int state)
  {
    this.hintView.setVisibility(View.INVISIBLE);
    this.progressBar.setVisibility(View.INVISIBLE);
    this.hintView.setVisibility(View.INVISIBLE);
    if (state == 1)
    {
      this.hintView.setVisibility(View.VISIBLE);
      this.hintView.setText(R.string.xlistview_footer_hint_ready);
    }
    else if (state == 2)
    {
      this.progressBar.setVisibility(View.VISIBLE);
    }
    else if (state == 3)
    {
      this.hintView.setVisibility(View.VISIBLE);
      this.hintView.setText(R.string.xlistview_footer_hint_no_more_data);
    }
    else
    {
      this.hintView.setVisibility(View.VISIBLE);
      this.hintView.setText(R.string.xlistview_footer_hint_normal);
    }
  }
}
