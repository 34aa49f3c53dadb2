/*
 * Screen where the user types the verification message sent with a friend request to the account
 * named by the intent extras. onCreate inflates the layout, binds the views, then wires the top
 * bar. The right button hands the text to AddFriendPresenter, and Success, the IFriendView
 * callback, returns the outcome to the caller.
 */
package com.welsatec.app.activitys.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.presenters.friend.AddFriendPresenter;
import com.welsatec.app.views.IFriendView;

/**
 * 类说明：   验证信息
 */
public class SendMsgActivity extends BaseActivity implements IFriendView {
    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.edit_msg)
    EditText editMsg;
    private String hxid;
    private String friendId;
    private AddFriendPresenter addFriendPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_msg);
        ButterKnife.bind(this);
        initview();
    }

    /**
     * Missing extras leave hxid or friendId null, and they are passed on to the presenter
     * unchanged.
     */
    private void initview() {
        if (getIntent() != null) {
            hxid = getIntent().getStringExtra("hxid");
            friendId = getIntent().getStringExtra("friendId");
        }
        addFriendPresenter = new AddFriendPresenter(this);
        topBar.getIvFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.getTvRight().setBackgroundResource(R.drawable.sel_click);
        topBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length text is rejected; text made only of spaces is sent as is. The
                // third argument to addFriend is always 0 here.
                if (editMsg.getText().toString().isEmpty()) {
                    toastError("请输入验证信息");
                } else {
                    addFriendPresenter.addFriend(hxid, friendId, 0, editMsg.getText().toString());
                    hideSoftKeyBoard();
                }
            }
        });
    }

    /**
     * Returns result code 1 with isSuccess set to true to the activity that started this one, then
     * closes this screen.
     */
    @Override
    public void Success() {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        setResult(1, intent);
        finish();
        toast("申请成功");
    }
}
