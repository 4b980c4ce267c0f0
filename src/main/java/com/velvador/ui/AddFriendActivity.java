/*
 * Shows another user's profile and sends them an exchangeCard request carrying a typed greeting.
 * shouldInitData takes a UserBasicInfo and an FxWyinfoResponse from the intent and finishes the
 * screen if either one is missing. initData then fills the views from those two objects, and the
 * send button builds an FxJhmpsqRequest and passes it to the data manager. The two intent objects
 * are the shared state that every later step reads.
 */
package com.velvador.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvilor.base.generic.Holder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvador.R;
import com.velvador.api.Endpoints;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.FxJhmpsqRequest;
import com.velvador.bean.v1.FxWyinfoResponse;
import com.velvador.bean.v1.UserBasicInfo;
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
 * 添加朋友Activity
 */
public class AddFriendActivity extends BaseActivity {


    @ViewInject(id = R.id.common_header_tag_cloud)
    TagCloudView tagCloud;

    @ViewInject(id = R.id.tv_nickname)
    TextView nicknameView;

    @ViewInject(id = R.id.tv_location)
    TextView locationView;

    @ViewInject(id = R.id.tv_total_exchange_count)
    TextView exchangeTotalView;

    @ViewInject(id = R.id.tv_recent_exchange_count)
    TextView recentExchangeView;

    @ViewInject(id = R.id.iv_avatar)
    ImageView avatarView;

    @ViewInject(id = R.id.edit_content)
    EditText contentEdit;


    @ViewInject(id = R.id.tv_right_arrow)
    TextView rightArrowView;

    @ViewInject(id = R.id.iv_gender_icon)
    ImageView genderIcon;

    /**
     * Set from the intent in shouldInitData; supplies the avatar URL and the user id put into the
     * request.
     */
    private UserBasicInfo userInfo;
    /**
     * Also taken from the intent; supplies every text field, the gender icon and the tags.
     */
    private FxWyinfoResponse userDetail;

    /**
     * Replaced in bindUserInfo, and the tag click listener reads this field at click time, so it
     * sees the list set there.
     */
    private List<Tag> tagItems = new ArrayList<>();

    /**
     * The argument is not read: every value comes from the userDetail and userInfo fields, so this
     * must only run after shouldInitData has set both.
     */
    private void bindUserInfo(FxWyinfoResponse user) {
        nicknameView.setText(userDetail.getNc());
        locationView.setText(userDetail.getDq());
        exchangeTotalView.setText(userDetail.getLjjh());
        recentExchangeView.setText(userDetail.getJqjh());
        // 0 男, 1 女, 其他为商家
        switch (StringUtils.toInt(userDetail.getXb(), 2)) {
            case 0:
                genderIcon.setBackgroundResource(R.drawable.home_logo_nan);
                break;
            case 1:
                genderIcon.setBackgroundResource(R.drawable.home_logo_nv);
                break;
            // For example, xb "1" gives case 1 and the female icon, while a result of 2 lands here
            // and shows the merchant icon.
            default:
                genderIcon.setBackgroundResource(R.drawable.home_logo_shang);
                break;
        }
        // The avatar comes from userInfo, not userDetail, and Endpoints resolves it to a full URL.
        ImageLoader.getInstance().displayImage(Endpoints.resolveUrl(userInfo.getAvatar()), avatarView,
                AppContext.getInstance().getDefaultOptions());

        tagItems = Tag.fromString(userDetail.getFbq());
        tagCloud.setTags(tagItems);
        tagCloud.setOnTagClickListener(new TagCloudView.OnTagClickListener() {

            @Override
            public void onTagClick(int position) {
                // Position -1 is skipped, so tagItems is never indexed with it.
                if (position != -1)
                    Toast.makeText(getContext(), tagItems.get(position).getText(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void onCustomClick(int id) {
        switch (id) {
            case R.id.send_btn: {
                String content = contentEdit.getText().toString();
                // An empty message stops here with a toast, and no request is made.
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.show(getContext(), "请输入问候语或者内容!");
                    return;
                }
                FxJhmpsqRequest request = new FxJhmpsqRequest();
                // The target is the user id from the intent's UserBasicInfo.
                request.setYhbm(userInfo.getUser_id());
                request.setNr(content);
                AppContext.getInstance().getDataManager().exchangeCard(request, new Holder<Boolean>() {

                    // Any Boolean result, true or false, counts as success: the toast is shown and
                    // the screen closes.
                    @Override
                    public void setValue(Boolean value) {
                        ToastUtil.show(getContext(), R.string.str_send_invite_success);
                        AddFriendActivity.this.finish();
                    }

                    // A string result is shown as a toast and the screen stays open, keeping the
                    // typed text.
                    @Override
                    public void setValue(String value) {
                        ToastUtil.show(getContext(), value);
                    }
                });
                break;
            }
        }
    }

    /**
     * Returns true only when both intent extras are present; otherwise it shows a toast, finishes
     * and returns false.
     */
    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        setTitleBar("", R.string.str_add_friend_request, null);
        refreshRightButton();
        // Injection has to come before the rightArrowView call below, which would otherwise hit a
        // null field.
        FinalActivity.initInjectedView(this);
        bindClickListener(R.id.send_btn);
        rightArrowView.setVisibility(View.INVISIBLE);
        userInfo = (UserBasicInfo) getIntent().getSerializableExtra("DATA_CURRENT_USER_INFO");
        if (userInfo == null) {
            ToastUtil.show(getContext(), "数据错误!");
            finish();
            return false;
        } else {
            userDetail = (FxWyinfoResponse) getIntent().getSerializableExtra("DATA_SELECTED_USER_DETAIL_INFO");
            if (userDetail == null) {
                ToastUtil.show(getContext(), "数据错误!");
                finish();
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bindUserInfo(null);
    }
}
