/*
 * Finds the two count text views of EventCountDialog in the bound source and stores them in its
 * fields; unbind sets both back to null, and neither view gets a click listener.
 */
package com.welsatec.app.windows;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welsatec.app.R;

public class EventCountDialog$$ViewBinder<T extends EventCountDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails here if the layout has no such id or the view found is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_qiujiu_count, "field 'tvQiujiuCount'");
    target.tvQiujiuCount = finder.castView(view, R.id.tv_qiujiu_count, "field 'tvQiujiuCount'");
    view = finder.findRequiredView(source, R.id.tv_qiuzhu_count, "field 'tvQiuzhuCount'");
    target.tvQiuzhuCount = finder.castView(view, R.id.tv_qiuzhu_count, "field 'tvQiuzhuCount'");
  }

  @Override public void unbind(T target) {
    target.tvQiujiuCount = null;
    target.tvQiuzhuCount = null;
  }
}
