/*
 * Wires JobCertificateActivity's layout views into its fields through ButterKnife's Finder. Clicks
 * on the job row, the submit button and the photo all go to the activity's single onViewClicked
 * handler. bind must run after the content view is set, because findRequiredView looks each id up
 * in the source. unbind clears every field it set, so the activity stops holding the views after
 * teardown.
 */
package com.welsatec.app.activitys.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.image.GridImageView;
import com.syralio.oceans.widget.TextSwitchView;
import com.welsatec.app.R;
import com.welsatec.app.widget.EnterLayout;

public class JobCertificateActivity$$ViewBinder<T extends JobCertificateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so a renamed id or field has to be changed here and in the activity together.
        view = finder.findRequiredView(source, R.id.el_job, "field 'elJob' and method 'onViewClicked'");
        target.elJob = (EnterLayout) finder.castView(view, R.id.el_job, "field 'elJob'");
        // The listener passes the clicked view through, and onViewClicked tells the three
        // clickable views apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlPhoto and the views bound without a listener only fill fields; their behaviour is set
        // by the activity.
        view = finder.findRequiredView(source, R.id.rl_photo, "field 'rlPhoto'");
        target.rlPhoto = (RelativeLayout) finder.castView(view, R.id.rl_photo, "field 'rlPhoto'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ts_biaoshi, "field 'tsBiaoshi'");
        target.tsBiaoshi = (TextSwitchView) finder.castView(view, R.id.ts_biaoshi, "field 'tsBiaoshi'");
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = (ImageView) finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.grid_image_view, "field 'gridImageView'");
        target.gridImageView = (GridImageView) finder.castView(view, R.id.grid_image_view, "field 'gridImageView'");
    }

    /**
     * Only the six view fields are nulled; the listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.elJob = null;
        target.rlPhoto = null;
        target.tvSubmit = null;
        target.tsBiaoshi = null;
        target.ivPhoto = null;
        target.gridImageView = null;
    }
}
