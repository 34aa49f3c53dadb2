/*
 * Abstract message row that builds itself in its constructor: it stores the message, its adapter
 * position and the adapter, then calls onInflateView, onFindViewById and setUpView in that order.
 * setUpView reads the previous message from the adapter to decide on the timestamp, loads the
 * avatar, wires the bubble and finally calls onSetUpView. These hooks run before the subclass's
 * own field initializers and constructor body, so they cannot rely on subclass fields set there.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.library.image.ImageLoader;
import com.welsatec.app.R;

import java.util.Date;

/**
 * One message of a chat screen. The subclass inflates its received or sent layout and fills its
 * bubble; this base shows the time (when it is the first message or five minutes after the one
 * before), the sender's avatar from the message's attributes, and passes bubble taps on.
 */
public abstract class EaseChatRow extends LinearLayout {

    protected final LayoutInflater inflater;
    protected final Context context;
    protected final BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        onInflateView();
        onFindViewById();
        setUpView();
    }

    private void setUpView() {
        TextView timestamp = (TextView) findViewById(R.id.timestamp);
        // Expects the adapter's items to be EMMessage; position 0 has no previous message, so its
        // time always shows.
        EMMessage previous = position > 0 ? (EMMessage) adapter.getItem(position - 1) : null;
        // The gap is in milliseconds: messages 301000 ms apart exceed 300000 and show the time,
        // while exactly five minutes apart hides it.
        if (previous == null || message.getMsgTime() - previous.getMsgTime() > 5 * 60 * 1000) {
            timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            timestamp.setVisibility(VISIBLE);
        } else {
            timestamp.setVisibility(GONE);
        }
        // Always read from headImagePath, for sent and received rows alike.
        ImageLoader.loadRoundImage((ImageView) findViewById(R.id.iv_userhead),
                message.getStringAttribute("headImagePath", null), R.mipmap.morentouxiang);
        findViewById(R.id.bubble).setOnClickListener(v -> onBubbleClick());
        onSetUpView();
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onUpdateView();

    protected abstract void onBubbleClick();

    protected abstract void onSetUpView();
}
