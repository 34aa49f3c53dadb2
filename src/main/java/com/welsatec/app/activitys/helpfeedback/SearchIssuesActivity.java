/*
 * Search screen that reuses IssueListFragment. Text submitted in the SearchBar reaches
 * onSearchContent and is forwarded to the fragment's searchIssues, and the bar's right text closes
 * the screen.
 */
package com.welsatec.app.activitys.helpfeedback;

import android.os.Bundle;

import com.syralio.oceans.widget.SearchBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.IssueListFragment;

/**
 * 搜索问题
 */
public class SearchIssuesActivity extends BaseActivity implements SearchBar.OnSearchListener {

    private IssueListFragment fragment;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_issues);
        SearchBar searchBar = (SearchBar) findViewById(R.id.search_bar);
        searchBar.setCancel();
        // Looking the fragment up first means that after recreation the restored instance is
        // reused, so the fragment field always points at the fragment actually shown in
        // fl_container.
        fragment = (IssueListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = new IssueListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
        searchBar.tvRight.setOnClickListener(v -> finish());
        searchBar.setSearchListener(this);
    }

    @Override public void onSearchContent(String content) {
        // Relies on onCreate having set fragment, which happens before the search listener is
        // registered.
        fragment.searchIssues(content);
    }
}
