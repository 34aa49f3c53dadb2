/*
 * Shows a popup menu whose entries open the contact-selection, friend-search or help-feedback
 * screen and then close the menu; the scan entry's action is left to the caller. The constructor
 * finds the four text views and makes this object the listener for three of them. onClick then
 * picks the screen from the clicked id.
 */
package com.welsatec.app.windows;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renlavex.impactlib.dialog.XpopupWindow;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.SearchFriendActivity;
import com.welsatec.app.activitys.chat.SelectContactActivity;
import com.welsatec.app.activitys.helpfeedback.HelpFeedbackActivity;

/**
 * 更多功能弹出菜单
 */
public class MorePopupWindow extends XpopupWindow implements View.OnClickListener {

    TextView tvCreateConversation;
    TextView tvAddFriend;
    TextView tvScan;
    TextView tvFeedback;

    public MorePopupWindow(Context context) {
        super(context, R.layout.dialog_more_function);
        tvCreateConversation = (TextView) getView(R.id.tv_create_conversation);
        tvAddFriend = (TextView) getView(R.id.tv_add_friend);
        tvScan = (TextView) getView(R.id.tv_scan);
        tvFeedback = (TextView) getView(R.id.tv_feedback);
        tvCreateConversation.setOnClickListener(this);
        tvAddFriend.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
    }

    /**
     * Scan clicks go only to the given listener and never pass through onClick, so they do not
     * dismiss the popup unless that listener does.
     */
    public void setOnClickScanListener(View.OnClickListener listener) {
        tvScan.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // Activities start from the content view's context, not from a stored one.
        Context context = getContentView().getContext();
        switch (v.getId()) {
            case R.id.tv_create_conversation:
                Intent intent1 = new Intent(context, SelectContactActivity.class);
                intent1.putExtra("status", 0);
                context.startActivity(intent1);
                break;
            case R.id.tv_add_friend:
                Intent intent = new Intent(context, SearchFriendActivity.class);
                intent.putExtra("from", "new");
                context.startActivity(intent);
                break;
            case R.id.tv_feedback:
                context.startActivity(new Intent(context, HelpFeedbackActivity.class));
                break;
            default:

        }
        // Runs after every click this listener receives, including ids that fall to the empty
        // default.
        dismiss();
    }
}
