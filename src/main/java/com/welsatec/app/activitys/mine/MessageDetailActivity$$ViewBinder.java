/*
 * Binds MessageDetailActivity's top bar, its title, time and content text views, and the tvSee
 * button to its fields by id. Clicks on tvSee go to the activity's no-argument onViewClicked.
 * findRequiredView fails if any of the five ids is missing from the layout, so the layout and
 * these ids must stay in step. unbind nulls all five fields.
 */
package com.welsatec.app.activitys.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
        target.topBar = (TopBar) finder.castView(view, R.id.top_bar, "field 'topBar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_see, "field 'tvSee' and method 'onViewClicked'");
        target.tvSee = (TextView) finder.castView(view, R.id.tv_see, "field 'tvSee'");
        // The debouncing listener drops a repeat tap that arrives before the previous one has
        // finished dispatching.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.topBar = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvSee = null;
    }
}
