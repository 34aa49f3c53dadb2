/*
 * Lets the user turn new-message notifications, sound and vibration on or off, keeps the three
 * flags in default shared preferences and applies them to the chat UI library. On create, the
 * stored flags set the switches and a settings provider is installed before the listeners are
 * attached. After that, each switch change updates the flags, re-installs the provider and saves.
 * The three boolean fields are the one state read by the provider, the preference writer and the
 * switch handling.
 */
package com.welsatec.app.activitys.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.models.SettingModel;

public class NewMsgRemindActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.sw_receive_notification)
    Switch swReceiveNotification;
    @Bind(R.id.sw_sound)
    Switch swSound;
    @Bind(R.id.sw_vibrate)
    Switch swVibrate;
    @Bind(R.id.linear_sound)
    LinearLayout linearSound;
    @Bind(R.id.linear_music)
    LinearLayout linearMusic;
    @Bind(R.id.linear_vibrate)
    LinearLayout linearVibrate;

    EaseUI.EaseSettingsProvider settingsProvider;
    private SharedPreferences sp;
    private boolean isNotify;
    private boolean isSound;
    private boolean isVibrate;

    private SettingModel settingModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_msg_remind);
        ButterKnife.bind(this);

        settingsProvider = EaseUI.getInstance().getSettingsProvider();
        sp = getDefaultSharedPreferences();
        settingModel = new SettingModel(this);

        // Restoring the switches before initCheckChange attaches the listeners keeps setChecked
        // here from firing onCheckedChanged and saving values that were just read.
        selectCheckz();
        initCheckChange();
    }

    private void selectCheckz() {
        // Each flag defaults to true when it has never been saved, so a fresh install has
        // everything on.
        isNotify = sp.getBoolean("new_message_notify", true);
        isSound = sp.getBoolean("voicestatus", true);
        isVibrate = sp.getBoolean("vibrationstatus", true);

        swReceiveNotification.setChecked(isNotify);
        swSound.setChecked(isSound);
        swVibrate.setChecked(isVibrate);

        // With notifications off, the sound, music and vibrate rows are hidden, though the switch
        // values under them are still restored.
        if (isNotify == false) {
            linearSound.setVisibility(View.GONE);
            linearMusic.setVisibility(View.GONE);
            linearVibrate.setVisibility(View.GONE);
        }
        changeMessageSetting();
    }

    private void initCheckChange() {
        swReceiveNotification.setOnCheckedChangeListener(this);
        swSound.setOnCheckedChangeListener(this);
        swVibrate.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.sw_receive_notification:
                // Turning notifications on forces sound and vibration on. Because the listener is
                // already attached, each setChecked that changes a switch re-enters this method
                // for that switch and saves once more. Turning it off clears all three flags but
                // leaves the sound and vibrate switches as they are, only hidden.
                if (swReceiveNotification.isChecked()) {
                    isNotify = true;
                    isSound = true;
                    isVibrate = true;
                    swSound.setChecked(true);
                    swVibrate.setChecked(true);
                    linearSound.setVisibility(View.VISIBLE);
                    linearMusic.setVisibility(View.VISIBLE);
                    linearVibrate.setVisibility(View.VISIBLE);
                } else {
                    isNotify = false;
                    isSound = false;
                    isVibrate = false;
                    linearSound.setVisibility(View.GONE);
                    linearMusic.setVisibility(View.GONE);
                    linearVibrate.setVisibility(View.GONE);
                }
                changeMessageSetting();
                break;

            case R.id.sw_sound:
                if (swSound.isChecked()) {
                    isSound = true;
                } else {
                    isSound = false;
                }
                changeMessageSetting();
                break;

            case R.id.sw_vibrate:
                if (swVibrate.isChecked()) {
                    isVibrate = true;
                } else {
                    isVibrate = false;
                }
                changeMessageSetting();
                break;

        }
        // Every switch change writes all three flags to preferences and then pushes the settings to
        // the server, which reads them from there.
        saveStatus();
    }

    private void saveStatus() {
        sp.edit()
                .putBoolean("new_message_notify",isNotify)
                .putBoolean("voicestatus", isSound)
                .putBoolean("vibrationstatus", isVibrate)
                .commit();
        settingModel.userSetting(this);
    }

    private void changeMessageSetting() {
        // The provider's methods read the activity's fields at call time rather than copies, so
        // later flag changes take effect even before a new provider is set. The speaker is always
        // reported as closed.
        EaseUI.getInstance().setSettingsProvider(new EaseUI.EaseSettingsProvider() {
            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                return isNotify;
            }

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                return isSound;
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                return isVibrate;
            }

            @Override
            public boolean isSpeakerOpened() {
                return false;
            }
        });
    }
}
