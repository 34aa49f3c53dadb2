/*
 * Shows events on a Baidu map around the device's position and reloads them as the user moves the
 * map. Once location permission is granted the client starts, and each fix centres the map, draws
 * a 3 km circle and requests the event list. After that, each finished pan or zoom stores the new
 * centre and calls refreshData, which also requests counts for the visible distance. Presenter
 * callbacks redraw markers from a shared template view and fill the statistics dialog. mlat, mlng
 * and mRequestTime are shared by these paths, and the timestamp lets only the latest list request
 * redraw the map.
 */
package com.welsatec.app.activitys.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.map.LocationUtil;
import com.baidu.map.MapUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.util.Util;
import com.renlavex.utils.CommonUtils;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsResultAction;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.activitys.discover.HuodongActivity;
import com.welsatec.app.activitys.discover.MsgListQiuzhuActivity;
import com.welsatec.app.activitys.events.EventActivity;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.MEventListBean;
import com.welsatec.app.bean.QiuzhuMsgListBean;
import com.welsatec.app.presenters.QiuzhuMsgPresenter;
import com.welsatec.app.presenters.event.DoAssistPresenter;
import com.welsatec.app.presenters.event.MapEventPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.utils.EventMarkHelper;
import com.welsatec.app.views.ISubmitView;
import com.welsatec.app.windows.EventCountDialog;

import java.util.List;

public class QianyingMapActivity extends BaseActivity implements MapEventPresenter.IMapEventView, ISubmitView, QiuzhuMsgPresenter.IQiuzhuMsgView {

    private static final String TAG = "QianyingMapActivity";
    /**
     * Request code for the event detail screen; onActivityResult matches it before setting
     * needRefresh.
     */
    private static final int REQUEST_CODE_DETAIL_EVENT = 0;
    @Bind(R.id.map_view)
    MapView mapView;
    private BaiduMap mBaiduMap;
    /**
     * 定位SDK的核心类
     */
    private LocationClient mLocClient;
    private MapEventPresenter mPresenter;
    private MyLocationListener myLocationListener;
    @Bind(R.id.iv_refresh)
    ImageView ivRefresh;
    private DoAssistPresenter doAssistPresenter;
    /**
     * Latest device position from the location listener; zero means no fix has arrived yet, which
     * the top bar's centre tap checks.
     */
    private double mCurLng = 0;
    private double mCurLat = 0;
    private RotateAnimation animation;
    @Bind(R.id.iv_xiaoxi)
    ImageView ivXiaoxi;
    @Bind(R.id.iv_shijian_tongji)
    ImageView ivShijianTongji;
    @Bind(R.id.iv_guanfanghuodong)
    ImageView ivGuanfanghuodong;
    @Bind(R.id.iv_mark)
    ImageView ivMark;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    //活动内容
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    private EventCountDialog countDialog;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.top_bar)
    TopBar topBar;
    private QiuzhuMsgPresenter msgPresenter;
    /**
     * Set when the detail screen returns RESULT_OK, and cleared whenever an event list reply
     * arrives.
     */
    private boolean needRefresh = false;
    /**
     * Range in metres sent with the count request, recomputed from the zoom level on every
     * finished map move.
     */
    private int distance;
    /**
     * Map centre as strings; both stay empty until the first fix or map move, and onResume
     * refreshes only once both are set.
     */
    private String mlat = "";
    private String mlng = "";
    /**
     * Timestamp of the latest list request; replies carrying any other value are dropped, so an
     * older, slower response cannot overwrite newer markers.
     */
    private long mRequestTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qianying_map);
        ButterKnife.bind(this);

        //获取地图控件
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        //定位初始化
        mLocClient = LocationUtil.getLocationClient();
        //设置缩放级别
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(19));
        // The client is configured and the listener registered before the permission request, so
        // starting it on grant already delivers fixes to MyLocationListener.
        LocationClientOption option = LocationUtil.getDetaultLocationClientOption();
        mLocClient.setLocOption(option);
        myLocationListener = new MyLocationListener();
        mLocClient.registerLocationListener(myLocationListener);
        // The map stays hidden until MyLocationListener makes it visible on the first fix.
        mapView.setVisibility(View.GONE);
        showLoading("加载中...");
        // Starting the client waits for the coarse location permission; on denial no fixes arrive,
        // the map stays hidden and showSettingDialog is called instead.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        mLocClient.start();
                    }

                    @Override
                    public void onDenied(String permission) {
                        showSettingDialog("定位权限未开启");
                    }

                });

        showLoading("地图创建中...");
        mBaiduMap.setMyLocationEnabled(true);
        // dismissLoading is posted with runOnUiThread so it runs on the UI thread, whatever thread
        // reports the map load.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        });

        msgPresenter = new QiuzhuMsgPresenter(this);

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //地图缩放级别
                float zoom = mapStatus.zoom;

                //当前级别范围大致显示	的地理距离 (单位：m)
                int metresByLevel = MapUtil.getMetresByLevel((int) zoom);
                // The zoom is truncated before the lookup, so 18.7 uses level 18. For example, if
                // getMetresByLevel returned 20 for that level, distance would be 20 * 150 = 3000
                // metres.
                distance = metresByLevel * 150;
                Log.i(TAG, "zoom:  " + zoom);
                LatLng target = mapStatus.target;
                Log.i(TAG, "latitude: " + target.latitude);
                Log.i(TAG, "longitude: " + target.longitude);

                String lat = target.latitude + "";
                String lng = target.longitude + "";

                // Comparing the centre as strings skips a reload when the map settles on the same
                // point, for example a zoom that keeps the centre; distance is still updated for
                // the next refresh.
                if (!TextUtils.equals(lat, mlat) || !TextUtils.equals(lng, mlng)) {
                    mlat = lat;
                    mlng = lng;
                    refreshData();
                }
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The bundle holds the releaseid put on each marker in onEventListCallback. It is
                // forwarded under the key releaseId to the detail screen, whose result returns
                // with REQUEST_CODE_DETAIL_EVENT. Returning true consumes the click.
                Bundle extraInfo = marker.getExtraInfo();
                String releaseid = extraInfo.getString("releaseid");
                Intent intent = new Intent(QianyingMapActivity.this, EventActivity.class);
                intent.putExtra("releaseId", releaseid);
                startActivityForResult(intent, REQUEST_CODE_DETAIL_EVENT);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return true;
            }
        });

        countDialog = new EventCountDialog(this);

        mPresenter = new MapEventPresenter(this);
        // This first count request goes out with the centre strings still empty, before any fix or
        // map move.
        mPresenter.getEventCount(mlat, mlng, "0", null, true);
        topBar.setOnCenterTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero coordinate means no fix yet, so the tap does nothing until
                // MyLocationListener has stored a position.
                if (mCurLat != 0 && mCurLng != 0) {
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(mCurLat, mCurLng)));
                }
            }
        });
    }

    /**
     * Stamps a new request time before calling the presenter, so onEventListCallback can tell this
     * request's reply from older ones; the count request uses the current distance.
     */
    private void refreshData() {
        mRequestTime = System.currentTimeMillis();
        mPresenter.getEventList(mlat, mlng, mRequestTime);
        mPresenter.getEventCount(mlat, mlng, "1", distance + "", false);
    }


    @OnClick({R.id.iv_refresh, R.id.iv_xiaoxi, R.id.iv_shijian_tongji, R.id.iv_guanfanghuodong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                // The selected state marks a refresh in progress; taps are ignored until an event
                // list reply clears it through setRefresh(false).
                if (!ivRefresh.isSelected()) {
                    setRefresh(true);
                    refreshData();
                }
                break;
            case R.id.iv_xiaoxi:
                goActivity(MsgListQiuzhuActivity.class);
                break;
            case R.id.iv_shijian_tongji:
                countDialog.show();
                break;
            case R.id.iv_guanfanghuodong:
                goActivity(HuodongActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DETAIL_EVENT) {
            needRefresh = true;
        }
    }

    @Override
    public void onEventCountCallback(int qiujiuCount, int qiuzhuCount) {
        countDialog.setQiujiuCount(qiujiuCount + "");
        countDialog.setQiuzhuCount(qiuzhuCount + "");
    }

    @Override
    public void onEventListCallback(List<MEventListBean.DataBean> envetList, long requestTime) {
        // mContext comes from BaseActivity; a null value ends the callback before any view is
        // touched.
        if (mContext == null) {
            return;
        }
        // The spinner stops and needRefresh clears on every reply, even an empty or outdated one.
        // Only a non-empty reply matching mRequestTime redraws, so an empty list leaves the
        // previous markers on the map.
        setRefresh(false);
        needRefresh = false;
        if (CommonUtils.isEmptyList(envetList)) {
            return;
        }

        if (mRequestTime != requestTime) {
            return;
        }
        //添加绘制
        mBaiduMap.clear();
        // clear removes every overlay, the range circle included, so drawOval adds the circle back
        // before the markers.
        drawOval();
        for (int i = 0; i < envetList.size(); i++) {
            MEventListBean.DataBean dataBean = envetList.get(i);
            String lat = dataBean.getReleaselat();
            final String log = dataBean.getReleaselog();
            //定义Maker坐标点
            final MarkerOptions markerOptions = new MarkerOptions();
            final Bundle bundle = new Bundle();
            final String releaseid = dataBean.getReleaseid();
            // Each marker carries its event's releaseid in the extra bundle, which the marker
            // click listener reads to open the detail screen.
            bundle.putString("releaseid", releaseid);
            markerOptions.extraInfo(bundle);

            //标记
            int releasetype = dataBean.getReleasetype();
            int cryforhelptype = dataBean.getCryforhelptype();
            int participatetype = dataBean.getParticipatetype();
            // EventMarkHelper picks the mark drawable from the event's release, participation and
            // help types.
            final int markRes = EventMarkHelper.getQianyingMapMark(releasetype, participatetype, cryforhelptype);

            final LatLng latLng = new LatLng(CommonUtils.getDoubleFromString(lat), CommonUtils.getDoubleFromString(log));

            // Markers are added asynchronously as each avatar loads, so they appear in load order,
            // not list order. A failed load delivers the default avatar set as the error image.
            Glide.with(this).load(dataBean.getUserpic())
                    .asBitmap()
                    .error(R.mipmap.morentouxiang)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new EventMarkHelper.AvatarTarget() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            try{
                                // ivMark, ivIcon and rlContent form one shared template. Each
                                // callback sets the mark and the circular avatar, then renders
                                // rlContent to a bitmap at once, so the image is captured before
                                // another callback changes the views.
                                ivMark.setImageResource(markRes);
                                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                                roundedBitmapDrawable.setCircular(true);
                                ivIcon.setImageDrawable(roundedBitmapDrawable);
                                BitmapDescriptor bitmap = EventMarkHelper.fromView(rlContent);
                                // If the template cannot be rendered, the default avatar resource
                                // becomes the marker icon.
                                if (bitmap == null) {
                                    bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.morentouxiang);
                                }
                                markerOptions.position(latLng).icon(bitmap);
                                mBaiduMap.addOverlay(markerOptions);
                            }catch (OutOfMemoryError e){
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void onSubmitSuccess() {
        // RESULT_OK is only recorded here and reaches the calling screen when this activity
        // finishes.
        setResult(Activity.RESULT_OK);
    }


    /**
     * Receives fixes from mLocClient and posts all map work through runOnUiThread.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            if (location != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        double longitude = location.getLongitude();
                        double latitude = location.getLatitude();
                        mCurLng = longitude;
                        mCurLat = latitude;
                        // A circle is drawn at each new position; earlier circles remain until the
                        // map is next cleared.
                        drawOval();
                        MyLocationData locData = new MyLocationData.Builder()
                                .accuracy(location.getRadius())
                                .latitude(latitude)
                                .longitude(longitude)
                                .build();

                        // The first fix reveals the map that onCreate hid.
                        mapView.setVisibility(View.VISIBLE);
                        mBaiduMap.setMyLocationData(locData);

                        LatLng latlng = new LatLng(latitude, longitude);
                        MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLng(latlng);
                        // Centring the map, storing the centre and then requesting the list
                        // directly loads events around the user without waiting for a map move.
                        // The count request is left to refreshData.
                        mBaiduMap.setMapStatus(mapStatus);
                        mlat = latitude + "";
                        mlng = longitude + "";
                        mRequestTime = System.currentTimeMillis();
                        mPresenter.getEventList(mlat, mlng, mRequestTime);
                    }
                });

            } else {
                toastWarning("定位失败！请检查定位权限或者网络。");
            }
        }
    }

    /**
     * Draws a 3000-metre circle around the stored position, with a fill of alpha 0xAA out of 0xFF
     * and a blue stroke of width 2. It adds a new overlay on every call and never removes one
     * itself.
     */
    private void drawOval() {
        LatLng llCircle = new LatLng(mCurLat, mCurLng);
        OverlayOptions ooCircle = new CircleOptions().fillColor(0xAA9BCCF2)
                .center(llCircle).stroke(new Stroke(2, Color.BLUE)).radius(3000);
        mBaiduMap.addOverlay(ooCircle);
    }

    private void setRefresh(boolean refresh) {
        if (refresh) {
            if (animation == null) {
                // The animation is built once and then reused: one full turn about the view's
                // centre every 400 ms, linear, repeating until cancelled.
                animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(400);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatCount(Animation.INFINITE);
            }
            ivRefresh.startAnimation(animation);
            ivRefresh.setSelected(true);
        } else {
            // The animation is created lazily, so there is nothing to cancel if no refresh has
            // ever started.
            if (animation != null) {
                animation.cancel();
            }
            ivRefresh.setSelected(false);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // MapView must follow the activity lifecycle, so pause, resume and destroy are forwarded
        // to it.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Returning from another screen reloads events once a centre is known; on the first resume
        // both strings are still empty, so nothing is sent.
        if (!TextUtils.isEmpty(mlat) && !TextUtils.isEmpty(mlng)) {
            refreshData();
        }
        // The message list is requested only for a logged-in account; otherwise tvMsg keeps
        // whatever it last showed.
        if (AccountHelper.isLogin(this)) {
            msgPresenter.getMsgList();
        }

    }

    @Override
    public void onEntity(QiuzhuMsgListBean qiuzhuMsgListBean) {
        // The badge counts the unread help messages and hides when there are none.
        int count = CommonUtils.isEmptyList(qiuzhuMsgListBean.getData()) ? 0 : qiuzhuMsgListBean.getData().size();
        // Null data is treated like an empty list and gives a count of 0.
        tvMsg.setText(String.valueOf(count));
        tvMsg.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the grant results lets PermissionsManager call the onGranted or onDenied
        // action registered in onCreate.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and the client stopped before the map is destroyed, so the
        // client delivers no further fixes to this activity.
        mLocClient.unRegisterLocationListener(myLocationListener);
        mLocClient.stop();
        mapView.onDestroy();
        mBaiduMap.clear();
        // Glide rejects requests off the main thread and for a destroyed activity; pausing happens
        // only when neither holds.
        if (Util.isOnMainThread() && !this.isDestroyed()) {
            Glide.with(this).pauseRequests();
        }
        super.onDestroy();
    }
}
