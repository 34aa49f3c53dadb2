/*
 * Fills SeekHelpDetailActivity's topBar and tvGradeInfo fields with views looked up by id, failing
 * with a message naming the field if either is absent, and nulls both fields in unbind.
 */
package com.welsatec.app.activitys.events;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class SeekHelpDetailActivity$$ViewBinder<T extends SeekHelpDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
        target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
        view = finder.findRequiredView(source, R.id.tv_grade_info, "field 'tvGradeInfo'");
        target.tvGradeInfo = finder.castView(view, R.id.tv_grade_info, "field 'tvGradeInfo'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields drops the activity's references to its views after unbinding.
        target.topBar = null;
        target.tvGradeInfo = null;
    }
}
