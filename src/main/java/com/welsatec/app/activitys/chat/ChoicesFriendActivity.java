/*
 * Has no layout of its own: on first creation it opens SelectContactActivity for a result, and
 * when a friend comes back it builds the chat Intent, passes the card message with it to
 * ChatActivity.send and opens the chat. It finishes after any result.
 */
package com.welsatec.app.activitys.chat;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.utils.AccountHelper;

/**
 * 把事件以名片消息分享给好友：message_type（2 求救，3 求助）、nick（事件标题）、avatar（发布者头像）、
 * userid（事件 id）。先选一位好友，再把名片消息发进与他的聊天并打开聊天
 */
public class ChoicesFriendActivity extends BaseActivity {

    private static final int REQUEST_FRIEND = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, because the contact picker is then already open and its result
        // still arrives here.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, SelectContactActivity.class).putExtra("status", 1), REQUEST_FRIEND);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FRIEND && resultCode == SelectContactActivity.RESULT_OK) {
            // Chat ids are the user id with the prefix "qyjz", the same rule FriendInfoActivity
            // uses when it gets no hxid extra.
            String hxid = "qyjz" + data.getStringExtra("userid");
            EaseUser friend = EaseUserUtils.getUserInfo(hxid);
            String myNick = AccountHelper.getUserNick(this);
            Intent chat = new Intent(this, ChatActivity.class)
                    .putExtra("userId", hxid)
                    .putExtra("chatType", 1)
                    .putExtra("ToPeopleNickName", friend.getNickname())
                    .putExtra("ToPeoplemarkName", friend.getNickname())
                    .putExtra("ToPeopleHeadImagePath", friend.getAvatar())
                    .putExtra("markName", myNick)
                    .putExtra("nikeName", myNick)
                    .putExtra("headImagePath", AccountHelper.getHeadPicPath(this));
            // Any type other than 2, including 3, makes a help card; a missing extra counts as 2,
            // a rescue card.
            boolean rescue = getIntent().getIntExtra("message_type", 2) == 2;
            EMMessage card = EMMessage.createTxtSendMessage(rescue ? "[求救]" : "[求助]", hxid);
            card.setAttribute("mingpian", rescue ? "qiujiu" : "qiuzhu");
            card.setAttribute("mingPianUserNick", getIntent().getStringExtra("nick"));
            card.setAttribute("mingPianUserPic", getIntent().getStringExtra("avatar"));
            card.setAttribute("mingPianId", getIntent().getStringExtra("userid"));
            ChatActivity.send(card, chat);
            startActivity(chat);
        }
        // Finishing on every result, cancel included, leaves nothing of this screen in the back
        // stack.
        finish();
    }
}
