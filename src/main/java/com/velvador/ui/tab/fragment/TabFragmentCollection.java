/*
 * Shows a pull-to-refresh, load-more list of friend entries, fetched page by page through the data
 * manager's listFriends, with a header line filled from getUserInfo counts. onResume and
 * pull-to-refresh load page 1. onLoadMore advances currentPage and loads that page. Results reach
 * onDataLoaded, which turns each response into a CollectionItem in items, the same list the
 * adapter reads. currentPage and totalPages are shared across these paths and decide whether a
 * further request is sent. Tapping a row opens PersonActivityActivity with a UserBasicInfo built
 * from that row's response.
 */
package com.velvador.ui.tab.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvilor.base.generic.Holder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.base.Result;
import com.velvador.bean.v1.SjHylistRequest;
import com.velvador.bean.v1.SjHylistResponse;
import com.velvador.bean.v1.UserBasicInfo;
import com.velvador.bean.v1.UserUserinfoRequest;
import com.velvador.bean.v1.UserUserinfoResponse;
import com.velvador.ui.PersonActivityActivity;
import com.velvador.ui.adapter.BaseListAdapter;
import com.velvador.ui.tab.base.XListFragmentBase;
import com.velvador.ui.widget.xlistview.ListItemBase;
import com.velvador.ui.widget.xlistview.SlideItemView;
import com.velvador.ui.widget.xlistview.ViewHolderBase;
import com.velvador.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class TabFragmentCollection extends XListFragmentBase {

	/**
	 * One row: display strings copied from a response, plus the response itself for the click
	 * handler.
	 */
	public static class CollectionItem extends ListItemBase {
		public String nickname;
		public String address;
		public String date;
		public String time;
		public int avatarResId;
		public String avatarUrl;
		public SjHylistResponse profile;
	}

	/**
	 * Passed to the adapter as the same instance and only cleared or appended to here, so the
	 * adapter shows changes after notifyDataSetChanged.
	 */
	public List<CollectionItem> items = new ArrayList<CollectionItem>();

	@ViewInject(id = R.id.common_header_title)
	TextView headerTitle;

	@ViewInject(id = R.id.common_header_sub_title)
	TextView subHeaderTitle;

	/**
	 * Pages are 1-based. totalPages starts at 1, so only page 1 passes the bound check until a
	 * response reports its total.
	 */
	private int currentPage = 1;
	private int totalPages = 1;
	private DisplayImageOptions imageOptions;

	private void loadPage(int pageIndex, boolean isRefresh) {
		if (isRefresh) {
			pageIndex = 1;
			currentPage = 1;
		}
		SjHylistRequest request = new SjHylistRequest();
		// Example: totalPages 2 and currentPage 2. onLoadMore raises currentPage to 3, which is
		// past the end, so no request is sent and only the load-finished message goes out.
		if (pageIndex > totalPages) {
			// no more data
			request.setCurrentPage(totalPages);
			sendLoadFinished();
			return;
		}
		// The request uses currentPage, and pageIndex only serves the bound check; both callers
		// keep the two equal.
		request.setCurrentPage(currentPage);

		// The result arrives through Holder callbacks, and both setValue and setError end in
		// onDataLoaded.
		AppContext.getInstance().getDataManager()
				.listFriends(request, new Holder<Result<List<SjHylistResponse>>>() {

					@Override
					public void setValue(Result<List<SjHylistResponse>> value) {
						onDataLoaded(value);
					}

					@Override
					public void setError(String error) {
						// On error an empty result is passed on, which onDataLoaded() only ends the
						// indicators for, so the list keeps its current rows; a failed load-more
						// page is asked for again next time.
						ToastUtil.show(getHostContext(), error);
						if (!isRefresh) currentPage--;
						// mock an empty response
						Result<List<SjHylistResponse>> resp = new Result<List<SjHylistResponse>>();
						resp.setList(new ArrayList<SjHylistResponse>());
						onDataLoaded(resp);
					}
				});

		// Header counts are fetched again with every page load, refresh or load-more: recent
		// exchanges (jqjh) and the total (ljjh).
		UserUserinfoRequest req = new UserUserinfoRequest();
		// A failed call leaves the header as set in prepareContent or by the last successful call.
		AppContext.getInstance().getDataManager()
				.getUserInfo(req, new Holder<UserUserinfoResponse>() {

					@Override
					public void setValue(UserUserinfoResponse value) {
						subHeaderTitle.setText(String
								.format("近期新增%s个舍友, 累计有了%s个舍友",
										value.getJqjh(), value.getLjjh()));

					}

					@Override
					public void setError(String error) {

					}
				});
	}

	private void onDataLoaded(Result<List<SjHylistResponse>> value) {
		// An empty or missing list returns early, so totalPages is not updated; only the
		// indicators are stopped.
		if (value.getList() == null || value.getList().size() <= 0) {
			sendRefreshFinished();
			return;
		}

		// Read by the next load-more bound check and by the last-page test below.
		totalPages = value.getTotalpage();

		// Page 1 replaces the rows shown before it; each later page is appended to them.
		if (currentPage == 1) items.clear();
		List<SjHylistResponse> list = value.getList();

		for (SjHylistResponse r : list) {
			TabFragmentCollection.CollectionItem item = new TabFragmentCollection.CollectionItem();
			item.nickname = r.getNc();
			item.address = r.getWfaddr();
			item.date = r.getSj();
			// time is always blank; date holds the response's sj value.
			item.time = "";
			item.avatarUrl = r.getTx();
			// Fixed drawable. The adapter shows avatarUrl through ImageLoader, and imageOptions
			// supplies the placeholders for an empty or failed URL.
			item.avatarResId = R.drawable.home_icon_wifi;
			item.profile = r;
			items.add(item);
		}

		sendRefreshFinished();
		listAdapter.notifyDataSetChanged();
		// Example: totalPages 3 and currentPage 3, so load-finished is sent after the rows are
		// added.
		if (currentPage >= totalPages) {
			sendLoadFinished();
		}
	}

	@Override
	protected boolean prepareContent(Bundle savedInstanceState) {
		// super.prepareContent binds listView and the adapter, which the lines below use.
		super.prepareContent(savedInstanceState);

		// Fills the @ViewInject fields headerTitle and subHeaderTitle from the root view. Without
		// this they stay null and setText throws.
		FinalActivity.initInjectedView(this, getView());

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

		headerTitle.setText(getString(R.string.str_viewer_friends));
		subHeaderTitle.setText("近期新增---个舍友, 累计有了---个舍友");

		// Used for every avatar in createItemView: a loading image while fetching, the avatar
		// placeholder for an empty URI or a failure, memory and disk caching, and RGB_565 bitmaps.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_loading3_1)
				.showImageForEmptyUri(R.drawable.ic_avatar_loading)
				.showImageOnFail(R.drawable.ic_avatar_loading).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		return true;
	}

	@Override
	public void onRefresh() {
		loadPage(1, true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_collection_layout;
	}

	@Override
	protected void onContentReady(Bundle savedInstanceState) {

	}

	@Override
	protected void onButtonClick(int id) {
		switch (id) {
		case R.id.textview_view_circum:
			ToastUtil.show(getHostContext(), "查看周边");
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// Advanced before loading. setError undoes this on failure, but the past-last-page case in
		// loadPage leaves it advanced until a refresh resets it to 1.
		currentPage++;
		loadPage(currentPage, false);
	}

	@Override
	protected String getPageName() {
		return "TabFragmentCollection";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new CollectionAdapter(getActivity(), items);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CollectionItem item = (CollectionItem) parent
				.getItemAtPosition(position);
		UserBasicInfo info = null;

		Intent intent = new Intent(getHostContext(),
				PersonActivityActivity.class);
		info = new UserBasicInfo();
		// The row's stored response supplies the avatar, the nickname and wyid as the user id, and
		// the UserBasicInfo travels under the key data.
		info.setAvatar(item.profile.getTx());
		info.setNickname(item.profile.getNc());
		info.setUser_id(item.profile.getWyid());
		intent.putExtra("data", info);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the first show, so it also makes the initial load. Old
		// rows stay until a non-empty page 1 arrives and clears them.
		loadPage(1, true);
	}

	private class CollectionAdapter extends BaseListAdapter<CollectionItem> {

		private class CollectionViewHolder extends ViewHolderBase {

			@ViewInject(id = R.id.tv_nickname)
			TextView nicknameView;

			@ViewInject(id = R.id.iv_avatar)
			ImageView avatarView;

			@ViewInject(id = R.id.tv_address)
			TextView addressView;

			@ViewInject(id = R.id.tv_time_date_date)
			TextView dateView;

			@ViewInject(id = R.id.tv_time_date_time)
			TextView timeView;

			CollectionViewHolder(View rootView) {
				super(rootView);
				// Fills the holder's @ViewInject fields from the SlideItemView that wraps the row
				// layout.
				FinalActivity.initInjectedView(this, rootView);
			}
		}

		public CollectionAdapter(Context context, List<CollectionItem> list) {
			super(context, list);
		}

		@Override
		public View createItemView(LayoutInflater inflater, int position,
				View convertView, ViewGroup parent) {
			// convertView is either null or a SlideItemView from an earlier call. A new one wraps
			// list_item_collection_layout, gets this fragment as slide listener and stores its
			// holder in the tag.
			SlideItemView slideItemView = (SlideItemView) convertView;
			CollectionViewHolder holder;
			if (slideItemView == null) {
				View itemView = inflater.inflate(
						R.layout.list_item_collection_layout, null);
				slideItemView = new SlideItemView(getHostContext());
				slideItemView.setContentView(itemView);
				holder = new CollectionViewHolder(slideItemView);
				slideItemView.setOnSlideListener(TabFragmentCollection.this);
				slideItemView.setTag(holder);
			} else {
				holder = (CollectionViewHolder) slideItemView.getTag();
			}

			CollectionItem item = items.get(position);
			// The item keeps the view now showing it. reset closes any slide left open by the row
			// that used this recycled view before.
			item.slideView = slideItemView;
			item.slideView.reset();

			setHtmlText(holder.nicknameView, item.nickname);
			setHtmlText(holder.addressView, item.address);
			setHtmlText(holder.dateView, item.date);
			setHtmlText(holder.timeView, item.time);
			ImageLoader.getInstance().displayImage(item.avatarUrl, holder.avatarView, imageOptions);
			return slideItemView;
		}
	}
}
