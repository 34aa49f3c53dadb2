package com.welsatec.app.activitys.discover;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.VideoInfo;

/**
 * 视频播放
 * extra: videoInfo (VideoInfo: 标题和视频地址)
 */
public class AdvancedPlayActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_play);

        VideoInfo videoInfo = (VideoInfo) getIntent().getSerializableExtra("videoInfo");

        TopBar topBar = (TopBar) findViewById(R.id.top_bar);
        topBar.setCenterText(videoInfo.getTitle());

        videoView = (VideoView) findViewById(R.id.video_view);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(videoInfo.getUrl()));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
