/*
 * Shows a list of one kind of message. The intent's "TAG" extra picks the top bar title and is
 * passed to the list fragment, which loads and shows the items.
 */
package com.welsatec.app.activitys.mine;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.MineMessageListFragment;

public class MessageListActivity extends BaseActivity {
    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.fragment)
    FrameLayout fragment;
    private int TAG;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_message_list);
        ButterKnife.bind(this);

        initview();
    }

    private void initview() {
        if (getIntent()!=null){
            // A missing extra falls back to 3, the kind that gets the first title below.
            TAG=getIntent().getIntExtra("TAG",3);
        }
        // Any value other than 3 gets the second title, so every non-3 kind shares it.
        if (TAG==3){
            topBar.setCenterText("系统消息");
        }else
        {
            topBar.setCenterText("千应消息");
        }
        // After recreation the fragment manager restores the fragment already in the container,
        // and adding again here would stack a second list on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment,new MineMessageListFragment().instance(TAG)).commit();
        }

    }


}
