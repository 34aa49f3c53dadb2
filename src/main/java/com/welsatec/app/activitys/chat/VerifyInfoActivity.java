/*
 * Lets the user edit their own nickname in one group. The group id and the current nickname arrive
 * as intent extras and prefill the field. The top bar's right button sends the new nickname
 * through FriendModel. On success the value is returned to the caller and cached in the default
 * shared preferences.
 */
package com.welsatec.app.activitys.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlavex.utils.CommonUtils;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.utils.AccountHelper;

/**
 * 类说明：   修改我的群昵称
 */

public class VerifyInfoActivity extends BaseActivity {
    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.edit_group_nick)
    EditText editGroupNick;
    private String groupName;
    private String groupId;
    private FriendModel friendModel;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_info);
        ButterKnife.bind(this);
        friendModel = new FriendModel(this);
        sharedPreferences = getDefaultSharedPreferences();

        initview();
    }

    private void initview() {
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupid");
            groupName = getIntent().getStringExtra("groupnick");
        }
        editGroupNick.setText(groupName);
        topBar.getIvFinish().setOnClickListener(v -> finish());
        topBar.getTvRight().setBackgroundResource(R.drawable.sel_click);
        topBar.getTvRight().setOnClickListener(v -> changeMygroupNick());
    }

    private void changeMygroupNick() {
        String nick = editGroupNick.getText().toString();
        // When CommonUtils.isStringNull flags the text, an empty nickname is sent instead.
        if (CommonUtils.isStringNull(nick)) {
            nick = "";
        }
        // nick is reassigned above, so the anonymous callback captures this separate copy, which
        // Java requires to be effectively final.
        final String finalNick = nick;
        friendModel.changeMyGroupNick(nick, groupId, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                toastSuccess("修改成功");
                Intent intent = new Intent();
                intent.putExtra("groupnick", finalNick);
                // Result code 55 carries the new nickname under "groupnick" back to the starting
                // screen.
                setResult(55, intent);
                String hxid = AccountHelper.getHxid(VerifyInfoActivity.this);
                // The cache key joins the group id and the user's hxid; for example, group "g1"
                // and hxid "u2" give "Group_Nickg1u2". commit writes synchronously before finish
                // runs.
                sharedPreferences.edit().putString("Group_Nick" + groupId + hxid, finalNick).commit();
                finish();
            }

            // On failure the callback's message is shown and the screen stays open for another
            // try.
            @Override
            public void onFiled(int status, String message) {
                toastError(message);
            }
        });
    }
}
