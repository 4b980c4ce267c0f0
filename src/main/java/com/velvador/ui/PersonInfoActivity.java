/*
 * Shows an editable profile and lets each row open an editor or, for the avatar, a photo chooser.
 * onResume reloads the profile every time the screen comes forward and stores the response in
 * userInfo, so edits made in UserInfoModifyActivity appear on return. The avatar path runs
 * PictureSelectActivity, then compresses the returned file in the background and uploads it. After
 * the upload it clears the image caches for the new URL and redisplays the avatar, with a loading
 * dialog shown throughout.
 */
package com.velvador.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvilor.base.generic.Holder;
import com.zalvilor.image.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvador.R;
import com.velvador.api.Endpoints;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.MyTxEditResponse;
import com.velvador.bean.v1.UserUserinfoRequest;
import com.velvador.bean.v1.UserUserinfoResponse;
import com.velvador.ui.base.BaseActivity;
import com.velvador.ui.dialog.LoadingDialogUtil;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.Tag;
import me.next.tagview.TagCloudView;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class PersonInfoActivity extends BaseActivity {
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

    @ViewInject(id = R.id.tv_graduate_from)
    TextView graduateView;

    @ViewInject(id = R.id.tv_work_at_from)
    TextView workView;

    @ViewInject(id = R.id.tv_contact_with_from)
    TextView contactView;

    /**
     * Last profile from loadUserInfo. It is null until the first response, which onCustomClick
     * checks before opening an editor, and it is passed whole to the editor.
     */
    private UserUserinfoResponse userInfo;
    /**
     * Replaced on every showTags call; the tag click listener reads from it.
     */
    private List<Tag> tags = new ArrayList<Tag>();

    /**
     * Starts UserInfoModifyActivity with three extras: the ModifyType naming the field, the whole
     * userInfo as default_value and the field's current text as default_string. No result is
     * requested, so the next onResume reload picks up any change.
     */
    private void openModify(UserInfoModifyActivity.ModifyType modifyType, String defaultString) {
        Intent intent = new Intent();
        intent.setClass(this, UserInfoModifyActivity.class);
        intent.putExtra("type", modifyType);
        intent.putExtra("default_value", userInfo);
        intent.putExtra("default_string", defaultString);
        startActivity(intent);
    }

    /**
     * tags is replaced by the parsed list, and the click listener reads from that list, so a tap
     * after a reload uses the newest tags.
     */
    private void showTags(String tag) {
        tags.clear();
        tags = Tag.fromString(tag);
        tagCloudView.setTags(tags);
        tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                if (position != -1) {
                    Toast.makeText(getContext(), tags.get(position).getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadUserInfo() {

        final UserUserinfoRequest request = new UserUserinfoRequest ();

        // The response is stored in userInfo before the views are filled, so the edit rows work as
        // soon as data shows. The String overload toasts its text and closes the screen.
        AppContext.getInstance().getDataManager()
                .getUserInfo(request,new Holder<UserUserinfoResponse>() {
            @Override
            public void setValue(UserUserinfoResponse response) {
                userInfo = response;

                nicknameView.setText(response.getNc());
                locationView.setText(response.getDq());
                // A non-numeric getXb falls back to 0 before getGenderText turns it into display
                // text.
                genderView.setText(StringUtils.getGenderText(StringUtils.toInt(response.getXb(), 0)));

                graduateView.setText(response.getByy());
                workView.setText(response.getJzy());
                contactView.setText(response.getQtlx());

                showTags(response.getBq());

                // Uses the app-wide default display options, the same ones used to redisplay the
                // avatar after an upload.
                ImageLoader.getInstance()
                        .displayImage(
                                Endpoints.resolveUrl(response.getTx()),
                                avatarView,
                                AppContext.getInstance().getDefaultOptions());
            }

            @Override
            public void setValue(String value) {
                ToastUtil.showLong(getContext(), value);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void onCustomClick(int viewId) {
        // The modify rows need the loaded profile; until it arrives only the avatar acts.
        if (userInfo == null && viewId != R.id.iv_avatar && viewId != R.id.rl_avatar)
            return;
        // Both avatar views open PictureSelectActivity with request code 0x1010, the code
        // onActivityResult checks for. Each rl_ row passes its ModifyType and that field's current
        // value.
        switch (viewId) {
            case R.id.iv_avatar:
            case R.id.rl_avatar:
                Intent intent = new Intent(this, PictureSelectActivity.class);
                startActivityForResult(intent, 0x1010);
                break;
            case R.id.rl_nickname:
                openModify(UserInfoModifyActivity.ModifyType.MODIFY_NICKNAME, userInfo.getNc());
                break;
            case R.id.rl_gender:
                openModify(UserInfoModifyActivity.ModifyType.MODIFY_GENDER, userInfo.getXb());
                break;
            case R.id.rl_location:
                openModify(UserInfoModifyActivity.ModifyType.MODIFY_LOCATION, userInfo.getDq());
                break;
            case R.id.rl_graduate_from:
                openModify(UserInfoModifyActivity.ModifyType.MODIFY_GRADUATE_FROM, userInfo.getByy());
                break;
            case R.id.rl_work_at:
                openModify(UserInfoModifyActivity.ModifyType.MODIFY_WORK_AT, userInfo.getJzy());
                break;
            case R.id.rl_contact_with:
                openModify(UserInfoModifyActivity.ModifyType.MODIFY_OTHER_CONTACT, userInfo.getQtlx());
                break;
            case R.id.rl_tags:
                openModify(UserInfoModifyActivity.ModifyType.MODIFY_TAGS, userInfo.getBq());
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        //这一句注意了,不注意你注解就不成功
        FinalActivity.initInjectedView(this);
        // Every view handled in onCustomClick is registered here; a view left out would never
        // reach the switch.
        setTitleBarText("", "个人信息", null);
        bindClickListener(R.id.iv_avatar);
        bindClickListener(R.id.rl_avatar);
        bindClickListener(R.id.rl_nickname);
        bindClickListener(R.id.rl_gender);
        bindClickListener(R.id.rl_tags);
        bindClickListener(R.id.rl_location);
        bindClickListener(R.id.rl_graduate_from);
        bindClickListener(R.id.rl_work_at);
        bindClickListener(R.id.rl_contact_with);

        return true;
    }

    @Override
    protected String getTag() {
        return null;
    }

    /**
     * Empty because onResume, which also runs right after creation, does the first load.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 0x1010 that carries data is handled. The chooser supplies
        // the file in "path" and a rotation in "angle", which defaults to 0.
        if (resultCode == RESULT_OK && data != null && requestCode == 0x1010) {
            String sPath = "";
            int angle = 0;

            if (data != null) {
                sPath = data.getStringExtra("path");
                angle = data.getIntExtra("angle", 0);
            }

            // Shown before compression and dismissed in both upload callbacks, so it stays up
            // through compression and upload.
            LoadingDialogUtil.showDialog(getContext(), "上传中", false);
            // The callback receives the compressed file's path, and that path, not the picked one,
            // is what gets uploaded.
            BitmapUtils.compressAsync(sPath, 550, angle, new BitmapUtils.CompressCallback() {
                @Override
                public void onCompressed(String sPath) {
                    Log.d("xxtag", "sPath:" + sPath);
                    AppContext.getInstance().getDataManager()
                            .uploadAvatar(sPath,new Holder<MyTxEditResponse>() {
                        @Override
                        public void setValue(MyTxEditResponse response) {
                            LoadingDialogUtil.dismissDialog();
                            //不能删除，因为卸载边缓存与内存缓存都得清理，否则显示的就是上次的图片了。
                            ImageLoader.getInstance().getMemoryCache().remove(Endpoints.resolveUrl(response.getImgurl()));
                            ImageLoader.getInstance().getDiskCache().remove(Endpoints.resolveUrl(response.getImgurl()));
                            // The new avatar is loaded from the response URL resolved the same way
                            // as the cache keys just removed, so the fresh file is fetched.
                            ImageLoader.getInstance().displayImage(
                                    Endpoints.resolveUrl(response.getImgurl()),
                                    avatarView, AppContext.getInstance().getDefaultOptions());
                            ToastUtil.show(getContext(), "修改头像成功!");
                        }

                        @Override
                        public void setValue(String value) {
                            // The dialog is closed and the text shown, and the avatar view keeps
                            // its old image.
                            LoadingDialogUtil.dismissDialog();
                            ToastUtil.showLong(getContext(), "" + value);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }
}
