/*
 * Looks up MessageCenterActivity's top bar and its two MessageView rows by id and assigns them to
 * its fields; unbind nulls the same three fields. No click listeners are attached here, because
 * the activity sets them in initview.
 */
package com.welsatec.app.activitys.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.MessageView;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
        target.topBar = (TopBar) finder.castView(view, R.id.top_bar, "field 'topBar'");
        view = finder.findRequiredView(source, R.id.mv_sys, "field 'mvSys'");
        target.mvSys = (MessageView) finder.castView(view, R.id.mv_sys, "field 'mvSys'");
        view = finder.findRequiredView(source, R.id.mv_yanying, "field 'mvYanying'");
        target.mvYanying = (MessageView) finder.castView(view, R.id.mv_yanying, "field 'mvYanying'");
    }

    @Override
    public void unbind(T target) {
        target.topBar = null;
        target.mvSys = null;
        target.mvYanying = null;
    }
}
