/*
 * Shows one message fetched by id through PushModel, with a button that jumps to the related item.
 * The message id and a type string arrive as intent extras, and type "3" hides the button. After
 * the fetch, dataToView stores the post id and areaid. onViewClicked then uses areaid to open
 * QiuZhuDetailActivity or UserQADetailActivity.
 */
package com.welsatec.app.activitys.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.utils.DateUtil;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.activitys.events.QiuZhuDetailActivity;
import com.welsatec.app.activitys.question.UserQADetailActivity;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.MessageDetailBean;
import com.welsatec.app.models.PushModel;

public class MessageDetailActivity extends BaseActivity {
    public static final String MESSAGE_ID = "messageId";
    /**
     * Used as the extra key under which the message type is read.
     */
    public static final String MessageType = "3";
    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_see)
    TextView tvSee;
    private String messageID;
    private PushModel pushModel;
    private String messagetype;
    private String posId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        pushModel = new PushModel(this);
        initview();
    }

    private void initview() {
        topBar.setCenterText("消息详情");
        topBar.getIvFinish().setOnClickListener(v -> finish());
        if (getIntent()!=null){
            messageID = getIntent().getStringExtra(MESSAGE_ID);
            messagetype = getIntent().getStringExtra(MessageType);
            // Type "3" only hides the jump button; the detail is still fetched.
            if (messagetype.equals("3")){
                tvSee.setVisibility(View.GONE);
            }
            getMessageDetail();
        }

    }

    private void getMessageDetail() {
        showLoading("正在加载...");
        pushModel.getMessageDeatil(messageID,new DataCallback<MessageDetailBean>() {
            @Override
            public void onSuccess(MessageDetailBean messageDetailBean) {
                dismissLoading();
                dataToView(messageDetailBean);
            }

            @Override
            public void onFiled(int status, String message) {
                dismissLoading();
                toastError(message);
            }
        });
    }

    /**
     * Stays 0 until dataToView sets it, so a tap before the response arrives takes the event
     * branch with posId still null.
     */
    int type = 0;
    private void dataToView(MessageDetailBean messageDetailBean) {
        MessageDetailBean.DataBean dataBean = messageDetailBean.getData();
        // Appending an empty string makes a string whatever the post id's type, so posId is not
        // null after this line.
        posId =  dataBean.getPostid()+"";
        tvTitle.setText(dataBean.getMsgtitle());
        tvTime.setText(DateUtil.getTimeStr(dataBean.getMsgtime()));
        tvContent.setText(dataBean.getMsgcontent());
        //类型 0、1、3、4 跟求助有关
        // 2、5 跟问答有关
       type =  dataBean.getAreaid();
        // Any other areaid leaves the button text unchanged, and onViewClicked then does nothing.
        if (type==0||type==1||type==3||type==4){
            tvSee.setText("查看事件");
        }else if(type==2||type==5){
            tvSee.setText("查看问答");
        }


    }


    @OnClick(R.id.tv_see)
    public void onViewClicked() {
        if (type==0||type==1||type==3||type==4){
            Intent intent = new Intent(this,QiuZhuDetailActivity.class);
            // isQiuzhu is set to false only for types 0 and 3; for types 1 and 4 the extra is left
            // out, so the detail screen's own default applies.
            if (type != 1 && type != 4) {
                intent.putExtra("isQiuzhu", false);
            }
            intent.putExtra("releaseId",posId);
            startActivity(intent);
            // Zero animation resources open the event screen with no transition; the answer screen
            // below keeps the default one.
            overridePendingTransition(0,0);
        }else if(type==2||type==5){
            Intent intent = new Intent(this,UserQADetailActivity.class);
            intent.putExtra("answersId",posId);
            startActivity(intent);
        }
    }
}
