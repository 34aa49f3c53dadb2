/*
 * Lets the user turn a do-not-disturb mode on or off. The switch state is restored from the
 * notdisturbstatus preference. Each change shows or hides the start and end time rows, stores the
 * state, and calls SettingModel.userSetting. It also changes the Hyphenate offline push setting
 * through EMClient on a background thread.
 */
package com.welsatec.app.activitys.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.models.SettingModel;

import java.util.Calendar;

public class DisturbModeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.ll_start_time)
    LinearLayout llStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.ll_end_time)
    LinearLayout llEndTime;
    @Bind(R.id.sw_disturb)
    Switch swDisturb;
    private SettingModel settingModel;
    private SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disturb_mode);
        ButterKnife.bind(this);
        settingModel = new SettingModel(this);

        sp = this.getDefaultSharedPreferences();
        // The listener is attached before the stored state is set. So setChecked runs
        // onCheckedChanged when the stored value differs from the switch's current state. If they
        // match, no callback fires and the rows keep their layout visibility.
        swDisturb.setOnCheckedChangeListener(this);
        boolean aBoolean = sp.getBoolean("notdisturbstatus", false);
        swDisturb.setChecked(aBoolean);
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        Calendar c = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.tv_start_time:
                break;
            case R.id.tv_end_time:
                break;
        }
    }

    private String getTimeString(int hourOfDay, int minute) {
        String half = "";
        if (hourOfDay < 6) {
            half = "凌晨";
        } else if (hourOfDay < 12) {
            half = "上午";
        } else if (hourOfDay < 18) {
            half = "下午";
        } else if (hourOfDay < 24) {
            half = "晚上";
        }
        String h = hourOfDay % 12 + "";
        if (h.length() == 1) {
            h = "0" + h;
        }
        String m = minute + "";
        if (m.length() == 1) {
            m = "0" + m;
        }
        String s = String.format("%s%s:%s", half, h, m);
        return s;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setTimeVisable(isChecked);
        // commit() writes synchronously, so the value is on disk before userSetting is called.
        sp.edit().putBoolean("notdisturbstatus", isChecked).commit();
        settingModel.userSetting(this);
    }
    private void setTimeVisable(final boolean isChecked) {
        // Both rows follow the same rule: visible when the switch is on, gone when it is off.
        llStartTime.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        llEndTime.setVisibility(!isChecked ? View.GONE : View.VISIBLE);
        // The push manager calls run on a new thread. A HyphenateException is only printed, so a
        // failed change leaves the switch and the preference as already set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isChecked) {
                        // Turning the mode on disables offline push with the fixed arguments 22
                        // and 8; turning it off enables it again.
                        EMClient.getInstance().pushManager().disableOfflinePush(22, 8);
                    } else {
                        EMClient.getInstance().pushManager().enableOfflinePush();
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
