// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls; conversations are kept in memory.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conversations of each user who signs in on this device, kept in memory. Nothing goes over
 * a network: sending stores the message in its sender's conversation and hands a received copy
 * to the other side, that is the other user, or for a group message from someone else the user
 * signed in here (unless the group is blocked). A copy that reaches the signed-in user is told to
 * the message listeners.
 */
public class EMChatManager {

    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    private synchronized Map<String, EMConversation> conversationsOf(String user) {
        return conversationsByUser.computeIfAbsent(user, u -> new Hashtable<>());
    }

    /** The signed-in user's conversations by id. */
    public Map<String, EMConversation> getAllConversations() {
        return conversationsOf(EMClient.getInstance().getCurrentUser());
    }

    /** The conversation with this id, or null. */
    public EMConversation getConversation(String id) {
        return getAllConversations().get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = getConversation(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            getAllConversations().put(id, conversation);
        }
        return conversation;
    }

    /**
     * deleteMessages is ignored and the conversation only leaves memory, while in the Hyphenate
     * SDK true also deletes its messages from the local database.
     */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        return getAllConversations().remove(username) != null;
    }

    /** The real SDK reads the conversations from its database into memory; these are in memory already. */
    public void loadAllConversations() {
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        store(message.getFrom(), message.getTo(), message);
        String current = EMClient.getInstance().getCurrentUser();
        String receiver = group ? current : message.getTo();
        if (receiver == null || receiver.equals(message.getFrom())
                || group && EMClient.getInstance().groupManager().isBlocked(message.getTo())) {
            return;
        }
        EMMessage received = message.receivedCopy();
        store(receiver, group ? message.getTo() : message.getFrom(), received);
        // Listeners run on the sending thread before sendMessage returns, while the Hyphenate SDK
        // delivers received messages later from its own thread.
        if (receiver.equals(current)) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(Collections.singletonList(received));
            }
        }
    }

    private void store(String user, String conversationId, EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        conversationsOf(user).computeIfAbsent(conversationId, id -> new EMConversation(id, type)).appendMessage(message);
    }
}
