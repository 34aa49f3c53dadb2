/*
 * Shows a released event and its members on a Baidu map. onResume asks GroupMapPresenter for the
 * info by release and message id. onInfoCallback then centers the map on the publisher and adds
 * markers for the publisher, for each other listed member and, when needed, for the current user's
 * own location. Each marker icon comes from a head picture loaded with Glide into one shared
 * overlay view, whose avatar and badge images are set before the view is turned into a
 * BitmapDescriptor. Tapping the publisher's marker opens EventActivity for that release, and
 * onDestroy releases the location client started for the own position.
 */
package com.welsatec.app.activitys.map;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.map.LocationUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.util.Util;
import com.renlavex.utils.CommonUtils;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.activitys.events.EventActivity;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.GMapInfoBean;
import com.welsatec.app.presenters.event.GroupMapPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.utils.EventMarkHelper;

import java.util.List;

/**
 * Serves as the presenter's view, so the loaded info comes back through onInfoCallback.
 */
public class GroupMapActivity extends BaseActivity implements GroupMapPresenter.IMemberInfoView {

    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.map_view)
    MapView mapView;
    private BaiduMap baiduMap;
    private GroupMapPresenter mapPresenter;
    private LocationClient locationClient;
    private BDAbstractLocationListener bdAbstractLocationListener;
    private String releaseId;
    private String messageId;
    /**
     * Last location fix, kept so a later info callback can add the own marker without locating
     * again.
     */
    private BDLocation myLoaction;
    /**
     * Inflated once and reused for every marker icon; ivMark and ivIcon are its badge and avatar
     * images, overwritten before each capture.
     */
    private View overlay;
    private ImageView ivMark;
    private ImageView ivIcon;
    /**
     * Set in onInfoCallback and read later inside the publisher marker's Glide callback.
     */
    private int releasetype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_map);
        ButterKnife.bind(this);
        initview();
        this.baiduMap = mapView.getMap();
        // Zoom 15 is set only here, and onInfoCallback later moves just the map center, so this
        // zoom level stays.
        final MapStatusUpdate statusUpdate = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(statusUpdate);
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only the publisher marker carries an extra bundle with releaseId. Member and
                // own-position markers have none, so a tap on them returns false and is not
                // consumed.
                boolean isConsume = false;

                final Bundle extraInfo = marker.getExtraInfo();
                if (extraInfo != null) {
                    final String releaseid = extraInfo.getString("releaseId");
                    if (!CommonUtils.isStringNull(releaseid)) {
                        final Intent intent = new Intent(GroupMapActivity.this, EventActivity.class);
                        intent.putExtra("releaseId", releaseid);
                        startActivity(intent);
                        //去除动画
                        overridePendingTransition(0, 0);
                        isConsume = true;
                    }
                }

                return isConsume;
            }
        });
        // Inflated without a parent and used only as the template drawn into marker icons.
        overlay = getLayoutInflater().inflate(R.layout.map_overlay, null);
        ivMark = (ImageView) overlay.findViewById(R.id.iv_mark);
        ivIcon = (ImageView) overlay.findViewById(R.id.iv_icon);
    }

    /**
     * Reads the release and message ids from the launching intent and creates the presenter;
     * onResume calls mapPresenter, so this must have run first.
     */
    private void initview() {
        if (getIntent() != null) {
            final Intent intent = getIntent();
            releaseId = intent.getStringExtra("releaseId");
            messageId = intent.getStringExtra("message_id");
            mapPresenter = new GroupMapPresenter(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Runs on every resume, including the first one after onCreate, so the info is requested
        // again each time the screen returns to the foreground.
        mapPresenter.getInfo(releaseId, messageId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both are set only by getMyLocation, so this is skipped when the own location was never
        // requested; the listener is unregistered before the client stops.
        if (bdAbstractLocationListener != null && locationClient != null) {
            locationClient.unRegisterLocationListener(bdAbstractLocationListener);
            locationClient.stop();
        }
        // Glide.with is only called on the main thread here, and it is skipped when the activity
        // is already destroyed, as Glide rejects it then.
        if (Util.isOnMainThread() && !this.isDestroyed()) {
            Glide.with(this).pauseRequests();
        }
        mapView.onDestroy();
    }

    @Override
    public void onInfoCallback(GMapInfoBean bean) {
        // The reply may arrive after the screen is gone, as on a rotation, when Glide rejects it.
        if (mContext == null) {
            return;
        }
        // The reply and its data are used without null checks, so this callback expects a filled
        // reply.
        final GMapInfoBean.DataBean data1 = bean.getData();
        final List<GMapInfoBean.DataBean.ListBean> list = data1.getList();
        String reuserid = data1.getReuserid();
        // Own position is only added separately when the current user is neither the publisher nor a listed member
        boolean isNeedUpdate = !TextUtils.equals(reuserid, AccountHelper.getUid(this));
        releasetype = data1.getReleasetype();
        final int cryforhelptype = data1.getCryforhelptype();
        final MarkerOptions markerOptions = new MarkerOptions();
        // Publisher position parsed from the relat and relng strings; the map is centered here at
        // once, before any marker exists.
        final LatLng latlng = new LatLng(CommonUtils.getDoubleFromString(data1.getRelat()), CommonUtils.getDoubleFromString(data1.getRelng()));
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latlng);
        baiduMap.setMapStatus(update);
        markerOptions.position(latlng);
        final Bundle bundle = new Bundle();
        // The release id comes from the reply, not from the intent, and it is what the marker
        // click listener reads.
        bundle.putString("releaseId", data1.getReleaseid());
        markerOptions.extraInfo(bundle);
        String reuserpic = data1.getReuserpic();
        // The icon is chosen from releasetype and cryforhelptype. A failed avatar load falls back
        // to the default head picture (AvatarTarget), and the marker is added once a bitmap is ready.
        Glide.with(this).load(reuserpic).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.morentouxiang).into(new EventMarkHelper.AvatarTarget() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Glide delivers onResourceReady on the main thread, so the shared overlay holds
                // just this request's images when it is captured below.
                final RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                roundedBitmapDrawable.setCircular(true);
                ivIcon.setImageDrawable(roundedBitmapDrawable);
                // Badge picked by EventMarkHelper from both type values; it and the avatar must be
                // set before fromView so the icon shows this marker.
                final int releaseIcon = EventMarkHelper.getReleaseIcon(releasetype, cryforhelptype);
                ivMark.setImageResource(releaseIcon);
                final BitmapDescriptor descriptor = EventMarkHelper.fromView(overlay);
                markerOptions.icon(descriptor);
                baiduMap.addOverlay(markerOptions);
            }
        });


        // Example: publisher A, current user B, list holding A and C. A is skipped and C gets a
        // marker, so isNeedUpdate stays true and B's own position is added. If the list also held
        // B, B would be drawn from the list and no separate own marker added.
        if (!CommonUtils.isEmptyList(list)) {
            for (int i = 0; i < list.size(); i++) {
                final GMapInfoBean.DataBean.ListBean listBean = list.get(i);
                final int type = listBean.getType();
                final String userid = listBean.getUserid();
                // The publisher already has the release marker, so a list entry with the
                // publisher's id is skipped.
                if (TextUtils.equals(reuserid, userid)) {
                    continue;
                }

                // A listed current user suppresses the separate own-position marker, and their
                // avatar comes from the locally stored head picture path instead of the reply's
                // userpic.
                final boolean equals = TextUtils.equals(userid, AccountHelper.getUid(this));
                if (equals) {
                    isNeedUpdate = false;
                }
                String headPic = equals ? AccountHelper.getHeadPicPath(this) : listBean.getUserpic();
                final MarkerOptions memberOptions = new MarkerOptions();
                // Each member gets its own MarkerOptions, captured by its callback, so later loop
                // iterations cannot change this one's position.
                final LatLng memberLatLng = new LatLng(CommonUtils.getDoubleFromString(listBean.getUserlat()), CommonUtils.getDoubleFromString(listBean.getUserlng()));
                memberOptions.position(memberLatLng);

                Glide.with(this).load(headPic).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.morentouxiang).into(new EventMarkHelper.AvatarTarget() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        final RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        roundedBitmapDrawable.setCircular(true);
                        ivIcon.setImageDrawable(roundedBitmapDrawable);
                        // Only type 0 shares the own-position marker's badge; every other type
                        // uses the second badge.
                        final int resourceId = type == 0 ? R.mipmap.buganxingqu : R.mipmap.yijieshourenwu;
                        ivMark.setImageResource(resourceId);

                        final BitmapDescriptor descriptor = EventMarkHelper.fromView(overlay);

                        memberOptions.icon(descriptor);
                        baiduMap.addOverlay(memberOptions);
                    }
                });
            }
        }
        // Without a cached fix a location request starts and the marker is added when the fix
        // arrives; a fix cached by an earlier callback is reused at once.
        if (isNeedUpdate) {
            if (myLoaction == null) {
                getMyLocation();
            } else {
                addMyLocation(myLoaction);
            }
        }
    }

    /**
     * Starts a location request for the own marker. The listener is registered before start so it
     * is in place for the first fix. Without coarse location permission the client is not started
     * and only a message is shown.
     */
    private void getMyLocation() {
        toastNormal("正在定位...");

        locationClient = LocationUtil.getLocationClient();
        locationClient.setLocOption(LocationUtil.getDetaultLocationClientOption());
        bdAbstractLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation bdLocation) {
                // A null fix is ignored. The toast and marker work are posted to the UI thread
                // because this callback may run on another thread.
                if (bdLocation != null) {
                    myLoaction = bdLocation;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastSuccess("定位成功");
                            addMyLocation(bdLocation);
                        }
                    });
                }

            }
        };
        locationClient.registerLocationListener(bdAbstractLocationListener);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.start();
        } else {
            toast("请打开定位权限");
        }
    }

    /**
     * Adds a marker at the given fix, drawn with the current user's stored head picture and the
     * type 0 badge; it carries no extraInfo, so taps on it are not consumed.
     */
    private void addMyLocation(BDLocation bdLocation) {
        final double latitude = bdLocation.getLatitude();
        final double longitude = bdLocation.getLongitude();
        final LatLng latLng = new LatLng(latitude, longitude);
        final MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        // Like the other loads, a head picture that fails to load falls back to the default one.
        Glide.with(this).load(AccountHelper.getHeadPicPath(this)).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.morentouxiang).into(new EventMarkHelper.AvatarTarget() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                final RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                roundedBitmapDrawable.setCircular(true);
                ivIcon.setImageDrawable(roundedBitmapDrawable);

                final int resourceId =  R.mipmap.buganxingqu;
                ivMark.setImageResource(resourceId);

                // As with the other markers, the overlay is captured only after both images are
                // set.
                final BitmapDescriptor descriptor = EventMarkHelper.fromView(overlay);

                options.icon(descriptor);
                baiduMap.addOverlay(options);
            }
        });
    }

}
