/*
 * Message center showing two channels, each as a MessageView row with its newest message and an
 * unread marker. Data is fetched through PushModel on every onResume rather than once in onCreate,
 * so the rows are rebuilt each time the screen comes back. Tapping a row opens MessageListActivity
 * with TAG 3 or 4 to choose the channel.
 */
package com.welsatec.app.activitys.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlavex.utils.DateUtil;
import com.syralio.oceans.widget.MessageView;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.MessageCenterBean;
import com.welsatec.app.models.PushModel;

import java.util.List;

public class MessageCenterActivity extends BaseActivity {

    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.mv_sys)
    MessageView mvSys;
    @Bind(R.id.mv_yanying)
    MessageView mvYanying;
    private PushModel pushModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        pushModel =  new PushModel(this);
        initview();
    }

    private void initview() {
        topBar.getIvFinish().setOnClickListener(v -> finish());
        //分别为系统通知和 yanying通知
        mvSys.setOnClickListener(v -> startActivity(new Intent(this,MessageListActivity.class).putExtra("TAG",3)));
        mvYanying.setOnClickListener(v -> startActivity(new Intent(this,MessageListActivity.class).putExtra("TAG",4)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume shows the loading dialog and fetches again.
        initData();
    }

    private void initData() {
        showLoading("正在加载...");
        // Both callbacks dismiss the loading dialog first, so it closes whether the request
        // succeeds or fails.
        pushModel.getMessageCenterFirst(new DataCallback<MessageCenterBean>() {
            @Override
            public void onSuccess(MessageCenterBean messageCenterBean) {
                dismissLoading();
                updataView(messageCenterBean);
            }

            @Override
            public void onFiled(int status, String message) {
                dismissLoading();
                toastError(message);
            }
        });
    }

    /**
     * msg feeds the system row and msg1 the second row; both lists are iterated directly with no
     * null check.
     */
    private void updataView(MessageCenterBean messageCenterBean) {

        List<MessageCenterBean.DataBean.Msg1Bean> msg1 = messageCenterBean.getData().getMsg1();
        List<MessageCenterBean.DataBean.MsgBean> msg = messageCenterBean.getData().getMsg();
        //获取未读数量
        int msg1UnRead = 0;
        int msgUnRead = 0;
        // An item counts as unread when msgstatus is 0; for example, statuses 0, 1, 0 give a count
        // of 2.
        for (MessageCenterBean.DataBean.Msg1Bean msg1Bean : msg1) {
            if (msg1Bean.getMsgstatus() == 0) {
                msg1UnRead++;
            }
        }
        for (MessageCenterBean.DataBean.MsgBean msgBean : msg) {
            if (msgBean.getMsgstatus() == 0) {
                msgUnRead++;
            }
        }

        // Index 0 is shown as the entry for the row. An empty list leaves the row's texts
        // unchanged, but its marker is still reset below.
        if (msg.size()>0) {
            MessageCenterBean.DataBean.MsgBean sysBean = messageCenterBean.getData().getMsg().get(0);
            mvSys.tvSubject.setText("系统消息");
            mvSys.tvContent.setText(sysBean.getMsgcontent());
            mvSys.tvTime.setText(DateUtil.getTimeStr(sysBean.getMsgtime()));

        }
        if (msgUnRead>0){
            mvSys.ivStatus.setVisibility(View.VISIBLE);
        }else{
            mvSys.ivStatus.setVisibility(View.GONE);
        }

        if (msg1.size()>0) {
            MessageCenterBean.DataBean.Msg1Bean qyBean = messageCenterBean.getData().getMsg1().get(0);
            mvYanying.tvSubject.setText("千应消息");
            mvYanying.tvContent.setText(qyBean.getMsgcontent());
            mvYanying.tvTime.setText(DateUtil.getTimeStr(qyBean.getMsgtime()));

        }
        if (msg1UnRead>0){
            mvYanying.ivStatus.setVisibility(View.VISIBLE);
        }else{
            mvYanying.ivStatus.setVisibility(View.GONE);
        }



    }


}
