/*
 * Shows a screen whose top bar title depends on an integer status from the launching intent, and
 * hosts a ChatPushFragment built from that same status. onCreate sets the layout and binds the
 * views before initview runs, so topBar is set by the time the title is applied.
 */
package com.welsatec.app.activitys.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.ChatPushFragment;

public class ChatPushActivity extends BaseActivity {

    int status;
    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.frame)
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_push);
        ButterKnife.bind(this);
        initview();
    }


    private void initview() {
        if (getIntent() != null) {
            // Status defaults to 1 when the extra is absent, so that case gets the chatpush_qiuzhu
            // title.
            status = getIntent().getIntExtra("status", 1);
        }
        setTitle();
        topBar.getIvFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatPushActivity.this.finish();
            }
        });
        // Adding only when the frame is empty avoids stacking a second fragment when the activity
        // is recreated and the fragment manager has already restored the earlier one.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame, new ChatPushFragment().inStance(status)).commit();
        }


    }

    private void setTitle() {
        switch (status)
        {
            case 5:
                topBar.setCenterText(getString(R.string.chatpush_qiuzhuhuifu));
                break;
            case 1:
                topBar.setCenterText(getString(R.string.chatpush_qiuzhu));
                break;
            case 0:
                topBar.setCenterText(getString(R.string.chatpush_qiujiu));
                break;
            case 2:
                topBar.setCenterText(getString(R.string.chatpush_friendqiujiu));
                break;
            // Any other status value leaves the top bar title unchanged.
            default:
                break;
        }
    }
}
