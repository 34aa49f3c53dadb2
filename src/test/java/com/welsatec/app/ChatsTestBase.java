/*
 * Adds chat helpers on top of the contacts ones. signIn registers and logs in through loginAs with
 * the password pw and returns the chat id that AccountHelper stored. receive sends a text message
 * through the chat SDK with its sender set to another user. The other helpers lay out the
 * conversation and message lists so their rows exist before a test reads or taps them.
 */
package com.welsatec.app;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.welsatec.app.utils.AccountHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the chats tests: signing in to the app and the chat SDK, messages from other users'
 * devices, and the chats tab of the main screen.
 */
public abstract class ChatsTestBase extends ContactsTestBase {

    /** Registers and signs in the user; answers its chat id. */
    protected static String signIn(String phone) throws Exception {
        loginAs(phone, "pw");
        return AccountHelper.getHxid(RuntimeEnvironment.getApplication());
    }

    /** A text message that another user sends from their device, with name-value attributes. */
    protected static void receive(String from, String to, boolean group, String text, String... attributes) {
        // Builds an outgoing text message and then sets its sender, so it carries the other user's
        // id. Attribute arguments pair as name then value; an odd count fails on the last name.
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        message.setFrom(from);
        if (group) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        for (int i = 0; i < attributes.length; i += 2) {
            message.setAttribute(attributes[i], attributes[i + 1]);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Idling lets any main-thread work posted by sending run before the test checks the lists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen, on the chats tab it opens with. */
    protected static ActivityController<MainActivity> chatsTab() {
        // Unlike mainTab, this returns the controller, so a test can drive further lifecycle
        // steps; it clicks no tab.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idleRequests();
        return main;
    }

    protected static EaseConversationList conversations(MainActivity main) {
        EaseConversationList list = (EaseConversationList) main.findViewById(R.id.list);
        // Laying out makes the list create child views for the rows that fit in 1920 px.
        layout(list);
        return list;
    }

    /** The row of the conversation at this position, below the push rows. */
    protected static View conversation(MainActivity main, int position) {
        EaseConversationList list = conversations(main);
        // Header rows come first among the children, so their count is added. Child index matches
        // adapter position only while the list is at its top, as it is right after layout.
        return list.getChildAt(list.getHeaderViewsCount() + position);
    }

    /** Taps the conversation at this position. */
    protected static void tapConversation(MainActivity main, int position) {
        EaseConversationList list = conversations(main);
        int index = list.getHeaderViewsCount() + position;
        // The same index serves as view position, adapter position and id, and it counts the
        // headers.
        list.performItemClick(list.getChildAt(index), index, index);
    }

    protected static ChatActivity openConversation(MainActivity main, int position) {
        tapConversation(main, position);
        return follow(main, ChatActivity.class);
    }

    /** The text of each message bubble of the chat. */
    protected static String bubble(ChatActivity chat, int position) {
        ListView list = (ListView) chat.findViewById(R.id.list);
        layout(list);
        // Reads by child index, so position reaches only the messages laid out within the 1920 px
        // height.
        return ((TextView) list.getChildAt(position).findViewById(R.id.bubble)).getText().toString();
    }

    protected static String tab(MainActivity main, int index) {
        return ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(index)).getText().toString();
    }
}
