/*
 * Lets the user toggle whether the Enter key sends a chat message, and opens
 * ClearConversationDialog from the enterLayout row. The toggle is kept in two places, the static
 * Setting.IS_ENTER_SEND_MESSAGE flag and the "is_enter_send" default preference. onCheckedChanged
 * updates both and then calls settingModel.userSetting.
 */
package com.welsatec.app.activitys.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.constants.Setting;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.models.SettingModel;
import com.welsatec.app.widget.EnterLayout;
import com.welsatec.app.windows.ClearConversationDialog;

public class SetChatActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.sw_enter)
    Switch swEnter;
    @Bind(R.id.enterlayout)
    EnterLayout enterLayout;

    private SettingModel settingModel;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_chat);
        ButterKnife.bind(this);

        sp = getDefaultSharedPreferences();
        settingModel = new SettingModel(this);
        // The listener is registered before setChecked below. Restoring the stored value (true if
        // never saved) therefore fires onCheckedChanged whenever it differs from the switch's
        // current state, which writes the preference back and calls userSetting.
        swEnter.setOnCheckedChangeListener(this);
        Setting.IS_ENTER_SEND_MESSAGE = sp.getBoolean("is_enter_send", true);
        swEnter.setChecked(Setting.IS_ENTER_SEND_MESSAGE);
        initview();
    }

    private void initview() {
        enterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClearConversationDialog clearMessageDialog = new ClearConversationDialog(SetChatActivity.this);
                clearMessageDialog.show();
            }
        });
    }


    // 回车发送消息开关
    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            Setting.IS_ENTER_SEND_MESSAGE = true;
        } else {
            Setting.IS_ENTER_SEND_MESSAGE = false;
        }
        // commit writes synchronously, so the preference is stored before userSetting is called.
        sp.edit().putBoolean("is_enter_send", Setting.IS_ENTER_SEND_MESSAGE).commit();
        settingModel.userSetting(this);
    }
}
