package com.velvador.ui.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalvilor.base.generic.Holder;
import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.BaseUserRequest;
import com.velvador.bean.v1.UserMessageCountResponse;
import com.velvador.ui.MyActivityActivity;
import com.velvador.ui.PromptNoticeDialog;
import com.velvador.ui.PublishActivityActivity;
import com.velvador.ui.base.BaseFragmentActivity;
import com.velvador.ui.dialog.LoadingDialogUtil;
import com.velvador.ui.tab.fragment.TabFragmentConnection;
import com.velvador.ui.tab.fragment.TabFragmentDiscover;
import com.velvador.ui.tab.fragment.TabFragmentInfo;
import com.velvador.util.ConnectionManager;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;
import com.yuntongxun.ecdemo.storage.ConversationStore;
import com.yuntongxun.ecdemo.ui.ConversationListFragment;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecdemo.ui.chatting.ChattingHelper;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Home screen with four tabs and a publish button; tab fragments are made on first use, then
 * hidden and shown so their state is kept.
 */
public class HomeTabActivity extends BaseFragmentActivity implements ConnectionManager.ConnectionListener,ConnectionManager.ConnectionStateListener,ConversationListFragment.OnUnreadCountChangedListener {
    private LayoutInflater inflater;
    private Fragment currentFragment;
    private Fragment connectionFragment;
    private Fragment discoverFragment;
    private Fragment collectionFragment;
    private Fragment mineFragment;

    private String tag = "MainTabActivity";

    //tab栏选择项id集合
    private int[] tabIds = {
            R.id.rl_connection,
            R.id.rl_discover,
            R.id.rl_collection,
            R.id.rl_mine
    };

    @ViewInject(id = R.id.iv_has_new_msg)
    ImageView newMsgImage;
    @ViewInject(id = R.id.iv_has_new_im_msg)
    ImageView newImMsgImage;

    ConnectionManager connectionManager = null ;
    MessageReceiver messageReceiver;

    /**
     * A count above zero shows the badge; an error hides it.
     */
    Holder<UserMessageCountResponse> newMsgHolder = new Holder<UserMessageCountResponse>() {

        @Override
        public void setValue(UserMessageCountResponse response) {
            if(response.getXxts() > 0)
                newMsgImage.setVisibility(View.VISIBLE);
            else
                newMsgImage.setVisibility(View.GONE);
        }

        @Override
        public void setValue(String msg) {
            newMsgImage.setVisibility(View.GONE);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_main;
    }

    /**
     * Always adds the kick-off action next to the given ones; a null array registers nothing.
     */
    protected final void registerActions(BroadcastReceiver receiver, String[] actionArr) {
        if (actionArr == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yuntongxun.Intent_ACTION_KICK_OFF");
        for (String action : actionArr) {
            intentFilter.addAction(action);
        }
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onError(String resId) {
        ToastUtil.show(this,resId);
    }

    @Override
    public void onResult(boolean result, String msg)
    {
        // Closes the dialog opened in onSuccess whatever the result.
        LoadingDialogUtil.dismissDialog();
        if (result)
        {
            refreshImMsgBadge();
        }
        else
        {
            ToastUtil.show(this,msg);
        }
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        // Runs after setContentView in the base onCreate, so injection and click binding find
        // their views.
        FinalActivity.initInjectedView(this);
        inflater = LayoutInflater.from(this);
        bindClickListener(R.id.rl_connection);
        bindClickListener(R.id.rl_discover);
        bindClickListener(R.id.rl_publish);
        bindClickListener(R.id.rl_collection);
        bindClickListener(R.id.rl_mine);
        if (connectionFragment == null) {
            connectionFragment = new TabFragmentConnection();
        }
        // Sets currentFragment, which switchFragment needs to hide before adding another tab.
        if (!connectionFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, connectionFragment)
                    .commit();
            currentFragment = connectionFragment;
        }
        return true;
    }

    @Override
    public void onSuccess()
    {
        // Dismissed again in onResult, because the callback is set before setPersonInfo.
        LoadingDialogUtil.showDialog(this, null, true);
        ChattingHelper.getInstance().requestSync();
        connectionManager.setInfoCallback(this);
        // Gender is parsed to an int, falling back to 0.
        connectionManager.setPersonInfo(AppContext.getInstance().getDataManager().getLoginInfo().getNc(),StringUtils.toInt(AppContext.getInstance().getDataManager().getLoginInfo().getXb(),0));
    }

    @Override
    protected void onViewClick(int viewId) {
        // Until the app is initialised, the discover tab shows a prompt, and closing it switches
        // to the connection tab.
        if (viewId == R.id.rl_discover && !AppContext.getInstance().isInitialized()) {
            PromptNoticeDialog promptDialog = new PromptNoticeDialog(this);
            promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface di) {
                    onViewClick(R.id.rl_connection);
                }
            });
            promptDialog.show();
            return;
        }
        switch (viewId)
        {
            case R.id.rl_connection:
            case R.id.rl_discover:
            case R.id.rl_collection:
            case R.id.rl_mine:

                // rl_publish is not in tabIds, so pressing it never changes the selected tab.
                for (int tabId : tabIds) {//设置tab选择项状态，被点击的项为true，其余为false
                    findViewById(tabId).setSelected(false);
                }
                findViewById(viewId).setSelected(true);
                Fragment frg = null;
                switch (viewId) {
                    case R.id.rl_connection:
                        if (connectionFragment == null) {
                            connectionFragment = new TabFragmentConnection();
                        }
                        frg = connectionFragment;
                        break;
                    case R.id.rl_discover:
                        if (discoverFragment == null) {
                            discoverFragment = new TabFragmentDiscover();
                        }
                        frg = discoverFragment;
                        break;
                    case R.id.rl_collection:
                        if (collectionFragment == null) {
                            collectionFragment = new ConversationListFragment();
                        }
                        frg = collectionFragment;
                        break;
                    case R.id.rl_mine:
                        if (mineFragment == null) {
                            mineFragment = new TabFragmentInfo();
                        }
                        frg = mineFragment;
                        break;
                    default:
                        break;
                }
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                switchFragment(ft, frg);
                break;
            case R.id.rl_publish:
                // Only a value of 1 opens the publish screen; any other value shows the "full"
                // message.
                AppContext.getInstance().getDataManager().requestBaseUser(new BaseUserRequest(), new Holder<Integer>() {
                    @Override
                    public void setValue(Integer isExceed) {
                        if (isExceed == 1) {
                            startPublish();
                        } else
                            ToastUtil.show(HomeTabActivity.this, "活动数目已满,请先删除");
                    }

                    @Override
                    public void setValue(String msg) {
                    }
                });
                break;
            default:
                ToastUtil.show(this,"发生错误!");
                break;
        }
    }

    /**
     * Reselecting the current tab does nothing; a fragment is added once and only shown or hidden
     * after that.
     */
    private void switchFragment(FragmentTransaction ft, Fragment frg) {
        if (currentFragment != frg) {
            if (!frg.isAdded()) {
                ft.hide(currentFragment).add(R.id.content_layout, frg).commit();
            } else {
                ft.hide(currentFragment).show(frg).commit();
            }
            currentFragment = frg;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Time t=new Time("GMT+8");
        t.setToNow();
        int y = t.year;
        // 只在2016年7月之前初始化即时通讯
        if(y<2016||(y<=2016&&t.month<=5&&t.monthDay<=31)) {
            // If this branch is skipped, connectionManager and messageReceiver stay null; the null
            // checks in onResume and onDestroy rely on that.
            connectionManager = new ConnectionManager(this);
            connectionManager.registerLoginListener((ConnectionManager.ConnectionListener)this);
            connectionManager.login(AppContext.getInstance().getDataManager().getLoginInfo().getUserid());
            messageReceiver = new MessageReceiver();
            String[] actions = new String[] {
                    "com.yuntongxun.ecdemo_new_message_received"
            };
            registerActions(messageReceiver, actions);
        }
    }

    private void startPublish() {
        Intent intent = new Intent(this, PublishActivityActivity.class);
        // The same request code is matched in onActivityResult.
        startActivityForResult(intent, 0x1001);
    }

    @Override
    public void onUnreadCountChanged()
    {
        refreshImMsgBadge();
    }

    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored; the first two actions match ignoring case,
            // the connect action matches exactly.
            if (intent == null || null == intent.getAction()) {
                return;
            }

            if ("com.yuntongxun.ecdemo_new_message_received".equalsIgnoreCase(intent.getAction())) {
                refreshImMsgBadge();
            }
            else if ("com.yuntonxun.ecdemo.ACTION_READ_MSG_DEL".equalsIgnoreCase(intent.getAction())) {
                refreshImMsgBadge();
            }
            else if ("com.yuntongxun.Intent_Action_SDK_CONNECT".equals(intent.getAction())) {
                checkConnection();
                if (collectionFragment != null && collectionFragment instanceof ConversationListFragment)
                    ((ConversationListFragment)collectionFragment).refreshConversations();
            }
        }

    }

    /**
     * Shows the badge when anything is unread and hides it at zero or below; the visibility check
     * skips setting a badge that is already shown.
     */
    private void refreshImMsgBadge()
    {
        int total_count = ConversationStore.getInstance().getUnreadCount();
        if (newImMsgImage.getVisibility() != View.VISIBLE && total_count > 0)
        {
            newImMsgImage.setVisibility(View.VISIBLE);
        }
        else if (total_count <= 0)
        {
            newImMsgImage.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs only while the SDK reports a successful connection.
     */
    private void checkConnection()
    {
        if(SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS)
        {
            ChattingHelper.getInstance().requestSync();
            postDelayedCheck();
        }
    }
    private void postDelayedCheck() {
        if(SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            // After 1000 ms on a worker thread, an unfinished sync is ended with finishSync.
            new ECHandlerHelper().postDelayedRunnOnThead(new Runnable() {
                @Override
                public void run() {
                    if (!ChattingHelper.isSynced()) {
                        ECHandlerHelper.postRunnOnUI(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        ChattingHelper.finishSync();
                    }
                }
            },1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A publish that returns RESULT_OK opens the user's own activity list.
        if (requestCode == 0x1001) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(this, MyActivityActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Null when initData skipped the messaging setup.
        if(messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(messageReceiver != null) {
            String[] actions = new String[]{
                    "com.yuntongxun.ecdemo_new_message_received"
            };
            registerActions(messageReceiver, actions);
        }
    }
}
