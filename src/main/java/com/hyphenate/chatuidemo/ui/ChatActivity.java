/*
 * While the screen is resumed, a message listener refreshes the list, and onResume refreshes once
 * so messages that arrived while paused appear. Each refresh rebuilds the list from the
 * conversation and also marks everything read. Sending builds a text message and copies the name
 * and avatar extras from the activity's own intent onto it through the static send. Group settings
 * results write new values back into that intent, so later messages and the title pick them up.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatuidemo.utils.ChatRowNameCard;
import com.hyphenate.chatuidemo.utils.CustomMessageUtil;
import com.hyphenate.easeui.constants.Setting;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.GroupSettingActivity;
import com.welsatec.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen for one conversation. Starters pass "userId" (the chat id: "qyjz" + user id or
 * the group number) and "chatType" (1 single chat, 2 group chat), plus the names and avatars of
 * both sides, which every sent message carries as attributes. Opening the screen reads the
 * conversation's messages.
 */
public class ChatActivity extends BaseActivity {

    /** The extras that every sent message carries, so the chats tab can tell who is who. */
    private static final String[] NAME_ATTRIBUTES = {"markName", "nikeName", "headImagePath",
            "ToPeopleNickName", "ToPeoplemarkName", "ToPeopleHeadImagePath"};

    private String toChatUsername;
    /** 1 single chat (the default), 2 group chat. */
    private int chatType;
    private EMConversation conversation;
    /**
     * A copy of the conversation's messages made by refresh; the adapter reads only this list.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private ListView listView;
    private EditText etSendMessage;
    private TopBar topBar;

    /**
     * The callback is moved to the UI thread before refresh, as refresh touches the list view.
     */
    private final EMMessageListener messageListener = received -> runOnUiThread(this::refresh);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        // Any value other than 2 is treated as a single chat for the conversation type.
        chatType = getIntent().getIntExtra("chatType", 1);
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, chatType == 2
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);

        topBar = (TopBar) findViewById(R.id.top_bar);
        topBar.setCenterText(getConversationTitle());
        if (chatType == 2) {
            topBar.setRightText("群组设置");
            // The settings screen gets the group number; its result code also serves as the
            // request code.
            topBar.setOnRightClickListener(v -> startActivityForResult(new Intent(this, GroupSettingActivity.class)
                    .putExtra("groupchatno", toChatUsername), GroupSettingActivity.ACTIVITY_RESULT_FROM_CHATFRAGMENT));
        }
        listView = (ListView) findViewById(R.id.list);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        etSendMessage = (EditText) findViewById(R.id.et_sendmessage);
        etSendMessage.setOnKeyListener((v, keyCode, event) -> {
            // With enter-to-send on, both the down and up of Enter are consumed so no newline is
            // typed, and only the down sends, so one press sends once.
            if (keyCode == KeyEvent.KEYCODE_ENTER && Setting.IS_ENTER_SEND_MESSAGE) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    sendTextMessage();
                }
                return true;
            }
            return false;
        });
        findViewById(R.id.btn_send).setOnClickListener(v -> sendTextMessage());
    }

    /**
     * Group settings answer whether I left the group, or my new nick in it and its new name, which
     * the title and the next messages take.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with this result code and data are handled; the request code is not
        // checked.
        if (resultCode != GroupSettingActivity.ACTIVITY_RESULT_FROM_CHATFRAGMENT || data == null) {
            return;
        }
        if (data.getBooleanExtra("exitgroup", false)) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(data.getStringExtra("groupnick"))) {
            // Writing into this activity's own intent is how new values reach send, which reads
            // its extras for every message.
            getIntent().putExtra("markName", data.getStringExtra("groupnick"));
        }
        if (!TextUtils.isEmpty(data.getStringExtra("changegroup"))) {
            // Both names take the new group name, since the title prefers the remark name.
            getIntent().putExtra("ToPeopleNickName", data.getStringExtra("changegroup"))
                    .putExtra("ToPeoplemarkName", data.getStringExtra("changegroup"));
            topBar.setCenterText(getConversationTitle());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /** Shows the conversation's messages, all read now. */
    private void refresh() {
        conversation.markAllMessagesAsRead();
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        // Scrolls to the newest message, the last in the list.
        listView.setSelection(messages.size() - 1);
    }

    private void sendTextMessage() {
        String content = etSendMessage.getText().toString();
        // Whitespace-only input is not sent, but other text is sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        send(message, getIntent());
        // The input is cleared and the list refreshed only after the message is handed to send.
        etSendMessage.setText("");
        refresh();
    }

    /** Sends a message of the chat that this screen's intent opens, with the names and avatars it carries. */
    public static void send(EMMessage message, Intent chat) {
        // Extras the intent lacks are skipped, so a message carries only the names and avatars
        // present. Being static, send lets other screens pass a chat intent of their own.
        for (String name : NAME_ATTRIBUTES) {
            String value = chat.getStringExtra(name);
            if (value != null) {
                message.setAttribute(name, value);
            }
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * The other side's remark name, else its nick, else the chat id.
     */
    private String getConversationTitle() {
        String markName = getIntent().getStringExtra("ToPeoplemarkName");
        if (!TextUtils.isEmpty(markName)) {
            return markName;
        }
        String nickName = getIntent().getStringExtra("ToPeopleNickName");
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        return toChatUsername == null ? "" : toChatUsername;
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // A new row is built for every call and convertView is never reused; name-card
            // messages get their own row type.
            return CustomMessageUtil.isNameCardMessage(message) ? new ChatRowNameCard(ChatActivity.this, message, position, this)
                    : new ChatRowText(ChatActivity.this, message, position, this);
        }
    }

    /** A text message in a bubble. */
    private static class ChatRowText extends EaseChatRow {

        private TextView tvContent;

        ChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {
            // Received and sent messages use different layouts, inflated into this row.
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE
                    ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
        }

        @Override
        protected void onFindViewById() {
            tvContent = (TextView) findViewById(R.id.bubble);
        }

        @Override
        protected void onUpdateView() {
            // Any update asks the owning adapter to redraw the whole list.
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onBubbleClick() {
        }

        @Override
        protected void onSetUpView() {
            // A body that is not text shows as an empty bubble.
            tvContent.setText(message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
        }
    }
}
