// Stand-in for the Yuntongxun IM demo library: the conversation list (a support-v4 Fragment with a
// plain list: one row per conversation, "name (unread)"; a row opens its chat).
// refreshConversations() reloads the list and tells the host (an OnUnreadCountChangedListener)
// that the unread count may have changed.
package com.yuntongxun.ecdemo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.ecdemo.common.ChatManager;
import com.yuntongxun.ecdemo.storage.ConversationStore;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    /** The host, told when the unread count may have changed. */
    public interface OnUnreadCountChangedListener {
        void onUnreadCountChanged();
    }

    private OnUnreadCountChangedListener host;
    private final List<ConversationStore.Conversation> conversations =
            new ArrayList<ConversationStore.Conversation>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private TextView emptyView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = activity instanceof OnUnreadCountChangedListener
                ? (OnUnreadCountChangedListener) activity : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        emptyView = new TextView(getActivity());
        emptyView.setText("暂无会话");
        layout.addView(emptyView);
        listView = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConversationStore.Conversation conversation = conversations.get(position);
                ChatManager.startChatting(getActivity(), conversation.contactId,
                        conversation.displayName(), true);
            }
        });
        layout.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConversations();
    }

    /** Reloads the conversations. */
    public void refreshConversations() {
        if (adapter != null) {
            conversations.clear();
            conversations.addAll(ConversationStore.getInstance().getConversations());
            adapter.clear();
            for (ConversationStore.Conversation conversation : conversations) {
                String row = conversation.displayName()
                        + (conversation.unread > 0 ? " (" + conversation.unread + ")" : "");
                adapter.add(row);
            }
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (host != null) {
            host.onUnreadCountChanged();
        }
    }
}
