/*
 * ListView that keeps its own copy of the conversations with an inner BaseAdapter over that copy.
 * setConversations replaces the copy and notifies the adapter, and getView fills each row from the
 * conversation's last message, from contact data in DemoHelper and, for one-to-one chats, from
 * fallback names and avatars stored as message attributes. A long press looks the conversation up
 * by data position and shows a one-item dialog whose choice passes the conversation id to the
 * EaseDeleterFriend. With no deleter set, the long press is not consumed.
 */
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.DateUtils;
import com.library.image.ImageLoader;
import com.welsatec.app.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The list of conversations: the other side's avatar and name, the last message, its time and
 * the unread count. A long press offers to delete the conversation through the EaseDeleterFriend.
 */
public class EaseConversationList extends ListView {

    /**
     * Filled with addAll, which copies the elements, so later changes to the caller's list do not
     * reach the adapter until setConversations is called again.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private EaseDeleterFriend easeDeleterFriend;

    public interface EaseDeleterFriend {
        void deleteFriend(String name);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemLongClickListener((parent, view, position, id) -> {
            // Subtracting the headers turns a long press on a header into a negative index, which
            // getItem maps to null so the press falls through.
            EMConversation conversation = getItem(position - getHeaderViewsCount());
            if (conversation == null || easeDeleterFriend == null) {
                // Returning false leaves the press unconsumed, so no dialog opens.
                return false;
            }
            new AlertDialog.Builder(getContext())
                    .setItems(new String[]{getContext().getString(R.string.delete_conversation)},
                            (dialog, which) -> easeDeleterFriend.deleteFriend(conversation.conversationId()))
                    .show();
            return true;
        });
    }

    public void setEaseDeleterFriend(EaseDeleterFriend easeDeleterFriend) {
        this.easeDeleterFriend = easeDeleterFriend;
    }

    public void setConversations(List<EMConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** The conversation at this position of the data, not counting header views; null past the end. */
    public EMConversation getItem(int position) {
        // Bounds-checked, unlike the adapter's getItem, so header-adjusted positions can be passed
        // as they are: with 3 conversations, both -1 and 3 give null.
        return position >= 0 && position < conversations.size() ? conversations.get(position) : null;
    }

    /** The other side's name: its saved nick, else the one the last message carries, else its id. */
    private static String nameOf(EMConversation conversation, EaseUser user) {
        EMMessage last = conversation.getLastMessage();
        String name = user.getNickname();
        // Only one-to-one chats fall back to message attributes; a group shows its saved nick or
        // else its id.
        if (TextUtils.isEmpty(name) && conversation.getType() == EMConversation.EMConversationType.Chat) {
            boolean received = last.direct() == EMMessage.Direct.RECEIVE;
            // The key depends on the last message's direction: received messages are read with
            // markName and nikeName, sent ones with the ToPeople keys, and a mark name wins over a
            // nick.
            name = last.getStringAttribute(received ? "markName" : "ToPeoplemarkName", null);
            if (TextUtils.isEmpty(name)) {
                name = last.getStringAttribute(received ? "nikeName" : "ToPeopleNickName", null);
            }
        }
        // Example: with no saved nick and neither attribute set, name stays empty and the row
        // shows the conversation id.
        return TextUtils.isEmpty(name) ? conversation.conversationId() : name;
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            // Unchecked, since ListView only asks for positions below getCount.
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row may still hold another conversation's values, so every field below is
            // set on each call.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            EMConversation conversation = getItem(position);
            EMMessage last = conversation.getLastMessage();
            EaseUser user = DemoHelper.getInstance().getUserInfo(conversation.conversationId());
            String avatar = user.getAvatar();
            // As in nameOf, only one-to-one chats fall back to the avatar path carried by the last
            // message, with the key chosen by its direction.
            if (TextUtils.isEmpty(avatar) && conversation.getType() == EMConversation.EMConversationType.Chat) {
                avatar = last.getStringAttribute(last.direct() == EMMessage.Direct.RECEIVE ? "headImagePath" : "ToPeopleHeadImagePath", null);
            }
            ImageLoader.loadRoundImage((ImageView) view.findViewById(R.id.avatar), avatar, R.mipmap.morentouxiang);
            ((TextView) view.findViewById(R.id.name)).setText(nameOf(conversation, user));
            ((TextView) view.findViewById(R.id.message)).setText(last.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) last.getBody()).getMessage() : "");
            ((TextView) view.findViewById(R.id.time)).setText(DateUtils.getTimestampString(new Date(last.getMsgTime())));
            int unread = conversation.getUnreadMsgCount();
            TextView unreadView = (TextView) view.findViewById(R.id.unread_msg_number);
            unreadView.setText(String.valueOf(unread));
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // when the count reaches zero.
            unreadView.setVisibility(unread > 0 ? VISIBLE : INVISIBLE);
            return view;
        }
    }
}
