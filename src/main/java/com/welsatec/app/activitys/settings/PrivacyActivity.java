/*
 * Shows two switches backed by the default SharedPreferences keys "authentication" and
 * "recommendbook", plus a row that opens BlackNoteActivity. onCreate sets the layout and binds the
 * views, then creates sp and settingModel before initView reads them. Each switch change is
 * committed to preferences and then reported through settingModel.userSetting.
 */
package com.welsatec.app.activitys.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syralio.oceans.widget.TextSwitchView;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.models.SettingModel;

public class PrivacyActivity extends BaseActivity {

    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.tsv_yanzheng)
    TextSwitchView tsvYanzheng;
    @Bind(R.id.tsv_tuijian)
    TextSwitchView tsvTuijian;
    @Bind(R.id.tv_blacknote)
    TextView tvBlacknote;

    SettingModel settingModel;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        sp = getDefaultSharedPreferences();
        settingModel = new SettingModel(this);
        initView();
    }

    private void initView() {
        // Both keys default to true when never stored. The states are set before any listener is
        // attached, so restoring them writes nothing and makes no userSetting call.
        tsvYanzheng.switchView.setChecked(sp.getBoolean("authentication", true));
        tsvTuijian.switchView.setChecked(sp.getBoolean("recommendbook", true));

        // The TopBar's finish icon just closes the screen; switch changes are already stored as
        // they happen, so nothing is lost.
        topBar.getIvFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tsvYanzheng.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes synchronously, so the new value is stored before userSetting runs.
                if (isChecked) {
                    sp.edit().putBoolean("authentication", true).commit();
                } else {
                    sp.edit().putBoolean("authentication", false).commit();
                }
                settingModel.userSetting(PrivacyActivity.this);
            }
        });
        tsvTuijian.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sp.edit().putBoolean("recommendbook", true).commit();
                } else {
                    sp.edit().putBoolean("recommendbook", false).commit();
                }
                settingModel.userSetting(PrivacyActivity.this);
            }
        });
    }

    /**
     * Only tv_blacknote is wired to this method, so the switch has one case; any other id does
     * nothing.
     */
    @OnClick(R.id.tv_blacknote)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_blacknote:
                Intent intent = new Intent(PrivacyActivity.this, BlackNoteActivity.class);
                startActivity(intent);
                break;
        }
    }
}
