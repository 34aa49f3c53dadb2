/*
 * Base fragment that inflates the conversation-list layout, sends the list's item clicks to the
 * subclass and fills the list once the view exists. refresh reads the chat SDK's connection state
 * and all conversations, keeps those with a last message, sorts them by that message's time with
 * the newest first, and hands them to EaseConversationList. The host installs the title-bar icon
 * handlers through ivMoreClicked and ivSearchClicked; these look views up in getView(), so they
 * only work after onCreateView has run.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.welsatec.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chats tab: a title bar with search and "more" icons, an error banner while the chat SDK is
 * not connected, and the signed-in user's conversations that hold messages, newest first.
 */
public abstract class EaseConversationListFragment extends Fragment {

    protected EaseConversationList conversationListView;
    protected ViewGroup errorItemContainer;
    /** Under the "more" icon: where its pop-up drops down. */
    protected View anchor;

    public interface EaseConversationListIvMoreClickListener {
        void onIvMoreClicked(View view);
    }

    public interface ECLIvSearchClickListener {
        void onIvSearchClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because setUpView and refresh use the views it finds.
        initView();
        setUpView();
    }

    protected void initView() {
        conversationListView = (EaseConversationList) getView().findViewById(R.id.list);
        errorItemContainer = (ViewGroup) getView().findViewById(R.id.fl_error_item);
        anchor = getView().findViewById(R.id.anchor);
    }

    protected void setUpView() {
        conversationListView.setOnItemClickListener((parent, view, position, id) -> {
            // List positions include header views: with one header, a tap on position 0 gives
            // index -1 and is ignored, while position 3 opens conversation 2.
            int index = position - conversationListView.getHeaderViewsCount();
            if (index >= 0) {
                onitemClickListener(index);
            }
        });
        refresh();
    }

    public void ivMoreClicked(EaseConversationListIvMoreClickListener listener) {
        getView().findViewById(R.id.iv_more).setOnClickListener(listener::onIvMoreClicked);
    }

    public void ivSearchClicked(ECLIvSearchClickListener listener) {
        getView().findViewById(R.id.iv_search).setOnClickListener(v -> listener.onIvSearchClicked());
    }

    /** Opens the conversation at this position of the list, not counting its header views. */
    public abstract void onitemClickListener(int position);

    /**
     * Subclasses may override this pair to change how the error banner reacts; refresh calls
     * exactly one of them on every call.
     */
    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    /** Reloads the conversations and shows whether the chat SDK is connected. */
    public void refresh() {
        if (EMClient.getInstance().isConnected()) {
            onConnectionConnected();
        } else {
            onConnectionDisconnected();
        }
        List<EMConversation> conversations = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Skipping conversations without a last message also keeps the sort below from calling
            // getMsgTime on null.
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        // The arguments are swapped so larger times come first: times 100 and 200 sort as [200,
        // 100].
        Collections.sort(conversations, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        conversationListView.setConversations(conversations);
    }
}
