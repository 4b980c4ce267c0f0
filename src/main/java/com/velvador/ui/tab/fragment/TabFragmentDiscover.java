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
import com.velvador.bean.v1.FxListRequest;
import com.velvador.bean.v1.FxListResponse;
import com.velvador.bean.v1.UserBasicInfo;
import com.velvador.ui.PersonActivityActivity;
import com.velvador.ui.adapter.BaseListAdapter;
import com.velvador.ui.tab.base.XListFragmentBase;
import com.velvador.ui.widget.xlistview.ListItemBase;
import com.velvador.ui.widget.xlistview.SlideItemView;
import com.velvador.ui.widget.xlistview.ViewHolderBase;
import com.velvador.util.ResourceUtil;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class TabFragmentDiscover extends XListFragmentBase {

	@ViewInject(id=R.id.common_header_title) TextView titleView;
	@ViewInject(id=R.id.common_header_sub_title) TextView subTitleView;
	
	public List<DiscoverItem> items = new ArrayList<DiscoverItem>();

	private int currentPage = 1;
	private int totalPages = 1;
	private DisplayImageOptions imageOptions;

	private void loadPage(int page, boolean refresh){
		if(refresh) {currentPage = page = 1;}
		FxListRequest request = new FxListRequest();
		if(page <= totalPages) {
			request.setCurrentPage(currentPage);
			AppContext.getInstance().getDataManager().listDiscover(request, new Holder<Result<List<FxListResponse>>>() {

				@Override
				public void setValue(Result<List<FxListResponse>> results) {
					onPageLoaded(results);
				}

				@Override
				public void setError(String message) {
					ToastUtil.show(getHostContext(), message);
					if(!refresh) currentPage--;
					sendRefreshFinished();
				}

			});
		} else {
			request.setCurrentPage(totalPages);
			sendLoadFinished();
		}
	}

	private void onPageLoaded(Result<List<FxListResponse>> results){
		totalPages = results.getTotalpage();
		if(currentPage == 1) items.clear();
		for(FxListResponse response : results.getList()){
			DiscoverItem item = new DiscoverItem();
			item.nickname = response.getNc();
			item.avatarUrl = response.getYhtx();
			item.gender = response.getXb();
			item.joinTime = response.getLjsj();
			item.iconResId = R.drawable.home_icon_wifi;
			
			item.response = response;
			items.add(item);
		}
		sendRefreshFinished();
		listAdapter.notifyDataSetChanged();
		if(currentPage >= totalPages){
			sendLoadFinished();
		}
	}

	@Override
	protected boolean prepareContent(Bundle savedInstanceState) {
		super.prepareContent(savedInstanceState);
		
		FinalActivity.initInjectedView(this, getView());
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		titleView.setText(R.string.str_discover);
		subTitleView.setText(R.string.str_discover_mates_in_same_network);
		imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.common_loading3_1)
			.showImageForEmptyUri(R.drawable.ic_avatar_loading)
			.showImageOnFail(R.drawable.ic_avatar_loading)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		
		return true;
	}
	
	@Override
	public void onRefresh() {
		loadPage(1, true);
	}
	
	@Override
	public void onLoadMore() {
		++currentPage;
		loadPage(currentPage, false);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_discover_layout;
	}

	@Override
	protected void onContentReady(Bundle savedInstanceState){
	}

	@Override
	protected void onButtonClick(int id) {
		switch(id){
		case R.id.textview_view_circum:
			ToastUtil.show(getHostContext(), "查看周边");
			break;
		}
	}

	@Override
	protected String getPageName() {
		return "TabFragmentDiscover";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new DiscoverAdapter(getActivity(), items);
	}

	public static class DiscoverItem extends ListItemBase {

		public String avatarUrl;
		public String nickname;
		public String gender;
		public int iconResId;
		public String joinTime;
		
		public FxListResponse response;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DiscoverItem item = (DiscoverItem)parent.getItemAtPosition(position);
		
		Intent intent = new Intent(getHostContext(), PersonActivityActivity.class);
		UserBasicInfo userInfo = new UserBasicInfo();
		userInfo.setAvatar(item.response.getYhtx());
		userInfo.setNickname(item.response.getNc());
		userInfo.setUser_id(item.response.getYhbm());
		intent.putExtra("data", userInfo);
		startActivity(intent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		loadPage(1, true);
	}

	
	private class DiscoverAdapter extends BaseListAdapter<DiscoverItem> {

		public DiscoverAdapter(Context context, List<DiscoverItem> list) {
			super(context, list);
		}

		@Override
		public View createItemView(LayoutInflater inflater, int position, View convertView, ViewGroup parent) {
			DiscoverViewHolder viewHolder = null;
			SlideItemView slideView = (SlideItemView)convertView;
			if(slideView == null){
				View itemView = inflater.inflate(R.layout.list_item_discover_layout, null);
				slideView = new SlideItemView(getHostContext());
				slideView.setContentView(itemView);
				
				viewHolder = new DiscoverViewHolder(slideView);
				slideView.setOnSlideListener(TabFragmentDiscover.this);
				slideView.setTag(viewHolder);
			} else {
				viewHolder = (DiscoverViewHolder)slideView.getTag();
			}
			
			DiscoverItem data = items.get(position);
			data.slideView = slideView;
			data.slideView.reset();
			
			setHtmlText(viewHolder.nicknameView, data.nickname);
			setHtmlText(viewHolder.connectTimeView, StringUtils.formatTime(data.joinTime));
			viewHolder.genderView.setBackgroundResource(ResourceUtil.getAvatarResId(data.gender, data.response.getType()));
			
			ImageLoader.getInstance().displayImage(data.avatarUrl, viewHolder.avatarView, imageOptions);
			
			return slideView;
		}

		private class DiscoverViewHolder extends ViewHolderBase{

			@ViewInject(id=R.id.tv_nickname) 
			TextView nicknameView;
			
			@ViewInject(id=R.id.tv_connect_time)
			TextView connectTimeView;
			
			@ViewInject(id=R.id.iv_avatar)
			ImageView avatarView;
			
			@ViewInject(id=R.id.tv_gender)
			TextView genderView;
			
			DiscoverViewHolder(View view){
				super(view);
				FinalActivity.initInjectedView(this, view);
			}
		}
	}
}
