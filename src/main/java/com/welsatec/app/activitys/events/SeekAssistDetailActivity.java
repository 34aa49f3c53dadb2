/*
 * Shows a help-request detail screen with a share/complain popup on the top bar and a reply list
 * filled from a fixed list of MyReplyBean built in onCreate. The reply text is converted to
 * spannables on a new thread, and only after every item is converted is the adapter created and
 * attached on the UI thread. Clicks on a user name or on reply content show a toast with that
 * text.
 */
package com.welsatec.app.activitys.events;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaribex.reply.OnClickReplyListener;
import com.quaribex.reply.ReplyBean;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.widget.ReplyListView;
import com.welsatec.app.windows.ShareComplainPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 求助
 */
public class SeekAssistDetailActivity extends BaseActivity implements OnClickReplyListener<SeekAssistDetailActivity.MyReplyBean> {

    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.reply_list_view)
    ReplyListView replyListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_assist_detail);
        // Binding must follow setContentView, because the fields are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        ShareComplainPop pop = new ShareComplainPop(this);
        // The popup drops below the right icon, shifted 180 pixels to the left.
        topBar.setOnRightIconClickListener(v -> pop.showAsDropDown(topBar.getIvRight(), -180, 0));
        // Type 1 entries use the three-argument constructor with a single user name; type 2
        // entries use the four-argument one with two names.
        final List<MyReplyBean> list = new ArrayList<>();
        list.add(new MyReplyBean(1, "小明", "哈哈哈"));
        list.add(new MyReplyBean(2, "21344", "小红", "66666"));
        list.add(new MyReplyBean(1, "小明", "哈哈哈"));
        list.add(new MyReplyBean(2, "asdf", "小红", "滚滚滚"));
        list.add(new MyReplyBean(1, "小明", "哈哈哈"));
        list.add(new MyReplyBean(1, "ggg", "哈哈哈"));
        list.add(new MyReplyBean(2, "gggggg", "小红", "啊嘎嘎嘎"));
        list.add(new MyReplyBean(1, "小明", "哈哈哈"));
        // Conversion runs off the main thread, and the view work is posted back with runOnUiThread
        // because the adapter and list view must be touched on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).convertStringtoSpannable(SeekAssistDetailActivity.this);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ReplyListView.ReplyAdapter<MyReplyBean> adapter = new ReplyListView.ReplyAdapter<>(SeekAssistDetailActivity.this, list);
                        adapter.setClickListener(SeekAssistDetailActivity.this);
                        replyListView.setAdapter(adapter);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClickUser(MyReplyBean replyBean, int userPosition) {
        // Position 0 shows the first name; any other position shows the second, which is null for
        // entries built with one name.
        if (userPosition == 0) {
            toastInfo(replyBean.getUserName1());
        } else {
            toastInfo(replyBean.getUserName2());
        }
    }

    @Override
    public void onClickContent(MyReplyBean replyBean) {
        // Joins the content and the type with a comma; for example, the second entry gives
        // "66666,2".
        toastInfo(replyBean.getReplyContent() + "," + replyBean.getReplyType());
    }

    /**
     * An inner, non-static class, so each instance holds a reference to the activity. Its getters
     * supply the ReplyBean values the reply list reads.
     */
    public class MyReplyBean extends ReplyBean {
        private int type;
        private String userName1;
        private String userName2;
        private String content;

        public MyReplyBean(int type, String userName1, String userName2, String content) {
            this.type = type;
            this.userName1 = userName1;
            this.userName2 = userName2;
            this.content = content;
        }

        /**
         * userName2 is left null here.
         */
        public MyReplyBean(int type, String userName1, String content) {
            this.type = type;
            this.userName1 = userName1;
            this.content = content;
        }

        @Override
        public int getReplyType() {
            return type;
        }

        @Override
        public String getUserName1() {
            return userName1;
        }

        @Override
        public String getUserName2() {
            return userName2;
        }

        @Override
        public String getReplyContent() {
            return content;
        }
    }
}
