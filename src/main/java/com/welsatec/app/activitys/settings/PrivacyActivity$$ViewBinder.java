/*
 * Looks up the four views PrivacyActivity declares with @Bind, casts each into its field, and
 * sends clicks on the tv_blacknote view to the activity's onViewClicked. bind must run after the
 * activity's content view is set, or the lookups find nothing; unbind nulls the fields afterwards.
 */
package com.welsatec.app.activitys.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralio.oceans.widget.TextSwitchView;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is not in the layout, so a
    // missing view fails at bind time rather than as a null field later on.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.tsv_yanzheng, "field 'tsvYanzheng'");
    target.tsvYanzheng = finder.castView(view, R.id.tsv_yanzheng, "field 'tsvYanzheng'");
    view = finder.findRequiredView(source, R.id.tsv_tuijian, "field 'tsvTuijian'");
    target.tsvTuijian = finder.castView(view, R.id.tsv_tuijian, "field 'tsvTuijian'");
    view = finder.findRequiredView(source, R.id.tv_blacknote, "field 'tvBlacknote' and method 'onViewClicked'");
    target.tvBlacknote = finder.castView(view, R.id.tv_blacknote, "field 'tvBlacknote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topBar = null;
    target.tsvYanzheng = null;
    target.tsvTuijian = null;
    target.tvBlacknote = null;
  }
}
