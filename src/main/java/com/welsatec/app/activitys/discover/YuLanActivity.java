/*
 * Previews a list of image strings in a ViewPager, starting at the position the caller passed.
 * Before display, "_mid" is removed from each string. Whether the activity closes through finish
 * or the back key, it returns the adapter's list to the caller under the key "back" with result
 * code 10. Showposition starts at the passed position and then follows the page the user selects.
 */
package com.welsatec.app.activitys.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.R;
import com.welsatec.app.adapterr.YuLanAdapter;

import java.util.ArrayList;

public class YuLanActivity extends BaseActivity {
    private YuLanAdapter adapter;
    private ArrayList<String> data;
    private int Showposition = 0;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_lan);
        ButterKnife.bind(this);

        // If the caller gives no "currentposition", the preview starts at page 0.
        Showposition = getIntent().getIntExtra("currentposition", 0);
        initlistener();
    }


    protected void initlistener() {
        // The caller must supply "data"; without it the list is null and the loop below throws.
        data = getIntent().getStringArrayListExtra("data");
        ArrayList<String> list = new ArrayList<>();
        for (String s : data) {
            if (s.contains("_mid")) {
                // replace removes every "_mid", so "a_mid.jpg" becomes "a.jpg". Strings without it
                // are copied unchanged, keeping order and count.
                String replace = s.replace("_mid", "");
                list.add(replace);
            } else {
                list.add(s);
            }
        }
        data = list;

        adapter = new YuLanAdapter(data);
        viewpager.setAdapter(adapter);
        // ViewPager clamps an out-of-range position to the nearest valid page, so a passed
        // position of 7 with 3 images opens the last page.
        viewpager.setCurrentItem(Showposition);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the page that is currently selected.
                Showposition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The caller receives the adapter's current list, not the intent's original one, and can
        // read it in onActivityResult.
        ArrayList<String> list = adapter.getList();
        intent.putStringArrayListExtra("back", list);
        setResult(10, intent);
        super.finish();

    }

    @Override
    public void onBackPressed() {
        // The same result is set here. When the default back handling leaves the activity, it ends
        // in finish, which sets it again with the same list.
        Intent intent = new Intent();
        ArrayList<String> list = adapter.getList();
        intent.putStringArrayListExtra("back", list);
        setResult(10, intent);
        super.onBackPressed();
    }
}
