/*
 * Hosts a Q&A list fragment and turns the top bar's right text into an edit/done toggle once the
 * list reports items. The fragment's count callback drives the bar, and the toggle pushes the edit
 * flag back into the fragment. The callback and the toggle share the edit and isInit fields.
 */
package com.welsatec.app.activitys.mine;

import android.os.Bundle;
import android.view.View;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.QAFragment;

public class MyAQActivity extends BaseActivity {


    private boolean edit = false;

    private TopBar topBar;

    private boolean isInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aq);
        topBar = (TopBar) findViewById(R.id.top_bar);
        // A restored fragment is reused and only a freshly created one is added below, so
        // recreation does not stack two lists. The count listener is attached to whichever
        // instance is used.
        QAFragment existing = (QAFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        final QAFragment fragment = existing != null ? existing : QAFragment.createInstance(2);
        fragment.setCountChangeListener(new QAFragment.OnQACountChangeListener() {
            @Override
            public void onCountChange(int count) {
                // An empty list hides the right text and drops its handler.
                if (count == 0) {
                    topBar.setRightText("");
                    topBar.setOnRightClickListener(null);
                } else {
                    // isInit lets the toggle be installed only on the first non-zero count; later
                    // non-zero counts leave the current label and edit state untouched.
                    if (!isInit) {
                        isInit = true;
                        topBar.setRightText("编辑");
                        topBar.setOnRightClickListener(v -> {
                            // The label is chosen from the old flag before it flips. With edit
                            // false the bar shows the done label, edit becomes true and the
                            // fragment enters edit mode; the next tap reverses all three.
                            topBar.setRightText(edit ? "编辑" : "完成");
                            edit = !edit;
                            fragment.setEdit(edit);
                        });
                    }

                }
            }
        });
        if (existing == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }


    }
}
