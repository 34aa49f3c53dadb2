/*
 * Fills SeekAssistDetailActivity's topBar and replyListView fields with views looked up by id in
 * bind, and sets both back to null in unbind.
 */
package com.welsatec.app.activitys.events;

import android.view.View;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.widget.ReplyListView;

public class SeekAssistDetailActivity$$ViewBinder<T extends SeekAssistDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the text used in the error that findRequiredView raises when
        // the view is absent from the layout.
        view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
        target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
        view = finder.findRequiredView(source, R.id.reply_list_view, "field 'replyListView'");
        target.replyListView = finder.castView(view, R.id.reply_list_view, "field 'replyListView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views once it is unbound.
        target.topBar = null;
        target.replyListView = null;
    }
}
