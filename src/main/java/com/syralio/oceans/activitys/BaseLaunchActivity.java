/*
 * Shows a full-screen launch screen from a fixed layout and passes its countdown button and image
 * view to the subclass's initView. Back presses are ignored.
 */
package com.syralio.oceans.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.renlavex.utils.CommonUtils;
import com.syralio.oceans.R;
import com.syralio.oceans.widget.CountDownButton;

public abstract class BaseLaunchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.fullScreen(this);
        setContentView(R.layout.activity_base_launch);
        CountDownButton btn = (CountDownButton) findViewById(R.id.btn);
        ImageView ivPic = (ImageView) findViewById(R.id.iv_pic);
        initView(btn, ivPic);
    }

    /**
     * Left empty so that a back press does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    protected abstract void initView(CountDownButton btn, ImageView ivPic);
}
