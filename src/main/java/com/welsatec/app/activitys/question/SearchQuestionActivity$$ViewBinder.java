/*
 * Binds the search bar of SearchQuestionActivity by id on bind, and sets the field back to null on
 * unbind.
 */
package com.welsatec.app.activitys.question;

import android.view.View;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.SearchBar;
import com.welsatec.app.R;

public class SearchQuestionActivity$$ViewBinder<T extends SearchQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks search_bar, findRequiredView fails rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchBar = finder.castView(view, R.id.search_bar, "field 'searchBar'");
  }

  @Override public void unbind(T target) {
    target.searchBar = null;
  }
}
