package com.welsatec.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.syralio.oceans.ob.SuperObservableManager;
import com.welsatec.app.activitys.account.UnblockAccountActivity;
import com.welsatec.app.activitys.publish.PublishActivity;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.base.OnNewCircleUpdate;
import com.welsatec.app.bean.SimpleBean;
import com.welsatec.app.bean.UserInfoBean;
import com.welsatec.app.fragments.ContactListFragment;
import com.welsatec.app.fragments.ConversationFragment;
import com.welsatec.app.fragments.DiscoverFragment;
import com.welsatec.app.fragments.MineFragment;
import com.welsatec.app.models.CircleModel;
import com.welsatec.app.models.UploadLoacationModel;
import com.welsatec.app.presenters.userinfo.UserInfoPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IUserInfoView;
import com.welsatec.app.views.UnReadMsg;

/**
 * 主界面：底部标签切换各个页面，消息标签上显示未读消息数；带 "exitApp" 启动时关闭应用；账号被冻结（"state_account_freeze"）时打开解冻页；
 * 发布入口打开发布菜单；登录后上传一次自己的位置，每次登录后取一次自己的资料（保存昵称和头像）；每次回到前台问一次千应圈有没有新动态，有就在发现页提醒，直到打开千应圈
 */
public class MainActivity extends BaseActivity implements UnReadMsg, IUserInfoView {

    private final String[] tabTitles = {"消息", "通讯录", "发现", "我的"};
    private final DiscoverFragment discoverFragment = new DiscoverFragment();
    private final Fragment[] tabs = {new ConversationFragment(), new ContactListFragment(), discoverFragment,
            new MineFragment()};
    /** 最新一条未读千应圈动态的发布者头像，没有时为 null */
    private String newCirclePic;
    private LinearLayout llTabs;
    private UploadLoacationModel uploadLoacationModel;
    /** 已取过资料的登录 token */
    private String userInfoToken;

    private final BroadcastReceiver freezeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            goActivity(UnblockAccountActivity.class);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("state_account_freeze");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(freezeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(freezeReceiver, filter);
        }
        if (isExitApp(getIntent())) {
            return;
        }
        setContentView(R.layout.activity_main);
        llTabs = (LinearLayout) findViewById(R.id.ll_tabs);
        for (int i = 0; i < tabTitles.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(tabTitles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
            tab.setOnClickListener(v -> selectTab(index));
            llTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        discoverFragment.setReadCircleListener(() -> newCirclePic = null);
        selectTab(0);
        SuperObservableManager.registerObserver(UnReadMsg.class, this);
        findViewById(R.id.tv_publish).setOnClickListener(v -> goActivity(PublishActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (llTabs != null) {
            msgCount(EMClient.getInstance().chatManager().getUnreadMsgsCount());
        }
        if (uploadLoacationModel == null && AccountHelper.isLogin(this)) {
            uploadLoacationModel = new UploadLoacationModel(this);
            uploadLoacationModel.postLoacation();
        }
        if (AccountHelper.isLogin(this) && !AccountHelper.getToken(this).equals(userInfoToken)) {
            userInfoToken = AccountHelper.getToken(this);
            new UserInfoPresenter(this).getUserInfo();
        }
        if (AccountHelper.isLogin(this)) {
            new CircleModel(this).hasNewCircle(new DataCallback<SimpleBean>() {
                @Override
                public void onSuccess(SimpleBean bean) {
                    if (bean.getData() != null) {
                        newCirclePic = bean.getData();
                        notifyNewCircle();
                    }
                }

                @Override
                public void onFiled(int status, String message) {
                }
            });
        }
    }

    private void notifyNewCircle() {
        if (newCirclePic != null) {
            SuperObservableManager.notify(OnNewCircleUpdate.class, o -> ((OnNewCircleUpdate) o).onUserPic(newCirclePic));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isExitApp(intent);
    }

    private boolean isExitApp(Intent intent) {
        if (intent.getBooleanExtra("exitApp", false)) {
            finish();
            return true;
        }
        return false;
    }

    /** UserInfoPresenter has stored the nick and the avatar. */
    @Override
    public void onUserInfo(UserInfoBean bean) {
    }

    /** Shows the unread chat messages on the chats tab. */
    @Override
    public void msgCount(int count) {
        ((TextView) llTabs.getChildAt(0)).setText(count > 0 ? tabTitles[0] + "(" + count + ")" : tabTitles[0]);
    }

    @Override
    protected void onDestroy() {
        SuperObservableManager.unregisterObserver(UnReadMsg.class, this);
        unregisterReceiver(freezeReceiver);
        super.onDestroy();
    }

    /**
     * Shows the tab's page, added the first time; the other pages are detached, so their views go
     * while they stay with this activity for the replies they still wait for.
     */
    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            if (tab != tabs[index] && tab.isAdded()) {
                transaction.detach(tab);
            }
        }
        if (tabs[index].isDetached()) {
            transaction.attach(tabs[index]);
        } else if (!tabs[index].isAdded()) {
            transaction.add(R.id.fl_content, tabs[index]);
        }
        transaction.commitNow();
        notifyNewCircle();
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            llTabs.getChildAt(i).setSelected(i == index);
        }
    }
}
