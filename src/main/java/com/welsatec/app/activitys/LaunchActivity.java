/*
 * Both the countdown's onFinish and a tap on the button lead to goMain, which the started flag
 * lets run only once.
 */
package com.welsatec.app.activitys;

import android.content.Intent;
import android.widget.ImageView;

import com.syralio.oceans.activitys.BaseLaunchActivity;
import com.syralio.oceans.widget.CountDownButton;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.account.LoginActivity;
import com.welsatec.app.utils.AccountHelper;

/**
 * 启动页：倒计时结束或点击跳过后进入主界面，未登录时登录页在主界面之上
 */
public class LaunchActivity extends BaseLaunchActivity implements CountDownButton.OnCountListener {

    /**
     * Set on the first goMain call; a tap and the end of the countdown can both arrive, and
     * without the flag two main screens would open.
     */
    private boolean started;

    @Override
    protected void initView(CountDownButton btn, ImageView ivPic) {
        ivPic.setImageResource(R.mipmap.launch_pic);
        btn.setOnCountListener(this);
        btn.setOnClickListener(v -> goMain());
        btn.startCountDown();
    }

    @Override
    public void onTick(CountDownButton btn, String strTick) {
        btn.setText(strTick + "s 跳过");
    }

    @Override
    public void onFinish(CountDownButton btn) {
        goMain();
    }

    private void goMain() {
        if (started) {
            return;
        }
        started = true;
        Intent mainIntent = new Intent(this, MainActivity.class);
        if (AccountHelper.isLogin(this)) {
            startActivity(mainIntent);
        } else {
            // startActivities puts MainActivity below LoginActivity in the back stack, so leaving
            // the login screen returns to the main screen.
            startActivities(new Intent[]{mainIntent, new Intent(this, LoginActivity.class)});
        }
        finish();
    }
}
