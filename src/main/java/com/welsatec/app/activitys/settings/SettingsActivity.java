/*
 * Settings hub that shows the account's phone number and sends each row tap to its own screen,
 * except logout, which opens a reusable dialog. onCreate binds the views before filling
 * tvPhoneNum. onViewClicked dispatches on the view id to goActivity, or, for the password row,
 * builds its own Intent. The dialog either logs out the current account through AccountHelper or
 * starts MainActivity with the exitApp extra set.
 */
package com.welsatec.app.activitys.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.account.FindPasswordActivity;
import com.welsatec.app.activitys.mine.ChangePhoneNumActivity;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.widget.EnterLayout;

public class SettingsActivity extends BaseActivity {

    @Bind(R.id.tv_new_message_remind)
    TextView tvNewMessageRemind;
    @Bind(R.id.tv_emergency_contact)
    TextView tvEmergencyContact;
    @Bind(R.id.tv_disturb_mode)
    TextView tvDisturbMode;
    @Bind(R.id.tv_chat)
    TextView tvChat;
    @Bind(R.id.tv_privacy)
    TextView tvPrivacy;
    @Bind(R.id.tv_common)
    TextView tvCommon;
    /**
     * Declared as EnterLayout, not TextView, because setContent is used to show the phone number.
     */
    @Bind(R.id.tv_phone_num)
    EnterLayout tvPhoneNum;
    @Bind(R.id.tv_password)
    TextView tvPassword;
    @Bind(R.id.tv_about)
    TextView tvAbout;
    @Bind(R.id.tv_logout)
    TextView tvLogout;

    /**
     * Created on the first logout tap and kept, so later taps show the same dialog instead of
     * inflating a new one.
     */
    private AlertDialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, otherwise tvPhoneNum is still null here.
        String phoneNum = AccountHelper.getPhoneNum(this);
        tvPhoneNum.setContent(phoneNum);
    }

    @OnClick({R.id.tv_new_message_remind, R.id.tv_emergency_contact, R.id.tv_disturb_mode, R.id
            .tv_chat, R.id.tv_privacy, R.id.tv_common, R.id.tv_phone_num, R.id.tv_password, R.id
            .tv_about, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_message_remind:
                goActivity(NewMsgRemindActivity.class);
                break;
            case R.id.tv_emergency_contact:
                goActivity(EmergencyContactActivity.class);
                break;
            case R.id.tv_disturb_mode:
                goActivity(DisturbModeActivity.class);
                break;
            case R.id.tv_chat:
                goActivity(SetChatActivity.class);
                break;
            case R.id.tv_privacy:
                goActivity(PrivacyActivity.class);
                break;
            case R.id.tv_common:
                goActivity(CommonActivity.class);
                break;
            case R.id.tv_phone_num:
                goActivity(ChangePhoneNumActivity.class);
                break;
            // Opens FindPasswordActivity with isChange=true rather than going through goActivity,
            // so that screen receives the boolean extra.
            case R.id.tv_password:
                Intent intent = new Intent(this, FindPasswordActivity.class);
                intent.putExtra("isChange", true);
                startActivity(intent);
                break;
            case R.id.tv_about:
                goActivity(AboutActivity.class);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        if (logoutDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Inflated with a null root, so layout params on the root of dialog_logout are
            // ignored.
            View view = getLayoutInflater().inflate(R.layout.dialog_logout, null);
            // findViewById searches only the inflated dialog view, so this is the dialog's
            // tv_logout button, not the activity row with the same id.
            view.findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountHelper.logoutCurrentAccount(SettingsActivity.this);
                }
            });

            view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                    intent.putExtra("exitApp", true);
                    startActivity(intent);
                }
            });

            logoutDialog = builder.setView(view).create();
        }
        logoutDialog.show();
    }
}
