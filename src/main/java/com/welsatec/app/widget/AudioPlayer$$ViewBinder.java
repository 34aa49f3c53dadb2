/*
 * Binds AudioPlayer's three ButterKnife fields to the views with ids iv_broadcast, progress_bar
 * and tv_audio, and clears them again on unbind.
 */
package com.welsatec.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welsatec.app.R;

public class AudioPlayer$$ViewBinder<T extends AudioPlayer> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the quoted field when the id is absent;
        // castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.iv_broadcast, "field 'ivBroadcast'");
        target.ivBroadcast = finder.castView(view, R.id.iv_broadcast, "field 'ivBroadcast'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.tv_audio, "field 'tvAudio'");
        target.tvAudio = finder.castView(view, R.id.tv_audio, "field 'tvAudio'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the references lets an unbound target stop holding its views.
        target.ivBroadcast = null;
        target.progressBar = null;
        target.tvAudio = null;
    }
}
