/*
 * Shows the signed-in user's profile tab: nickname, location, gender icon, exchange counts,
 * avatar, tags and an unread-message badge, all filled from a user-info request sent on every
 * resume. prepareContent injects the annotated views, sets the title, registers click ids and
 * builds the avatar image options; onContentReady shows placeholder tags; onResume then fetches
 * the real data, whose callback overwrites the views and sets isMerchant. That flag is the shared
 * state that later decides which profile screen the info row opens and whether the upgrade button
 * opens a web page. Menu rows launch other activities, chosen by view id or by item drawable id.
 */
package com.velvador.ui.tab.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.velvador.ui.MerchantInfoActivity;
import com.velvador.ui.MessageActivity;
import com.velvador.ui.MyActivityActivity;
import com.velvador.ui.PersonInfoActivity;
import com.velvador.ui.SettingsActivity;
import com.velvador.ui.tab.base.UITabFragmentBase;
import com.velvador.util.ResourceUtil;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;
import com.yuntongxun.ecdemo.storage.ContactStore;
import com.yuntongxun.ecdemo.ui.LauncherActivity;
import com.welvoria.ui.table.TableStandardItem;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.Tag;
import me.next.tagview.TagCloudView;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class TabFragmentInfo extends UITabFragmentBase {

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

    @ViewInject(id = R.id.rl_message_count)
    RelativeLayout messageCountLayout;

    @ViewInject(id = R.id.tv_message_count)
    TextView messageCountView;

    @ViewInject(id = R.id.rl_upgrade_btn)
    RelativeLayout upgradeLayout;

    @ViewInject(id = R.id.iv_gender_icon)
    ImageView genderIcon;

    @ViewInject(id = R.id.upgrade_btn)
    Button upgradeButton;

    private DisplayImageOptions avatarOptions;
    /**
     * Replaced, not refilled, by each loadTags call; the click listener reads this field at tap
     * time, so it indexes the list currently shown.
     */
    private List<Tag> tagList = new ArrayList<Tag>();
    /**
     * False until a response marks the user as a merchant; read by the info row and upgrade button
     * handlers.
     */
    private boolean isMerchant = false;

    private void loadTags(String tagsString){
        // Empties the previous list object before the field is pointed at the newly parsed one.
        tagList.clear();
        tagList = Tag.fromString(tagsString);
        tagCloud.setTags(tagList);
        tagCloud.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // A position of -1 is skipped rather than used as an index.
                if (position != -1) {
                    Toast.makeText(getHostContext(), tagList.get(position).getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadUserInfo(){
        UserUserinfoRequest request = new UserUserinfoRequest();
        // The Holder callback gets either the parsed response or an error string, through the two
        // setValue overloads below.
        AppContext.getInstance().getDataManager().getUserInfo(request, new Holder<UserUserinfoResponse>()
        {
            @Override
            public void setValue(UserUserinfoResponse Value)
            {
                // Type "0" selects the personal branch and shows the upgrade row; "1" falls to the
                // merchant branch and hides it. A value such as "2" matches neither branch, so
                // isMerchant and the upgrade row keep their previous state.
                if (StringUtils.toInt(Value.getType(), 0) == 0) {
                    upgradeLayout.setVisibility(View.VISIBLE);
                    isMerchant = false;
                }
                else
                if (StringUtils.toInt(Value.getType(), 1) == 1) {
                    isMerchant = true;
                    upgradeButton.setBackgroundResource(R.drawable.voice_rcd_hint_bg);
                    upgradeLayout.setVisibility(View.GONE);
                    // Clears the row's click listener along with hiding it.
                    upgradeLayout.setOnClickListener(null);
                }
                nicknameView.setText(Value.getNc());
                locationView.setText(Value.getDq());

                // The icon is picked from both gender and account type.
                genderIcon.setBackgroundResource(ResourceUtil.getAvatarResId(Value.getXb(), Value.getType()));
                totalExchangeView.setText(Value.getLjjh());
                recentExchangeView.setText(Value.getJqjh());
                ImageLoader.getInstance().displayImage(Endpoints.resolveUrl(Value.getTx()), avatarView, avatarOptions);

                loadTags(Value.getBq());

                // Badge text is capped: 5 shows "5", 150 shows "99"; zero or a negative count
                // hides the badge with INVISIBLE, which keeps its layout space.
                int message_count = Value.getXxts();
                if (message_count > 0) {
                    messageCountLayout.setVisibility(View.VISIBLE);
                    messageCountView.setText(String.format("%d", message_count > 99 ? 99 : message_count));
                }else{
                    messageCountLayout.setVisibility(View.INVISIBLE);
                }
                // Contact store updates are wrapped so a failure there is only logged and does not
                // undo the view updates above.
                try {
                    ContactStore.updateNickname(Value.getUserid(), Value.getNc());
                    ContactStore.updatePhotoUrl(Value.getUserid(), Value.getTx());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void setValue(String string)
            {
                // Error path: the message is shown as a toast and the views keep their current
                // content.
                ToastUtil.show(getHostContext(), string);
            }
        });
    }

    @Override
    protected boolean prepareContent(Bundle savedInstanceState)
    {
        super.prepareContent(savedInstanceState);

        // Must run before any @ViewInject field is used; it binds the annotated fields to views in
        // the fragment's root view.
        FinalActivity.initInjectedView(this, getView());

        setTitleBarRes(null, R.string.str_fragment_info, null);
        bindButtonClick(R.id.common_header_tag_cloud);

        // 仅在 2016 年 6 月底（GMT+8）之前绑定以下点击事件
        Time now = new Time("GMT+8");
        now.setToNow();
        if ((now.year < 2016) || (now.year == 2016 && now.month <= 5 && now.monthDay <= 31)) {
            bindButtonClick(R.id.rl_info);
            bindButtonClick(R.id.rl_activity);
            bindButtonClick(R.id.rl_message);
            bindButtonClick(R.id.rl_chat);
            bindButtonClick(R.id.rl_setting);
            bindButtonClick(R.id.upgrade_btn);
        }

        // One placeholder covers loading, empty URI and failure. Images are cached in memory and
        // on disk, rotated per EXIF data, and decoded as RGB_565, which takes 2 bytes per pixel
        // instead of 4.
        avatarOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_avatar_loading)
                .showImageForEmptyUri(R.drawable.ic_avatar_loading)
                .showImageOnFail(R.drawable.ic_avatar_loading)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myinfo;
    }

    @Override
    protected void onContentReady(Bundle savedInstanceState)
    {
        super.onContentReady(savedInstanceState);

        // Fixed placeholder tags, shown until the user-info response replaces them.
        loadTags("旅行者,吃货,机车党");
    }

    @Override
    protected void onButtonClick(int viewId)
    {
        switch (viewId)
        {
            case R.id.rl_info:{
                Intent intent = new Intent();
                // Before any response arrives isMerchant is false, so the personal info screen
                // opens.
                if (this.isMerchant) {
                    intent.setClass(getHostContext(), MerchantInfoActivity.class);
                }else{
                    intent.setClass(getHostContext(), PersonInfoActivity.class);
                }
                startActivity(intent);
               break;
            }

            case R.id.common_header_tag_cloud:
                ToastUtil.show(getHostContext(), "点击了标签");
                break;

            case R.id.rl_activity:
                startActivity(new Intent(getHostContext(), MyActivityActivity.class));
                break;

            case R.id.rl_message:
                startActivity(new Intent(getHostContext(), MessageActivity.class));
                break;

            case R.id.rl_chat:
                startActivity(new Intent(getHostContext(), LauncherActivity.class));
                break;

            case R.id.rl_setting:
                startActivity(new Intent(getHostContext(), SettingsActivity.class));
                break;

            case R.id.upgrade_btn:
                // 升级账户
                if (!this.isMerchant) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://company.example/cn/business.php"));
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * item.getImageResId() is a drawable id used to pick the screen. Ids with no match only show the toast.
     */
    @Override
    protected void onItemSelected(int position, TableStandardItem item)
    {
        // The title toast shows for every selected item, whether or not its id matches a case.
        ToastUtil.show(getHostContext(), item.getTitle());
        switch (item.getImageResId()) {
            case R.drawable.ic_myinfo_setting:
                startActivity(new Intent(getHostContext(), SettingsActivity.class));
                break;
            case R.drawable.ic_myinfo_message:
                startActivity(new Intent(getHostContext(), MessageActivity.class));
                break;
            case R.drawable.ic_myinfo_activity:
                startActivity(new Intent(getHostContext(), MyActivityActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected List<TableStandardItem> createItems()
    {
        // A fresh empty list on each call.
        List<TableStandardItem> items = new ArrayList<TableStandardItem>();
        items.clear();
        return items;
    }

    @Override
    protected String getPageName()
    {
        return "TabFragmentInfo";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume so edits made in screens launched from here show when the user
        // comes back.
        loadUserInfo();
    }
}
