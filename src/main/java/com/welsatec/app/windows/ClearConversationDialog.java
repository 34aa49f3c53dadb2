/*
 * Confirmation dialog built from its own layout. The cancel view only dismisses. The confirm view
 * deletes every chat conversation through the chat SDK, shows a toast, then dismisses.
 */
package com.welsatec.app.windows;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.renlavex.impactlib.dialog.XDialog;
import com.welsatec.app.R;

import java.util.ArrayList;

/**
 * 确认后清空全部聊天记录
 */
public class ClearConversationDialog extends XDialog {

    public ClearConversationDialog(Context context) {
        super(context, R.layout.dialog_clear_conversation);
        setDetaultSize();
        setOnClickListener(R.id.tv_cancel, v -> dismiss());
        setOnClickListener(R.id.tv_sure, v -> {
            // Iterates over a copy of the conversation ids, so deleting conversations never
            // changes the collection being looped over. true is passed for each id.
            for (String id : new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().keySet())) {
                EMClient.getInstance().chatManager().deleteConversation(id, true);
            }
            toast("聊天记录已清空");
            dismiss();
        });
    }
}
