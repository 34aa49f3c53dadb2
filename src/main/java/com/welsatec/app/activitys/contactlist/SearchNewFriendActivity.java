/*
 * Shows the new-friend search layout and nothing more; it binds no views and reads no extras.
 */
package com.welsatec.app.activitys.contactlist;

import android.os.Bundle;

import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;

/**
 * 类说明： 查找新朋友
 */
public class SearchNewFriendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new_friend);
    }
}
