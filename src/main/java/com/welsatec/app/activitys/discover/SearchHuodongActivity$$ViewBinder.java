/*
 * Binds the search bar of the event search screen to its field and clears it on unbind. Bind fails
 * if the layout lacks the id.
 */
package com.welsatec.app.activitys.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.SearchBar;
import com.welsatec.app.R;

public class SearchHuodongActivity$$ViewBinder<T extends SearchHuodongActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchBar = finder.castView(view, R.id.search_bar, "field 'searchBar'");
  }

  @Override
  public void unbind(T target) {
    target.searchBar = null;
  }
}
