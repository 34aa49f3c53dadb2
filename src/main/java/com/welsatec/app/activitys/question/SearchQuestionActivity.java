/*
 * Hosts a QAFragment, built by createInstance(3), in fl_container under a search bar. Each text
 * the bar submits is forwarded to that fragment's search method.
 */
package com.welsatec.app.activitys.question;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syralio.oceans.widget.SearchBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.QAFragment;

public class SearchQuestionActivity extends BaseActivity {

    @Bind(R.id.search_bar)
    SearchBar searchBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_question);
        ButterKnife.bind(this);

        // The fragment is added only when the container holds none, so a re-creation reuses the
        // restored instance.
        QAFragment existing = (QAFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        final QAFragment fragment = existing != null ? existing : QAFragment.createInstance(3);
        if (existing == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }


        // The listener captures whichever fragment is in the container, restored or new, so
        // searches never go to a detached copy.
        searchBar.setSearchListener(new SearchBar.OnSearchListener() {
            @Override
            public void onSearchContent(String content) {
                // The text goes through exactly as the bar delivers it, with no trimming or empty
                // check in this activity.
                fragment.search(content);
            }
        });
    }





}
