/*
 * Shows a user's profile page for the UserBasicInfo passed in the "data" extra. If that extra is
 * missing, the screen closes at once. loadProfile fetches an FxWyinfoResponse by user id.
 * bindProfile then fills in the header (nickname, location, exchange counts, gender icon, avatar,
 * tags) and the waterfall of that user's activities. When the viewed id differs from the logged-in
 * user's id, it also shows and wires the card-info arrow, the location row and the add-friend
 * button. The title bar's right button opens a chat once the profile is loaded, and a failed
 * profile load closes the screen.
 */
package com.velvador.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvilor.base.generic.Holder;
import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.huewu.pla.waterfall.WaterfallAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvador.R;
import com.velvador.api.Endpoints;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.FxWyinfoRequest;
import com.velvador.bean.v1.FxWyinfoResponse;
import com.velvador.bean.v1.LtcsRequest;
import com.velvador.bean.v1.UserBasicInfo;
import com.velvador.ui.base.BaseActivity;
import com.velvador.util.ResourceUtil;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;
import com.yuntongxun.ecdemo.common.ChatManager;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.Tag;
import me.next.tagview.TagCloudView;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class PersonActivityActivity extends BaseActivity implements PLA_AdapterView.OnItemLongClickListener {

    @ViewInject(id = R.id.common_header_tag_cloud)
    TagCloudView tagCloud;

    @ViewInject(id = R.id.tv_nickname)
    TextView nicknameView;

    @ViewInject(id = R.id.tv_location)
    TextView locationView;

    @ViewInject(id = R.id.tv_total_exchange_count)
    TextView totalExchangeView;

    @ViewInject(id = R.id.tv_recent_exchange_count)
    TextView recentExchangeView;

    @ViewInject(id = R.id.iv_avatar)
    ImageView avatarView;

    @ViewInject(id = R.id.tv_right_arrow)
    TextView arrowView;

    @ViewInject(id = R.id.iv_gender_icon)
    ImageView genderIcon;

    /**
     * Shared with the WaterfallAdapter, which shows whatever showActivities puts here.
     */
    private List<WaterfallAdapter.ImageItem> items;
    private WaterfallAdapter adapter;
    private MultiColumnListView listView = null;
    /**
     * The user being viewed, read from the intent. Its user id keys the profile request, the card
     * screens and the chat.
     */
    private UserBasicInfo user = null;
    /**
     * Replaced in bindProfile; the tag click listener reads this field at click time.
     */
    private List<Tag> tags = new ArrayList<Tag>();
    private DisplayImageOptions avatarOptions;
    /**
     * Null until loadProfile succeeds; the click handlers check it before acting.
     */
    private FxWyinfoResponse profile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_activity;
    }

    /**
     * These clicks are only wired when the viewed user is someone else, and they act only after
     * the profile has loaded. profile.getType() is parsed with default 0: 0 opens the person card
     * and 1 opens the merchant card. The card-exchange request goes to the viewed user.
     */
    @Override
    protected void onCustomClick(int id) {
        switch (id) {
            case R.id.rl_info_location:
            case R.id.tv_right_arrow:
                if (profile != null) {

                    // Example: type "1" opens the merchant card, and a missing or non-numeric type
                    // falls back to 0 and opens the person card. Other values match neither
                    // branch.
                    int type = StringUtils.toInt(profile.getType(), 0);
                    Intent intent = new Intent();
                    if (type == 0) {
                        intent.setClass(this, PersonCardInfoActivity.class);
                        intent.putExtra("data", user.getUser_id());
                    } else if (type == 1) {
                        intent.setClass(this, MerchantCardInfoActivity.class);
                        intent.putExtra("data", user.getUser_id());
                    }
                    startActivity(intent);
                }

                break;
            case R.id.tv_add_friend:
                // Passes both the basic user info and the loaded profile to the add-friend screen.
                startActivity(new Intent(this, AddFriendActivity.class).putExtra("DATA_CURRENT_USER_INFO", user)
                        .putExtra("DATA_SELECTED_USER_DETAIL_INFO", profile));
                break;
        }
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        setTitleBar("", R.string.str_activity, getString(R.string.str_person_activity_chat_with));
        FinalActivity.initInjectedView(this);
        listView = (MultiColumnListView) findViewById(R.id.list);
        items = new ArrayList<WaterfallAdapter.ImageItem>();
        adapter = new WaterfallAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(this);
        // Read after the list is set up. A missing user shows an error, closes the screen and
        // returns false.
        user = (UserBasicInfo) getIntent().getSerializableExtra("data");
        if (user == null) {
            ToastUtil.showLong(getContext(), "数据错误!");
            finish();
            return false;
        }
        // Hidden until bindProfile finds that the viewed user is not the logged-in one.
        arrowView.setVisibility(View.GONE);
        avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_avatar_loading).showImageForEmptyUri(R.drawable.ic_avatar_loading)
                .showImageOnFail(R.drawable.ic_avatar_loading)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        return true;
    }

    @Override
    public boolean onItemLongClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        // The long press is consumed and does nothing.
        return true;
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Clears any shown activities before the profile is fetched again.
        items.clear();
        adapter.notifyDataSetChanged();
        loadProfile();
    }

    /**
     * Reads profile.getNc(), so it does nothing until the profile has loaded. The LtcsRequest result
     * is ignored.
     */
    @Override
    protected void onRightClick() {
        if (profile == null)
            return;
        ChatManager.startChatting(this, user.getUser_id(), profile.getNc(), true);

        // Sent after the chat screen is started, through a Holder with no overrides.
        final LtcsRequest request = new LtcsRequest();
        request.setYhbm(user.getUser_id());
        AppContext.getInstance().getDataManager().chatRequest(request, new Holder<Boolean>());
    }

    private void loadProfile() {
        FxWyinfoRequest request = new FxWyinfoRequest();
        request.setYhbm(user.getUser_id());
        // On success the profile is bound; on failure an error is shown and the screen closes.
        AppContext.getInstance().getDataManager().getDiscoverInfo(request, new Holder<FxWyinfoResponse>() {
            @Override
            public void setValue(FxWyinfoResponse value) {
                bindProfile(value);
            }

            @Override
            public void setValue(String errorMessage) {
                ToastUtil.showLong(getContext(), errorMessage);
                finish();
            }
        });
    }

    private void bindProfile(FxWyinfoResponse value) {
        // Stored first, so the click handlers and onRightClick can use it from here on.
        this.profile = value;
        nicknameView.setText(profile.getNc());
        locationView.setText(profile.getDq());
        totalExchangeView.setText(profile.getLjjh());
        recentExchangeView.setText(profile.getJqjh());
        // The gender icon depends on both the gender and the account type.
        genderIcon.setBackgroundResource(ResourceUtil.getAvatarResId(profile.getXb(), profile.getType()));
        ImageLoader.getInstance().displayImage(Endpoints.resolveUrl(profile.getYhtx()), avatarView, avatarOptions);
        tags = Tag.fromString(profile.getFbq());
        tagCloud.setTags(tags);
        tagCloud.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // A position of -1 is ignored; any other position shows that tag's text.
                if (position != -1) {
                    Toast.makeText(getContext(), tags.get(position).getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        showActivities(profile.getHdlist());

        // load action bar.
        if (!AppContext.getInstance().getDataManager().getLoginInfo().getUserid().equalsIgnoreCase(user.getUser_id())) {
            this.setTitleBar("", R.string.str_activity, getString(R.string.str_person_activity_chat_with));
            bindClickListener(R.id.tv_right_arrow);
            bindClickListener(R.id.rl_info_location);
            bindClickListener(R.id.tv_add_friend);
            arrowView.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_add_friend).setVisibility(View.VISIBLE);
        }
    }

    /**
     * URLs are resolved through Endpoints when the items are built. item.extra is not set, so these
     * items carry no server record.
     */
    private void showActivities(List<FxWyinfoResponse.HdListItem> result) {
        items.clear();
        for (FxWyinfoResponse.HdListItem response : result) {
            WaterfallAdapter.ImageItem item = new WaterfallAdapter.ImageItem();
            item.description = response.getNr();
            item.thumbUrl = Endpoints.resolveUrl(response.getTburl());
            item.imageUrl = Endpoints.resolveUrl(response.getBigtburl());
            item.tags = Tag.fromString(response.getBq(), response.getColor());
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }
}
