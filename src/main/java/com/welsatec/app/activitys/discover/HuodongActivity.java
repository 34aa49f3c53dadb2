package com.welsatec.app.activitys.discover;

import com.welsatec.app.base.BaseActivity;

/**
 * TEMP: official activities, brought by the discover issue.
 */
public class HuodongActivity extends BaseActivity {
}
