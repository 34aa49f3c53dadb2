/*
 * Plays the video from the VideoInfo extra: preparation runs asynchronously, playback starts in
 * the prepared callback, and a status text follows the state. The player is released when the
 * screen is destroyed.
 */
package com.welsatec.app.activitys.discover;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.VideoInfo;

import java.io.IOException;

/**
 * 视频播放
 * extra: videoInfo (VideoInfo: 标题和视频地址)
 */
public class AdvancedPlayActivity extends BaseActivity {

    private BDCloudMediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_play);

        VideoInfo videoInfo = (VideoInfo) getIntent().getSerializableExtra("videoInfo");

        TopBar topBar = (TopBar) findViewById(R.id.top_bar);
        topBar.setCenterText(videoInfo.getTitle());

        TextView tvState = (TextView) findViewById(R.id.tv_state);
        player = new BDCloudMediaPlayer(this);
        // Starting inside the prepared callback matters, since prepareAsync returns before the
        // source is ready.
        player.setOnPreparedListener(mp -> {
            player.start();
            tvState.setText("播放中");
        });
        player.setOnCompletionListener(mp -> tvState.setText("播放完毕"));
        try {
            player.setDataSource(videoInfo.getUrl());
            player.prepareAsync();
        } catch (IOException e) {
            // A data source that throws leaves the player unprepared, so the status text is the
            // only sign of the failure.
            tvState.setText("无法播放");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player's resources; nothing uses it after this.
        player.release();
        super.onDestroy();
    }
}
