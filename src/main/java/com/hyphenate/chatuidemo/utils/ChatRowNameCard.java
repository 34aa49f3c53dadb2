/*
 * Chat row for name-card style messages. It picks the sent or received layout, then fills a type
 * label, a nick and a round avatar from the message's string attributes.
 */
package com.hyphenate.chatuidemo.utils;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.library.image.ImageLoader;
import com.welsatec.app.R;

public class ChatRowNameCard extends EaseChatRow {

    private TextView tvNick;
    private ImageView ivIcon;
    private TextView tvType;

    public ChatRowNameCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }


    @Override
    protected void onInflateView() {
        // Only a message whose "mingpian" attribute is non-empty gets a layout; for any other
        // message nothing is inflated here.
        if (CustomMessageUtil.isNameCardMessage(message)) {
            // A received message uses the received layout, and every other direction uses the sent
            // one.
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.ease_row_received_name_card : R.layout.ease_row_sent_name_card, this);
        }
    }

    @Override
    protected void onFindViewById() {
        tvNick = (TextView) findViewById(R.id.tv_nick);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvType = (TextView) findViewById(R.id.tv_type);
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole list, not just this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onSetUpView() {

        // The same "mingpian" attribute picks the label. A value outside the three cases leaves
        // tvType with whatever text the layout gave it.
        String type = message.getStringAttribute("mingpian", null);
        if (type != null) {
            switch (type) {
                case "mingpian":
                    tvType.setText("[个人名片]");
                    break;
                case "qiujiu":
                    tvType.setText("[千应求救]");
                    break;
                case "qiuzhu":
                    tvType.setText("[千应求助]");
                    break;
            }
        }
        // A missing nick attribute gives null, which leaves the TextView empty.
        tvNick.setText(message.getStringAttribute("mingPianUserNick",null));
        // The avatar URL comes from "mingPianUserPic", and the mipmap resource is passed along
        // with it to the loader.
        ImageLoader.loadRoundImage(ivIcon,message.getStringAttribute("mingPianUserPic",null),R.mipmap.morentouxiang);
    }


}
