/*
 * Hosts one search fragment chosen by the "from" extra and forwards each SearchBar query to it;
 * either fragment reports an empty result back through fail. A fragment the system restored into
 * the container is reused instead of adding a second one.
 */
package com.welsatec.app.activitys.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syralio.oceans.widget.SearchBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.SearchFriendAndGroupFragment;
import com.welsatec.app.fragments.UserListFragment;

/**
 * Search screen. The extra "from" is "old" to search my friends and groups, "new" to search other
 * users to add as friends; a search that finds nothing says so.
 */
public class SearchFriendActivity extends BaseActivity implements SearchBar.OnSearchListener,
        SearchFriendAndGroupFragment.ISearchResultListener, UserListFragment.ISearchResultListener {

    /**
     * Only one of the two is set, and onSearchContent picks its target by which one is non-null.
     */
    private SearchFriendAndGroupFragment friendsAndGroups;
    private UserListFragment users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_issues);
        SearchBar searchBar = (SearchBar) findViewById(R.id.search_bar);
        searchBar.setSearchListener(this);
        Fragment fragment;
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The listener is registered before the fragment's view exists, as the fragments need.
        if ("new".equals(getIntent().getStringExtra("from"))) {
            users = restored instanceof UserListFragment ? (UserListFragment) restored : new UserListFragment();
            users.getSearchResultListener(this);
            fragment = users;
        } else {
            // Any "from" value other than "new", a missing one included, lands here.
            friendsAndGroups = restored instanceof SearchFriendAndGroupFragment
                    ? (SearchFriendAndGroupFragment) restored : new SearchFriendAndGroupFragment();
            friendsAndGroups.getSearchResultListener(this);
            fragment = friendsAndGroups;
        }
        // Only a newly created fragment is added; a restored one is already in the container.
        if (fragment != restored) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void onSearchContent(String content) {
        if (users != null) {
            users.search(content);
        } else {
            friendsAndGroups.search(content);
        }
    }

    @Override
    public void fail() {
        // Called by whichever fragment found nothing.
        toastInfo("搜索结果为空");
    }
}
