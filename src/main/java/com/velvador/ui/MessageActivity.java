/*
 * Shows the user's messages in a paged list whose rows slide open to reveal a delete action. Rows
 * whose yj value is YJ_DEFAULT also get agree and refuse buttons that send a MessYjRequest.
 * onResume and onRefresh reload page 1 and replace the list. onLoadMore asks for the next page,
 * and showMessages appends it. currentPage and totalPages carry the paging state between these
 * calls. The adapter reads the same messages list that showMessages fills, so each change to that
 * list is followed by notifyDataSetChanged.
 */
package com.velvador.ui;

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
import com.velvador.api.Endpoints;
import com.velvador.app.AppContext;
import com.velvador.bean.base.Result;
import com.velvador.bean.v1.MessDelRequest;
import com.velvador.bean.v1.MessListRequest;
import com.velvador.bean.v1.MessListResponse;
import com.velvador.bean.v1.MessYjRequest;
import com.velvador.bean.v1.UserBasicInfo;
import com.velvador.ui.adapter.BaseListAdapter;
import com.velvador.ui.base.BaseListActivity;
import com.velvador.ui.widget.xlistview.ListItemBase;
import com.velvador.ui.widget.xlistview.SlideItemView;
import com.velvador.ui.widget.xlistview.ViewHolderBase;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class MessageActivity extends BaseListActivity {

    /**
     * Row model built from one server record. response keeps the whole record so the click
     * handlers can read messid, muserid and yj later. slideView, inherited from ListItemBase, is
     * set by the adapter each time the row is bound.
     */
    public static class MessageItem extends ListItemBase {
        MessageItem() {
        }

        public String avatarUrl;
        public String nickname;
        public String content;
        public String dateText;
        public String timeText;
        public MessListResponse response;
    }

    /**
     * This list instance is handed to the adapter in createAdapter and is never reassigned, so
     * clearing or adding to it is what the adapter shows.
     */
    private List<MessageItem> messages = new ArrayList<MessageItem>();
    /**
     * 1-based page index. onLoadMore raises it before requesting, a failed load-more lowers it
     * again, and a reset puts it back to 1.
     */
    private int currentPage = 1;
    /**
     * Starts at 1, and a reset puts it back to 1, so the first page passes the page <= totalPages
     * check whatever the server reported before.
     */
    private int totalPages = 1;

    /**
     * Avatar display settings built in shouldInitData and used for every row: memory and disk
     * caching, EXIF orientation and RGB_565 bitmaps.
     */
    private DisplayImageOptions imageOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_layout;
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        // The base class result is ignored; this method always returns true.
        super.shouldInitData(savedInstanceState);
        // Binds any @ViewInject-annotated fields of this activity to views in its layout.
        FinalActivity.initInjectedView(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        // Lets rows slide open; the adapter registers the activity as each row's slide listener.
        listView.setSlideDeleteEnable(true);
        setTitleBar("", R.string.str_message, null);
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_loading3_1).showImageForEmptyUri(R.drawable.ic_avatar_loading)
                .showImageOnFail(R.drawable.ic_avatar_loading)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected String getTag() {
        return "TabFragmentOrderTodo";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new MessageAdapter(getContext(), messages);
    }

    /**
     * page is only compared with totalPages, while the request is sent with the currentPage field.
     * The callers keep the two equal: onLoadMore raises currentPage and passes it, and a reset
     * sets both to 1. Example: with totalPages 3 and currentPage 3, a load-more makes both 4, 4 >
     * 3, and no request is sent.
     */
    private void loadMessages(int page, boolean reset) {
        if (reset) {
            currentPage = 1; //reset
            page = 1;
            // The first page is always asked for, even after the server counted no pages.
            totalPages = 1;
        }
        MessListRequest request = new MessListRequest();
        if (page <= totalPages) {
            request.setCurrentPage(currentPage);
            // The Holder gets the Result on success and an error string on failure.
            AppContext.getInstance().getDataManager().listMessages(request, new Holder<Result<List<MessListResponse>>>() {
                @Override
                public void setValue(Result<List<MessListResponse>> value) {
                    showMessages(value);
                }

                @Override
                public void setValue(String errorMessage) {
                    ToastUtil.showLong(getContext(), errorMessage);
                    // The failed page is asked for again by the next load-more.
                    if (!reset)
                        currentPage--;
                    // Called on failure as well as on success, so the list's refresh state is
                    // updated either way.
                    sendRefreshMessage();
                }
            });
        } else {
            request.setCurrentPage(totalPages);
            // Past the last page no request is made, and the list is only told that loading has
            // finished.
            sendLoadDone();
        }
    }

    /**
     * The first page replaces the whole list; later pages are added below it. totalPages is updated
     * first so the last-page check below uses the server's count.
     */
    private void showMessages(Result<List<MessListResponse>> result) {
        totalPages = result.getTotalpage();
        if (currentPage == 1)
            messages.clear();
        for (MessListResponse response : result.getList()) {
            MessageItem item = new MessageItem();
            item.nickname = response.getNc();
            item.avatarUrl = response.getMtx();
            item.content = response.getNr();
            item.dateText = response.getCssj();
            // No separate time text comes from the server, so the time view is always cleared.
            item.timeText = "";
            item.response = response;
            messages.add(item);
        }
        sendRefreshMessage();
        adapter.notifyDataSetChanged();
        // when all pages of result shown, stop load more.
        if (currentPage >= totalPages) {
            sendLoadDone();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from page 1 with a reset, so the first page replaces the
        // whole list.
        loadMessages(1, true);
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        loadMessages(currentPage, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the activity returns to the front, including after a profile screen
        // opened from an avatar, so the list is rebuilt from page 1.
        loadMessages(1, true);
    }

    /**
     * Builds one SlideItemView per row and keeps its MessageViewHolder in the view's tag, so
     * recycled views skip inflation and view lookup.
     */
    private class MessageAdapter extends BaseListAdapter<MessageItem> {

        public MessageAdapter(Context context, List<MessageItem> data) {
            super(context, data);
        }

        @Override
        public View createItemView(LayoutInflater inflater, int position, View convertView, ViewGroup parent) {
            MessageViewHolder holder;
            final MessageItem item;
            // Every view this adapter returns is a SlideItemView, so a recycled convertView can be
            // cast back.
            SlideItemView view = (SlideItemView) convertView;
            if (view == null) {
                View itemView = inflater.inflate(R.layout.list_item_message_new_layout, null);
                view = new SlideItemView(MessageActivity.this);
                view.setContentView(itemView);
                holder = new MessageViewHolder(view);
                view.setOnSlideListener(MessageActivity.this);
                view.setTag(holder);
            } else {
                holder = (MessageViewHolder) view.getTag();
            }
            item = messages.get(position);
            // A recycled view may still be slid open from its previous item, so it is tied to the
            // current item and closed.
            item.slideView = view;
            item.slideView.reset();
            // The listener is replaced on every bind so that a click on a recycled view acts on
            // the item now shown in it.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessDelRequest request = new MessDelRequest();
                    request.setMessid(item.response.getMessid());
                    AppContext.getInstance().getDataManager().deleteMessage(request, new Holder<Boolean>() {
                        @Override
                        public void setValue(Boolean value) {
                            ToastUtil.show(MessageActivity.this.getContext(), "删除消息成功!");
                            // After a successful delete the first page is reloaded with a reset,
                            // which replaces the whole list.
                            loadMessages(1, true);
                        }

                        @Override
                        public void setValue(String errorMessage) {
                            ToastUtil.showLong(MessageActivity.this.getContext(), errorMessage);
                            // A failed delete closes the row again so it shows its content.
                            item.slideView.reset();
                        }
                    });
                }
            });

            setHtmlText(holder.nicknameView, item.nickname);
            setHtmlText(holder.dateView, item.dateText);
            setHtmlText(holder.timeView, item.timeText);
            setHtmlText(holder.contentView, item.content);
            // yj is shown as text, with 0 used when it is missing.
            setHtmlText(holder.responseView, StringUtils.toText(item.response.getYj(), 0));
            ImageLoader.getInstance().displayImage(Endpoints.resolveUrl(item.avatarUrl), holder.avatarView, imageOptions);
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MessageActivity.this.getContext(), PersonActivityActivity.class);
                    UserBasicInfo userBasicInfo = new UserBasicInfo();
                    // Only the user id, taken from muserid, is real here; the avatar is empty and
                    // the nickname is a fixed value. The profile screen loads the rest from the
                    // server by that id.
                    userBasicInfo.setAvatar("");
                    userBasicInfo.setNickname("Hi");
                    userBasicInfo.setUser_id(item.response.muserid);
                    intent.putExtra("data", userBasicInfo);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    MessageActivity.this.startActivity(intent);
                }
            });

            // yj is parsed with default 0. Only YJ_DEFAULT rows show the agree and refuse buttons.
            // Because views are recycled, both branches must set their visibility.
            switch (StringUtils.toInt(item.response.getYj(), 0)) {
                case MessYjRequest.YJ_DEFAULT: //未反映
                    holder.agreeView.setVisibility(View.VISIBLE);
                    holder.refuseView.setVisibility(View.VISIBLE);
                    // The listener holds the record bound now, not the row position, so it still
                    // acts on this message when clicked.
                    holder.agreeView.setOnClickListener(new ResponseClickListener(item.response) {
                        @Override
                        public void onItemAction(View view, MessListResponse response) {
                            final MessYjRequest request = new MessYjRequest();
                            request.setMessid(response.getMessid());
                            request.setMuserid(response.getMuserid());
                            request.setYj(MessYjRequest.YJ_AGREE);
                            AppContext.getInstance().getDataManager().handleMessage(request, new Holder<Boolean>() {
                                @Override
                                public void setValue(Boolean value) {
                                    // The list is not reloaded here, so the row keeps its buttons
                                    // until the next load.
                                    ToastUtil.show(MessageActivity.this.getContext(), "成功!");
                                }

                                @Override
                                public void setValue(String errorMessage) {
                                    ToastUtil.showLong(MessageActivity.this.getContext(), errorMessage);
                                }
                            });
                        }
                    });
                    holder.refuseView.setOnClickListener(new ResponseClickListener(item.response) {
                        @Override
                        public void onItemAction(View view, MessListResponse response) {
                            final MessYjRequest request = new MessYjRequest();
                            request.setMessid(response.getMessid());
                            request.setMuserid(response.getMuserid());
                            request.setYj(MessYjRequest.YJ_REFUSE);
                            AppContext.getInstance().getDataManager().handleMessage(request, new Holder<Boolean>() {
                                @Override
                                public void setValue(Boolean value) {
                                    ToastUtil.show(MessageActivity.this.getContext(), "成功!");
                                }

                                @Override
                                public void setValue(String errorMessage) {
                                    ToastUtil.showLong(MessageActivity.this.getContext(), errorMessage);
                                }
                            });
                        }
                    });
                    break;
                default: //1:同意，2拒绝。
                    holder.agreeView.setVisibility(View.GONE);
                    holder.refuseView.setVisibility(View.GONE);
                    break;
            }

            return view;
        }

        /**
         * Click listener that holds one message record and hands it to onItemAction along with the
         * clicked view.
         */
        abstract class ResponseClickListener implements View.OnClickListener {
            private MessListResponse response;

            public ResponseClickListener(MessListResponse response) {
                this.response = response;
            }

            public abstract void onItemAction(View v, MessListResponse response);

            @Override
            public void onClick(View v) {
                onItemAction(v, response);
            }
        }

        /**
         * The annotated fields are filled by id from the row view, which holds the inflated item
         * layout.
         */
        private class MessageViewHolder extends ViewHolderBase {

            @ViewInject(id = R.id.iv_avatar)
            ImageView avatarView;

            @ViewInject(id = R.id.tv_nickname)
            TextView nicknameView;

            @ViewInject(id = R.id.tv_time_date_date)
            TextView dateView;

            @ViewInject(id = R.id.tv_time_date_time)
            TextView timeView;

            @ViewInject(id = R.id.tv_message_content)
            TextView contentView;

            @ViewInject(id = R.id.tv_request_agree)
            TextView agreeView;

            @ViewInject(id = R.id.tv_request_refuse)
            TextView refuseView;

            @ViewInject(id = R.id.tv_response)
            TextView responseView;

            MessageViewHolder(View view) {
                super(view);
                FinalActivity.initInjectedView(this, view);
            }
        }
    }
}
