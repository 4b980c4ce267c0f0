/*
 * Shows a read-only profile card for the user whose id arrives in the "data" extra. shouldInitData
 * checks that id and builds the avatar display options, and initData then calls loadUserInfo.
 * loadUserInfo requests the profile through the app's data manager. Its callback fills the text
 * views, the tag cloud and the avatar, and tapping a tag shows that tag's text in a toast.
 */
package com.velvador.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvilor.base.generic.Holder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvador.R;
import com.velvador.api.Endpoints;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.UserUserinfoRequest;
import com.velvador.bean.v1.UserUserinfoResponse;
import com.velvador.ui.base.BaseActivity;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.Tag;
import me.next.tagview.TagCloudView;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 个人名片
 */
public class PersonCardInfoActivity extends BaseActivity {
    @ViewInject(id = R.id.iv_avatar)
    ImageView avatarView;

    @ViewInject(id = R.id.tv_tags)
    TagCloudView tagCloudView;

    @ViewInject(id = R.id.tv_nickname)
    TextView nicknameView;

    @ViewInject(id = R.id.tv_location)
    TextView locationView;

    @ViewInject(id = R.id.tv_gender)
    TextView genderView;

    @ViewInject(id = R.id.tv_total_exchange_count)
    TextView totalExchangeView;

    @ViewInject(id = R.id.tv_recent_exchange_count)
    TextView recentExchangeView;

    @ViewInject(id = R.id.tv_person_location)
    TextView personLocationView;

    @ViewInject(id = R.id.tv_graduate_from)
    TextView graduateView;

    @ViewInject(id = R.id.tv_work_at_from)
    TextView workView;

    @ViewInject(id = R.id.tv_contact_with_from)
    TextView contactView;

    /**
     * Id read from the "data" extra and sent as dfuserid, so the request asks for that user's
     * card.
     */
    private String userId;
    /**
     * Built in shouldInitData only after the id check passes, so it is set before loadUserInfo
     * hands it to ImageLoader.
     */
    private DisplayImageOptions imageOptions;

    /**
     * Replaced on every showTags call; the click listener reads from it, so a tap after a reload
     * uses the newest list.
     */
    private List<Tag> tags = new ArrayList<Tag>();

    /**
     * Parses the tag string with Tag.fromString, shows the parsed list and installs a listener
     * that toasts the tapped tag's text.
     */
    private void showTags(String tag) {
        tags.clear();
        tags = Tag.fromString(tag);
        tagCloudView.setTags(tags);
        tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // A position of -1 is skipped, so only a real tag index reaches tags.get.
                if (position != -1) {
                    Toast.makeText(getContext(), tags.get(position).getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadUserInfo() {

        final UserUserinfoRequest request = new UserUserinfoRequest ();

        request.setDfuserid(userId);

        // The holder is filled asynchronously: the response overload writes every view, while the
        // String overload only shows its text in a long toast and leaves the card as it was.
        AppContext.getInstance().getDataManager()
                .getUserInfo(request,new Holder<UserUserinfoResponse>() {
            @Override
            public void setValue(UserUserinfoResponse response) {
                nicknameView.setText(response.getNc());
                locationView.setText(response.getDq());
                // getXb is parsed as an int, with 0 used when it is not a number, and then turned
                // into display text by StringUtils.getGenderText.
                genderView.setText(StringUtils.getGenderText(StringUtils.toInt(response.getXb(), 0)));

                totalExchangeView.setText(response.getLjjh());
                recentExchangeView.setText(response.getJqjh());
                personLocationView.setText(response.getSzd());
                graduateView.setText(response.getByy());
                workView.setText(response.getJzy());
                contactView.setText(response.getQtlx());

                showTags(response.getBq());

                // The avatar path goes through Endpoints.resolveUrl before loading, and
                // imageOptions supplies the placeholders.
                ImageLoader.getInstance()
                        .displayImage(
                                Endpoints.resolveUrl(response.getTx()),
                                avatarView, imageOptions);
            }

            @Override
            public void setValue(String value) {
                ToastUtil.showLong(getContext(), value);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_card_info;
    }

    @Override
    protected void onCustomClick(int viewId) {
        switch (viewId) {
            case R.id.tv_tags:
                ToastUtil.show(getContext(), "点击了标签");
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        //这一句注意了,不注意你注解就不成功
        FinalActivity.initInjectedView(this);
        setTitleBar("", R.string.str_person_info, null);
        bindClickListener(R.id.tv_tags);

        userId = getIntent().getStringExtra("data");

        // Without an id there is nothing to load: the screen toasts, closes and returns false
        // before any image options are built.
        if (StringUtils.isEmpty(userId)) {
            ToastUtil.showLong(getContext(), "数据错误!");
            finish();
            return false;
        }

        // A loading drawable shows while fetching, and the avatar drawable shows for an empty URI
        // or a failure. Images are cached in memory and on disk, and RGB_565 uses 2 bytes per
        // pixel instead of 4, so a 200x200 avatar decodes to 80,000 bytes rather than 160,000.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_loading3_1)
                .showImageForEmptyUri(R.drawable.ic_avatar_loading)
                .showImageOnFail(R.drawable.ic_avatar_loading)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        return true;
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This is the only call to loadUserInfo in this class, so the card is fetched once per
        // creation.
        loadUserInfo();
    }
}
