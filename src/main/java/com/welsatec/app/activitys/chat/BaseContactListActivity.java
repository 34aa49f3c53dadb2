/*
 * Shows the activity_base_contact_list layout and does no further setup or view binding.
 */
package com.welsatec.app.activitys.chat;

import android.os.Bundle;

import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;

public class BaseContactListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_contact_list);

    }
}
