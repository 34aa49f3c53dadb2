package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.welsatec.app.base.BaseActivity;

/**
 * The chat screen for one conversation. Starters pass "userId" (the chat id: "qyjz" + user id or
 * the group number) and "chatType" (1 single chat, 2 group chat), plus the names and avatars of
 * both sides. For now it only shows the conversation title.
 */
public class ChatActivity extends BaseActivity {

    private String toChatUsername;
    /** 1 single chat (the default), 2 group chat. */
    private int chatType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toChatUsername = getIntent().getStringExtra("userId");
        chatType = getIntent().getIntExtra("chatType", 1);

        TextView tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        tvTitle.setTextSize(18);
        tvTitle.setText(getConversationTitle());
        setContentView(tvTitle);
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
}
