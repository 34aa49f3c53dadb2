/*
 * Shows a HuodongFragment in fl_container below a search bar and sends each submitted search text
 * to that fragment. A fragment restored into the container is reused instead of being added a
 * second time. The search bar's right-hand text is set to a cancel label and put into cancel mode.
 */
package com.welsatec.app.activitys.discover;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syralio.oceans.widget.SearchBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.HuodongFragment;

public class SearchHuodongActivity extends BaseActivity {
    @Bind(R.id.search_bar)
    SearchBar searchBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_huodong);
        ButterKnife.bind(this);

        HuodongFragment existing = (HuodongFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The chosen fragment is final so the listener below can capture it. Reusing the restored
        // instance means searches reach the fragment that is actually on screen after recreation.
        final HuodongFragment fragment = existing != null ? existing : HuodongFragment.createFragment(1);

        // The fragment is added only when none was restored into the container.
        if (existing == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }

        searchBar.tvRight.setText("取消");
        searchBar.setCancel();
        searchBar.setSearchListener(new SearchBar.OnSearchListener() {
            @Override
            public void onSearchContent(String content) {
                // Each submission is passed straight to the fragment, which does the searching
                // itself.
                fragment.search(content);
            }
        });
    }
}
