/*
 * Shows a publish menu and turns the user's choice into either a detailed publish screen or a
 * quick location-based publish. Choices 0 and 1 start PublishEventActivity with a TYPE extra.
 * Choices 2 to 4 ask for confirmation, check the fine-location permission and start a Baidu
 * location client. Its listener then builds a PoiInfo and hands the stored type, a fixed title and
 * the place to PublishPresenter. On success the presenter calls onSubmitSuccess, which opens the
 * created group chat in ChatActivity and closes this screen. The type field is shared between
 * doPublish and the listener, so it must be set before the client is started.
 */
package com.welsatec.app.activitys.publish;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.map.LocationUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.renlavex.utils.CommonUtils;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.jaeger.library.StatusBarUtil;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.CreateGroupBean;
import com.welsatec.app.presenters.event.PublishPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.ICreateView;

public class PublishActivity extends BaseActivity implements ICreateView {
    private static final String TAG = "PublishActivity";
    @Bind(R.id.ll_kuaijieqiujiu)
    LinearLayout llKuaijieqiujiu;
    @Bind(R.id.ll_qiujiu)
    LinearLayout llQiujiu;
    @Bind(R.id.ll_qiuzhu)
    LinearLayout llQiuzhu;
    @Bind(R.id.ll_anquanweixie)
    LinearLayout llAnquanweixie;
    @Bind(R.id.ll_yiliaojiuzhu)
    LinearLayout llYiliaojiuzhu;
    @Bind(R.id.ll_yiwaizaihai)
    LinearLayout llYiwaizaihai;
    @Bind(R.id.ll_expand)
    LinearLayout llExpand;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.fl_publish)
    FrameLayout flPublish;
    @Bind(R.id.ll_main)
    LinearLayout llMain;

    /**
     * Receives this activity as its ICreateView and reports results through onSubmitSuccess.
     */
    private PublishPresenter mPresenter;
    private BDAbstractLocationListener bdAbstractLocationListener;
    private LocationClient locationClient;
    /**
     * Quick-publish category chosen by the user; 0 until doPublish sets it, and only 2, 3 and 4
     * lead to a publish in the location callback.
     */
    private int type;
    /**
     * Holds the per-group nickname cache that onSubmitSuccess reads and writes.
     */
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // Binding must come before initListener, which dereferences flPublish.
        ButterKnife.bind(this);
        sharedPreferences = getDefaultSharedPreferences();
        mPresenter = new PublishPresenter(this);
        initListener();
    }

    private void initListener() {
        // A click on flPublish closes the screen the same way as the back key.
        flPublish.setOnClickListener(view -> onBackPressed());
        // Created once and registered in initListener; it only runs after doPublish starts the
        // client.
        bdAbstractLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                double latitude = bdLocation.getLatitude();
                Address address = bdLocation.getAddress();
                double longitude = bdLocation.getLongitude();
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.address = address.address;
                // With no street address, a fixed placeholder label is used so the published place
                // is never blank.
                if (CommonUtils.isStringNull(poiInfo.address))
                    poiInfo.address = "当前位置";
                poiInfo.location = new LatLng(latitude, longitude);
                // runOnUiThread runs the block at once when already on the main thread and posts
                // it otherwise, so the presenter call always happens on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String title = null, content = null;
                        // Each quick type maps to one fixed string used as both title and content;
                        // for example type 3 gives the medical string for both. Any other value
                        // leaves title null.
                        switch (type) {
                            case 2:
                                title = "安全威胁";
                                content = "安全威胁";
                                break;
                            case 3:
                                title = "医疗救助";
                                content = "医疗救助";
                                break;
                            case 4:
                                title = "意外灾害";
                                content = "意外灾害";
                                break;
                        }
                        // Stops a location fix from publishing when type is not 2, 3 or 4.
                        if (TextUtils.isEmpty(title))
                            return;
                        // Quick publishes carry only the place; the four trailing arguments are
                        // passed as null.
                        mPresenter.publish(type, title, content, poiInfo, null, null, null, null);
                    }
                });
            }
        };
        // The option is set and the listener registered here, but locating begins only in
        // doPublish.
        locationClient = LocationUtil.getLocationClient();
        locationClient.setLocOption(LocationUtil.getDetaultLocationClientOption());
        locationClient.registerLocationListener(bdAbstractLocationListener);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, Integer.MIN_VALUE, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume flContainer slides from 500 px below its position up to 0 over 400 ms,
        // and the overshoot interpolator makes it pass the end point slightly before settling.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(flContainer, "translationY", 500, 0);
        translationY.setDuration(400).setInterpolator(new OvershootInterpolator());
        translationY.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animations turns off the system exit transition, so only the slide-in
        // of onResume is seen.
        overridePendingTransition(0, 0);
    }

    @OnClick({R.id.ll_kuaijieqiujiu, R.id.ll_qiujiu, R.id.ll_qiuzhu, R.id.ll_anquanweixie, R.id.ll_yiliaojiuzhu, R.id.ll_yiwaizaihai, R.id.iv_close})
    public void onViewClicked(View view) {
        // The seven bound ids share this handler; the switch on the id picks the action.
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.ll_kuaijieqiujiu:
                // Replaces the main menu with the expanded list that holds the three quick-publish
                // options.
                llMain.setVisibility(View.GONE);
                llExpand.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_qiujiu:
                // TYPE 0 and TYPE 1 choose the mode of PublishEventActivity; this screen closes
                // right after starting it.
                Intent intent = new Intent(this, PublishEventActivity.class);
                intent.putExtra("TYPE", 0);
                startActivity(intent);
                onBackPressed();
                break;
            case R.id.ll_qiuzhu:
                intent = new Intent(this, PublishEventActivity.class);
                intent.putExtra("TYPE", 1);
                startActivity(intent);
                onBackPressed();
                break;
            case R.id.ll_anquanweixie:
                publishKuaijieQiujiu(2);
                break;
            case R.id.ll_yiliaojiuzhu:
                publishKuaijieQiujiu(3);
                break;
            case R.id.ll_yiwaizaihai:
                publishKuaijieQiujiu(4);
                break;
        }
    }

    /**
     * Publishing happens only after the positive button; the negative button has a null listener
     * and just dismisses the dialog.
     */
    private void publishKuaijieQiujiu(final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("发布后将建立求救群，确定发布吗？").setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doPublish(type);
                    }
                });
        builder.show();
    }

    private void doPublish(int type) {
        // Storing type first lets the location callback read it once a fix arrives.
        this.type = type;
        // A denied permission only shows the settings dialog; no permission request is made and
        // the client is not started.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED) {
            showSettingDialog("定位权限未打开");
        } else {
            // The loading indicator is shown before start so it covers the wait for the location
            // fix and the publish.
            showLoading("加载中...");
            locationClient.start();
        }
    }

    @Override
    public void onAskZhuSuccess() {

    }

    @Override
    public void onSubmitSuccess(CreateGroupBean createGroupBean) {
        // Builds the ChatActivity intent from the created group: its number as userId and its name
        // as both display names.
        CreateGroupBean.DataBean itemBean = createGroupBean.getData();
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        String groupName = itemBean.getGroupchatname();
        // Concatenating with an empty string turns the group number into a String extra.
        intent.putExtra("userId", "" + itemBean.getGroupchatno());
        intent.putExtra("ToPeopleNickName", groupName);
        intent.putExtra("ToPeoplemarkName", groupName);
        intent.putExtra("ToPeopleHeadImagePath", itemBean.getGroupchatpic());
        String mynick = AccountHelper.getUserNick(getActivity());
        String hxid = AccountHelper.getHxid(getActivity());

        String groupnick = itemBean.getGroupmembersnick();
        // When the server gives no member nick, the cached one is used; otherwise the new nick is
        // cached. The key joins the prefix, group number and hxid, so group 12 with hxid "abc"
        // gives "Group_Nick12abc".
        if (CommonUtils.isStringNull(groupnick)) {
            intent.putExtra("markName", sharedPreferences.getString("Group_Nick" + itemBean.getGroupchatno() + hxid, ""));
        } else {
            intent.putExtra("markName", groupnick);
            sharedPreferences.edit().putString("Group_Nick" + itemBean.getGroupchatno() + hxid, groupnick).apply();
        }

        intent.putExtra("nikeName", mynick);
        // chatType 2 is the value passed for this group chat.
        intent.putExtra("chatType", 2);

        String picpath = AccountHelper.getHeadPicPath(
                getActivity());
        // The head picture extra is set only when a non-empty path is stored.
        if (!CommonUtils.isStringNull(picpath)) {
            intent.putExtra("headImagePath", picpath);
        }

        intent.putExtra("group_chat_is_ask_help", true);
        startActivity(intent);
        // Closes this screen after launching the chat, so back from the chat does not return here.
        onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client and listener were set up in onCreate, so both are non-null here; stopping and
        // unregistering ends the location callbacks.
        locationClient.stop();
        locationClient.unRegisterLocationListener(bdAbstractLocationListener);
    }
}
