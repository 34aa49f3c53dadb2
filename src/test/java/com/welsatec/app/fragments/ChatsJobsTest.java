/*
 * Drives the chats tab and the chat screen the way a user would, and checks what they show and
 * what the chat SDK stores. Each test signs in and lets messages arrive through receive. receive
 * takes the peer id, the receiving user, a flag and the text, followed by attribute name and value
 * pairs. The test then opens the tab through an ActivityController, so it can replay pause and
 * resume to make the tab refresh. Rows and views are read back through ChatsTestBase helpers by
 * row index and view id.
 */
package com.welsatec.app.fragments;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.constants.Setting;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.welsatec.app.ChatsTestBase;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.utils.AccountHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The chats tab's conversations, and reading and sending messages in a chat. */
public class ChatsJobsTest extends ChatsTestBase {

    @Test
    public void aMessageArrivesIsReadAndAnswered() throws Exception {
        String me = signIn("13870000001");
        ActivityController<MainActivity> controller = chatsTab();
        MainActivity main = controller.get();
        receive("qyjz99", me, false, "在吗", "nikeName", "老王", "ToPeopleNickName", "我");
        // The tab title shows the unread count in brackets, so one arrived message gives "消息(1)".
        assertEquals("消息(1)", tab(main, 0));
        View row = conversation(main, 0);
        assertEquals("老王", text(row, R.id.name));
        assertEquals("在吗", text(row, R.id.message));
        assertEquals("1", text(row, R.id.unread_msg_number));

        // chatType 1 is the one-to-one chat. The group chats in ContactListJobsTest arrive with 2.
        ChatActivity chat = openConversation(main, 0);
        Intent intent = chat.getIntent();
        assertEquals("qyjz99", intent.getStringExtra("userId"));
        assertEquals(1, intent.getIntExtra("chatType", 0));
        // The peer's name comes from the received message's nikeName attribute ("老王"), not from
        // its ToPeopleNickName ("我").
        assertEquals("老王", intent.getStringExtra("ToPeopleNickName"));
        assertEquals("在吗", bubble(chat, 0));
        type(chat, R.id.et_sendmessage, "在的");
        click(chat, R.id.btn_send);
        assertEquals("在的", bubble(chat, 1));
        // The last message of the conversation is the one just sent. Its attributes mirror the
        // received ones: ToPeopleNickName holds the peer's name and nikeName holds the user's own
        // nick.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("qyjz99").getLastMessage();
        assertEquals("老王", sent.getStringAttribute("ToPeopleNickName", null));
        assertEquals(AccountHelper.getUserNick(chat), sent.getStringAttribute("nikeName", null));
        // The setting is static and outlives this test, so the finally block sets it back to false
        // for every later test, even when typing throws.
        Setting.IS_ENTER_SEND_MESSAGE = true;
        try {
            type(chat, R.id.et_sendmessage, "马上到");
            // With the setting on, an Enter key-down on the input field is enough to send.
            chat.findViewById(R.id.et_sendmessage).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        } finally {
            Setting.IS_ENTER_SEND_MESSAGE = false;
        }
        assertEquals("马上到", bubble(chat, 2));

        // The tab refreshes only on resume. Once the chat has been read, the count leaves the
        // title, the preview shows the last text sent, and the badge turns invisible.
        controller.pause().resume();
        assertEquals("消息", tab(main, 0));
        assertEquals("马上到", text(conversation(main, 0), R.id.message));
        assertEquals(View.INVISIBLE, conversation(main, 0).findViewById(R.id.unread_msg_number).getVisibility());
    }

    @Test
    public void aChatWithOneselfIsRefusedAndTheBannerTellsWhenChatIsSignedOut() throws Exception {
        String me = signIn("13870000002");
        // A message whose peer is the signed-in user puts a conversation with oneself at the top
        // of the list.
        receive(me, me, false, "备忘");
        ActivityController<MainActivity> controller = chatsTab();
        MainActivity main = controller.get();
        // The row is tapped without following an activity, because the tap is expected to start
        // none.
        tapConversation(main, 0);
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.GONE, main.findViewById(R.id.fl_error_item).getVisibility());

        // Signing out of the chat server does not show the banner by itself; the pause and resume
        // below make the tab re-check the connection.
        EMClient.getInstance().logout(true);
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_error_item).getVisibility());
        assertEquals("无法连接到聊天服务器", text(main, R.id.tv_connect_errormsg));
    }

    @Test
    public void aLongPressDeletesAConversation() throws Exception {
        String me = signIn("13870000003");
        receive("qyjz98", me, false, "一");
        receive("qyjz98", me, false, "二");
        MainActivity main = chatsTab().get();
        assertEquals("消息(2)", tab(main, 0));
        EaseConversationList list = conversations(main);
        // The first conversation row comes after the list's header views, so the header count
        // serves as its child index, position and id.
        int index = list.getHeaderViewsCount();
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(index), index, index);
        // The first item of the long-press dialog is the delete choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Deleting removes the conversation from the SDK, and its two unread messages go with it,
        // so the title loses its "(2)".
        assertNull(EMClient.getInstance().chatManager().getConversation("qyjz98"));
        assertEquals(0, conversations(main).getCount() - list.getHeaderViewsCount());
        assertEquals("消息", tab(main, 0));
    }

    @Test
    public void cardsShowInTheChat() throws Exception {
        String me = signIn("13870000004");
        // The mingpian attribute picks the kind of card: "mingpian" is a personal card and
        // "qiujiu" is a call for help. mingPianUserNick gives the name shown on the card.
        receive("qyjz97", me, false, "[名片]", "mingpian", "mingpian", "mingPianUserNick", "李医生");
        receive("qyjz97", me, false, "[求救]", "mingpian", "qiujiu", "mingPianUserNick", "老王");
        ChatActivity chat = openConversation(chatsTab().get(), 0);
        ListView messages = (ListView) chat.findViewById(R.id.list);
        // Laid out first, so that the ListView has child rows for getChildAt to return.
        layout(messages);
        assertEquals("[个人名片]", text(messages.getChildAt(0), R.id.tv_type));
        assertEquals("李医生", text(messages.getChildAt(0), R.id.tv_nick));
        assertEquals("[千应求救]", text(messages.getChildAt(1), R.id.tv_type));
    }
}
