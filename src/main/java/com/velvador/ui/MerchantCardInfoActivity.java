/*
 * Read-only merchant card for the user id passed in the "data" intent extra. shouldInitData
 * rejects a missing or empty id with a data-error toast and finishes the screen. Otherwise
 * initData calls loadUserInfo, whose callback copies the response fields into the text views and
 * loads the avatar image.
 */
package com.velvador.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvilor.base.generic.Holder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvador.R;
import com.velvador.api.Endpoints;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.UserUserinfoRequest;
import com.velvador.bean.v1.UserUserinfoResponse;
import com.velvador.ui.base.BaseActivity;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class MerchantCardInfoActivity extends BaseActivity {

    @ViewInject(id = R.id.iv_avatar)
    ImageView avatarView;

    @ViewInject(id = R.id.tv_nickname)
    TextView nicknameView;

    @ViewInject(id = R.id.tv_location)
    TextView locationView;

    @ViewInject(id = R.id.tv_total_exchange_count)
    TextView totalExchangeView;

    @ViewInject(id = R.id.tv_recent_exchange_count)
    TextView recentExchangeView;

    @ViewInject(id = R.id.tv_order_tel)
    TextView orderTelView;

    @ViewInject(id = R.id.tv_take_out)
    TextView takeOutView;

    @ViewInject(id = R.id.tv_shop_location)
    TextView shopLocationView;

    @ViewInject(id = R.id.tv_shop_hours)
    TextView shopHoursView;

    @ViewInject(id = R.id.tv_transportation)
    TextView transportationView;

    /**
     * Set from the intent in shouldInitData and sent as dfuserid in the profile request.
     */
    private String userId;

    private void loadUserInfo() {
        UserUserinfoRequest request = new UserUserinfoRequest();
        request.setDfuserid(userId);

        // Fields are copied as returned; a null field leaves its TextView showing empty text.
        AppContext.getInstance().getDataManager().getUserInfo(request, new Holder<UserUserinfoResponse>() {
            @Override
            public void setValue(UserUserinfoResponse value) {
                nicknameView.setText(value.getNc());
                locationView.setText(value.getDq());
                totalExchangeView.setText(value.getLjjh());
                recentExchangeView.setText(value.getJqjh());
                orderTelView.setText(value.getDzdh());
                takeOutView.setText(value.getWmdh());
                shopLocationView.setText(value.getSjdz());
                shopHoursView.setText(value.getYysj());
                transportationView.setText(value.getZbtd());

                // The avatar path goes through Endpoints.resolveUrl before loading and is
                // displayed with the app's default image options.
                String url = Endpoints.resolveUrl(value.getTx());
                ImageLoader.getInstance().displayImage(url, avatarView, AppContext
                        .getInstance().getDefaultOptions());
            }

            @Override
            public void setValue(String error) {
                // A failed lookup only shows the error, and the screen stays open.
                ToastUtil.show(getContext(), error);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_card_info;
    }

    @Override
    protected void onCustomClick(int viewId) {
        switch (viewId) {
            // Shows a "tag clicked" toast; this is the only id handled.
            case R.id.common_header_tag_cloud: {
                ToastUtil.show(getContext(), "点击了标签");
            }
        }
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        FinalActivity.initInjectedView(this);
        setTitleBarText("", "商家信息", null);

        // An empty or missing id ends the screen before any request is built.
        userId = getIntent().getStringExtra("data");
        if (StringUtils.isEmpty(userId)) {
            ToastUtil.show(getContext(), "数据错误!");
            finish();
            return false;
        }

        return true;
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadUserInfo();
    }
}
