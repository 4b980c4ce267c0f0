// Stand-in for the Yuntongxun IM demo library: the IM screen. Started with a contact (EXTRA_CONTACT_ID,
// EXTRA_CONTACT_NAME) it is that chat: the contact's name, and the conversation marked read; the IM
// cloud can't be had, so no message is sent. Without one it shows the conversation list.
package com.yuntongxun.ecdemo.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuntongxun.ecdemo.storage.ConversationStore;

public class LauncherActivity extends FragmentActivity {
    public static final String EXTRA_CONTACT_ID = "contact_id";
    public static final String EXTRA_CONTACT_NAME = "contact_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        String contactId = getIntent().getStringExtra(EXTRA_CONTACT_ID);
        if (contactId != null) {
            ConversationStore.Conversation conversation = ConversationStore.getInstance().getConversation(contactId,
                    getIntent().getStringExtra(EXTRA_CONTACT_NAME));
            ConversationStore.getInstance().markRead(contactId);
            TextView title = new TextView(this);
            title.setText(conversation.displayName());
            layout.addView(title);
            setContentView(layout);
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        layout.addView(container);
        setContentView(layout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), new ConversationListFragment()).commit();
        }
    }
}
