/*
 * Base fragment that inflates a layout chosen by the subclass once and hands the same root view
 * back on later view creations. After the activity is created it runs prepareContent, and runs
 * onContentReady only when that returns true. A title-bar helper fills the title and the left and
 * right buttons, found by fixed ids, and hides any button whose text is null. Clicks go through
 * ButtonClickListener to onLeftButtonClick, onRightButtonClick or onButtonClick. findView relies
 * on getView, so every helper here works only after onCreateView has returned the root view.
 */
package com.velvador.ui.tab.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvador.R;

public abstract class FragmentBase extends Fragment {

	/**
	 * 页面的Tag
	 */
	private String tag = FragmentBase.class.getSimpleName();
	/**
	 * 存放第一行的左边按钮
	 */
	private TextView leftButton = null;
	/**
	 * 存放第一行的右边按钮
	 */
	private TextView rightButton = null;
	/**
	 * 标题的TextView
	 */
	private TextView titleText = null;

	/**
	 * Cached inflated layout, so later onCreateView calls return this view instead of inflating a
	 * new one.
	 */
	private View rootView = null;


	protected Context getHostContext() {
		return getActivity();
	}

	protected View findView(int id) {
		// getView() is null before onCreateView returns and after the view is destroyed, so a call
		// at those times throws NullPointerException.
		return getView().findViewById(id);
	}

	/**
	 * 设置页面的tag
	 * 
	 * @param tag
	 *            页面的tag
	 */
	protected void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * 设置title bar
	 * 
	 * @param leftText
	 *            左按钮的文字 可为null 不显示
	 * @param titleRes
	 *            标题的资源id
	 * @param rightText
	 *            右按钮的文字 可为null 不显示
	 */
	protected void setTitleBarRes(String leftText, int titleRes,
			String rightText) {

		setTitleBar(leftText, getString(titleRes), rightText);
	}

	/**
	 * 设置title bar
	 * 
	 * @param leftText
	 *            左按钮的文字 可为null 不显示
	 * @param title
	 *            标题
	 * @param rightText
	 *            右按钮的文字 可为null 不显示
	 */
	protected void setTitleBar(String leftText, String title,
			String rightText) {
		// Each widget is looked up by its fixed id and skipped when the layout lacks it, so a
		// layout without a title bar is left untouched.
		this.titleText = (TextView) findView(R.id.title_bar_title);
		if (titleText != null) {
			if (title != null) {
				titleText.setText(title);
			} else {
				// A null title falls back to the app name instead of keeping the previous text.
				titleText.setText(R.string.app_name);
			}
		}
		this.leftButton = (TextView) findView(R.id.left_btn1);
		if (leftButton != null) {
			if (leftText != null) {
				leftButton.setText(leftText);
				leftButton.setVisibility(View.VISIBLE);
				// Both the text button and back_btn1 are routed to onLeftButtonClick, which
				// requires the layout to contain back_btn1 whenever it contains left_btn1.
				bindButtonClick(R.id.left_btn1);
				bindButtonClick(R.id.back_btn1);
			} else {
				// GONE removes the button from the layout, and no click listener is bound to it.
				leftButton.setVisibility(View.GONE);
			}
		}
		this.rightButton = (TextView) findView(R.id.right_btn1);
		if (rightButton != null) {
			if (rightText != null) {
				rightButton.setText(rightText);
				rightButton.setVisibility(View.VISIBLE);
				bindButtonClick(R.id.right_btn1);
			} else {
				rightButton.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Returning false skips onContentReady.
	 */
	protected abstract boolean prepareContent(Bundle savedInstanceState);

	protected abstract int getLayoutId();

	protected void bindButtonClick(int id) {
		// The view with this id must exist in the root view. Each call replaces any listener set
		// on it before.
		findView(id).setOnClickListener(new ButtonClickListener(id));
	}

	protected abstract void onContentReady(Bundle savedInstanceState);

	/**
	 * 自定义布局中的按钮被点击
	 * 
	 * @param id
	 *            按钮id
	 */
	protected void onButtonClick(int id) {

	}

	protected abstract String getPageName();

	/**
	 * title bar的左按钮被点击
	 */
	protected void onLeftButtonClick() {

	}

	/**
	 * title bar的右按钮被点击
	 */
	protected void onRightButtonClick() {

	}

	/**
	 * Dispatches on the id it was created with, not on the clicked view's id.
	 */
	public class ButtonClickListener implements View.OnClickListener {

		private int buttonId = 0;

		public ButtonClickListener(int id) {
			buttonId = id;
		}

		@Override
		public void onClick(View v) {
			// left_btn1 and back_btn1 share one branch. Any other id goes to onButtonClick with
			// that id.
			switch (buttonId) {
			case R.id.left_btn1:
			case R.id.back_btn1:
				onLeftButtonClick();
				break;
			case R.id.right_btn1:
				onRightButtonClick();
				break;
			default:
				onButtonClick(buttonId);
				break;
			}
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so findView works in both hooks.
		if (prepareContent(savedInstanceState)) {
			onContentReady(savedInstanceState);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.setTag(getPageName());
		if (rootView == null) {
			// Only the first call inflates. The null parent means the container's layout params
			// are not applied.
			rootView = inflater.inflate(getLayoutId(), null);
		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
