/*
 * Renames a group chat. initView reads groupid, groupName and groupPic from the intent and
 * prefills the field, and the top bar's right text triggers changeGroupName. That call sends the
 * new name through FriendModel. On success it saves a contact record for the group through
 * DemoHelper, returns the name and closes. On failure it shows the message and stays open.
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
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.FriendModel;

public class CGroupNameActivity extends BaseActivity {

    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.edit_group_name)
    EditText editGroupName;
    private FriendModel friendModel;
    private String groupId;
    private String groupName;
    private String groupPic;
    private SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cgroup_name);
        ButterKnife.bind(this);
        friendModel = new FriendModel(this);
        sharedPreferences = getDefaultSharedPreferences();
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupid");
            groupName = getIntent().getStringExtra("groupName");
            groupPic = getIntent().getStringExtra("groupPic");
        }
        editGroupName.setText(groupName);
        topBar.getIvFinish().setOnClickListener(view -> finish());
        topBar.getTvRight().setOnClickListener(view -> changeGroupName());
        topBar.getTvRight().setBackgroundResource(R.drawable.sel_click);
    }

    private void changeGroupName() {
         // The name is sent as typed, without trimming or an empty check.
         String newName = editGroupName.getText().toString();
        friendModel.changeGroupName(groupId, newName, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The local contact is keyed by the group id. Avatar and nickname are set only
                // when CommonUtils.isStringNull rejects them, so a null picture or name leaves
                // that attribute unset.
                EaseUser user = new EaseUser(groupId);
                if (!CommonUtils.isStringNull(groupPic)) {
                    user.setAvatar(groupPic);
                }
                if(!CommonUtils.isStringNull(newName)){
                    user.setNickname(newName);
                }
                DemoHelper.getInstance().saveContact(user);
                toastSuccess("修改群名称成功");
                Intent intent = new Intent();
                intent.putExtra("groupname", newName);
                // The caller receives the new name in the "groupname" extra, under result code 55.
                setResult(55, intent);
                finish();
            }

            @Override
            public void onFiled(int status, String message) {
                toastError(message);
            }
        });
    }

}
