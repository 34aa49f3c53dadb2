/*
 * Offers two switch rows, screen orientation and automatic download, backed by the crossscreen and
 * toupdate preferences. The stored values are shown first. After that, each switch change writes
 * its preference and calls SettingModel.userSetting with this activity.
 */
package com.welsatec.app.activitys.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syralio.oceans.widget.TextSwitchView;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.models.SettingModel;

public class CommonActivity extends BaseActivity {

    @Bind(R.id.ts_screen_orientation)
    TextSwitchView tsScreenOrientation;
    @Bind(R.id.ts_atuo_download)
    TextSwitchView tsAtuoDownload;

    private SettingModel settingModel;
    private SharedPreferences mSP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        ButterKnife.bind(this);
        settingModel = new SettingModel(this);

        mSP = getDefaultSharedPreferences();

        // The defaults differ: crossscreen is off and toupdate is on when a key has never been
        // written.
        boolean aBoolean = mSP.getBoolean("crossscreen", false);
        tsScreenOrientation.switchView.setChecked(aBoolean);
        tsAtuoDownload.switchView.setChecked(mSP.getBoolean("toupdate", true));

        // The listeners are attached only after the stored states are set, so restoring those
        // states writes no preferences and does not call userSetting.
        tsScreenOrientation.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so userSetting on the next line already sees the new value.
                mSP.edit().putBoolean("crossscreen", isChecked).apply();
                settingModel.userSetting(CommonActivity.this);
            }
        });

        tsAtuoDownload.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches simply store isChecked itself.
                if(isChecked){
                    mSP.edit().putBoolean("toupdate", true).apply();
                }else {
                    mSP.edit().putBoolean("toupdate", false).apply();
                }
                settingModel.userSetting(CommonActivity.this);
            }
        });
    }
}
