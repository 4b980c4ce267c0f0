/*
 * Editable merchant-profile screen. It loads the profile on every resume, shows its fields, and
 * lets the user change the avatar or open UserInfoModifyActivity to edit one field at a time. Row
 * clicks go through onCustomClick to startModify, which passes the field type, the whole profile
 * and that field's current text. An avatar change runs PictureSelectActivity, onActivityResult,
 * BitmapUtils.compressAsync and uploadAvatar in turn, then shows the returned image. userInfo,
 * filled by loadUserInfo, is the state that the edit rows read.
 */
package com.velvador.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.velvador.util.ToastUtil;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 商家信息
 */
public class MerchantInfoActivity extends BaseActivity {

    @ViewInject(id = R.id.iv_avatar)
    ImageView avatarView;

    @ViewInject(id = R.id.tv_nickname)
    TextView nicknameView;

    @ViewInject(id = R.id.tv_order_tel)
    TextView orderTelView;

    @ViewInject(id = R.id.tv_take_out_tel)
    TextView takeOutTelView;

    @ViewInject(id = R.id.tv_shop_location)
    TextView shopLocationView;

    @ViewInject(id = R.id.tv_shop_hours)
    TextView shopHoursView;

    @ViewInject(id = R.id.tv_transportation)
    TextView transportationView;

    /**
     * Null until the first profile load succeeds, and replaced on every later load.
     */
    private UserUserinfoResponse userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_info;
    }

    @Override
    protected void onCustomClick(int viewId) {
        // The modify rows need the loaded profile; until it arrives only the avatar acts.
        if (userInfo == null && viewId != R.id.iv_avatar && viewId != R.id.rl_avatar)
            return;
        switch (viewId) {
            case R.id.rl_avatar:
            case R.id.iv_avatar: {
                Intent intent = new Intent(this, PictureSelectActivity.class);
                // 0x1010 is the request code that onActivityResult checks before handling the
                // picked picture.
                startActivityForResult(intent, 0x1010);
                break;
            }

            case R.id.rl_order_tel: {
                // Each row passes its own current value, e.g. the order-phone row passes
                // getDzdh(), so the editor opens with it filled in.
                startModify(UserInfoModifyActivity.ModifyType.MODIFY_ORDER_PHONE, userInfo.getDzdh());
                break;
            }

            case R.id.rl_take_out_tel: {
                startModify(UserInfoModifyActivity.ModifyType.MODIFY_TAKEOUT_PHONE, userInfo.getWmdh());
                break;
            }

            case R.id.rl_shop_location: {
                startModify(UserInfoModifyActivity.ModifyType.MODIFY_SHOP_LOCATION, userInfo.getSjdz());
                break;
            }

            case R.id.rl_shop_hours: {
                startModify(UserInfoModifyActivity.ModifyType.MODIFY_SHOP_HOURS, userInfo.getYysj());
                break;
            }

            case R.id.rl_transportation: {
                startModify(UserInfoModifyActivity.ModifyType.MODIFY_TRANSPORTATION_AROUND, userInfo.getZbtd());
                break;
            }



            case R.id.rl_nickname: {
                startModify(UserInfoModifyActivity.ModifyType.MODIFY_NICKNAME, userInfo.getNc());
                break;
            }
            case R.id.rl_tags: {
                startModify(UserInfoModifyActivity.ModifyType.MODIFY_TAGS, userInfo.getBq());
                break;
            }
            case R.id.rl_gender: {
                startModify(UserInfoModifyActivity.ModifyType.MODIFY_GENDER, userInfo.getXb());
                break;
            }
            case R.id.rl_graduate_from: {
                startModify(UserInfoModifyActivity.ModifyType.MODIFY_GRADUATE_FROM, userInfo.getByy());
                break;
            }
            case R.id.rl_work_at: {
                startModify(UserInfoModifyActivity.ModifyType.MODIFY_WORK_AT, userInfo.getJzy());
                break;
            }
            case R.id.rl_contact_with: {
                startModify(UserInfoModifyActivity.ModifyType.MODIFY_OTHER_CONTACT, userInfo.getQtlx());
                break;
            }
            case R.id.rl_location: {
                startModify(UserInfoModifyActivity.ModifyType.MODIFY_LOCATION, userInfo.getDq());
                break;
            }
            default:
                break;
        }
    }

    /**
     * The whole profile goes along as "default_value" next to the type. A null field value is sent
     * as "", so the editor always receives a string.
     */
    private void startModify(UserInfoModifyActivity.ModifyType type, String value) {
        Intent intent = new Intent();
        intent.setClass(this, UserInfoModifyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("default_value", userInfo);
        intent.putExtra("default_string", value == null ? "" : value);
        startActivity(intent);
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        FinalActivity.initInjectedView(this);
        setTitleBarText("", "商家信息", null);

        bindClickListener(R.id.iv_avatar);
        bindClickListener(R.id.rl_avatar);
        bindClickListener(R.id.rl_nickname);
        bindClickListener(R.id.rl_order_tel);
        bindClickListener(R.id.rl_take_out_tel);
        bindClickListener(R.id.rl_shop_location);
        bindClickListener(R.id.rl_shop_hours);
        bindClickListener(R.id.rl_transportation);

        return true;
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The rotation stays 0 when the picker supplies no "angle" extra.
        int iConfigAngle = 0;
        // Only a successful result with data for the avatar request code goes on; a cancelled pick
        // does nothing.
        if (resultCode == RESULT_OK && data != null && requestCode == 0x1010) {
            String sPath = "";
            if (data != null) {
                sPath = data.getStringExtra("path");
                iConfigAngle = data.getIntExtra("angle", 0);
            }
            // Shrink the picked picture before uploading it as the new avatar
            BitmapUtils.compressAsync(sPath, 550, iConfigAngle, new BitmapUtils.CompressCallback() {
                @Override
                public void onCompressed(String sPath) {
                    Log.d("xxtag", "sPath:" + sPath);
                    AppContext.getInstance().getDataManager().uploadAvatar(sPath, new Holder<MyTxEditResponse>() {
                        @Override
                        public void setValue(MyTxEditResponse value) {
                            // Shows the uploaded image from the URL in the response without
                            // reloading the whole profile.
                            ImageLoader.getInstance().displayImage(Endpoints.resolveUrl(value.getImgurl()), avatarView, AppContext
                                    .getInstance().getDefaultOptions());
                            ToastUtil.show(getContext(), "修改头像成功!");
                        }

                        @Override
                        public void setValue(String error) {
                            ToastUtil.show(getContext(), "" + error);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the fields after returning from
        // UserInfoModifyActivity. It also makes the first load, since initData is empty.
        loadUserInfo();
    }

    private void loadUserInfo() {
        UserUserinfoRequest request = new UserUserinfoRequest();
        // The request carries no user id, unlike the one the merchant card screen builds.
        AppContext.getInstance().getDataManager().getUserInfo(request, new Holder<UserUserinfoResponse>() {
            @Override
            public void setValue(UserUserinfoResponse value) {
                userInfo = value;
                nicknameView.setText(value.getNc());
                orderTelView.setText(value.getDzdh());
                takeOutTelView.setText(value.getWmdh());
                shopLocationView.setText(value.getSjdz());
                shopHoursView.setText(value.getYysj());
                transportationView.setText(value.getZbtd());

                String url = Endpoints.resolveUrl(value.getTx());
                ImageLoader.getInstance().displayImage(url, avatarView, AppContext
                        .getInstance().getDefaultOptions());
            }

            @Override
            public void setValue(String error) {
                // A failed load shows the error and then closes the screen.
                ToastUtil.show(getContext(), error);
                finish();
            }
        });
    }
}
