/*
 * Shows the new-friends screen and fills its container with one of two fragment lists. The
 * "recommendbook" preference, true when unset, picks the contact recommendation list; when it is
 * false, NewFriendFragment is added at once. On Android 6.0 and later the recommendation list
 * needs the contacts and phone-state permissions. onCreate requests any permission that
 * findDeniedPermissions lists, onRequestPermissionsResult offers the settings page if one is
 * refused, and onResume adds the list once none is listed. Below 6.0 the list is added directly in
 * onCreate.
 */
package com.welsatec.app.activitys.contactlist;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.SearchFriendActivity;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.NewFriendFragment;
import com.welsatec.app.fragments.RemomendContactListFragment;

import java.util.ArrayList;
import java.util.List;

public class NewFriendActivity extends BaseActivity {

    /**
     * Default shared preferences, read in onCreate and again on each resume.
     */
    SharedPreferences sharedPreferences;

    @Bind(R.id.iv_finish)
    ImageView ivFinish;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Request code that lets onRequestPermissionsResult ignore the results of other requests.
     */
    private static final int REQUEST_CONTACT_PERMISSIONS = 1;

    /**
     * On 6.0 and later, both must be granted before the recommendation list is added.
     */
    private static final String[] CONTACT_PERMISSIONS = new String[]{ Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        ButterKnife.bind(this);
        // Raises the top bar by 5 pixels so it casts a shadow over the list below.
        ViewCompat.setElevation(rlTop, 5);
        sharedPreferences = getDefaultSharedPreferences();
        // A list restored into the container on a re-creation stays; none is added over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        if (sharedPreferences.getBoolean("recommendbook", true)) {
            if (Build.VERSION.SDK_INT >= 23) {
                List<String> list = findDeniedPermissions(CONTACT_PERMISSIONS, this);
                // If any permission is flagged, it is requested. The fragment is added in onResume
                // once all are granted, at the first resume when they already are.
                if (list.size() > 0) {//有权限没有通过，需要申请
                    ActivityCompat.requestPermissions(this, list.toArray(new String[list.size()]),
                            REQUEST_CONTACT_PERMISSIONS);
                }
            } else {
                //系统不高于6.0直接执行
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, new RemomendContactListFragment())
                        .commit();

            }
        } else {
            // With the preference off, no permission is needed and the plain new-friend list is
            // added.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new NewFriendFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, such as from the permission prompt or the settings
        // page. The null check on the container keeps a second list from being added on later
        // resumes.
        if (Build.VERSION.SDK_INT >= 23 && sharedPreferences.getBoolean("recommendbook", true)
                && getSupportFragmentManager().findFragmentById(R.id.fl_container) == null
                && findDeniedPermissions(CONTACT_PERMISSIONS, this).isEmpty()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new RemomendContactListFragment())
                    .commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CONTACT_PERMISSIONS) {
            return;
        }
        // Starting from length > 0 makes an empty result, as from an interrupted request, count as
        // refused. For example, [GRANTED, DENIED] also ends false and shows the dialog.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!granted) {
            showSettingDialog("读取联系人权限未开启");
        }
    }


    //ActivityCompat.shouldShowRequestPermissionRationale() 方法判断是否请求过权限
    public static List<String> findDeniedPermissions(String[] permissions, Context context) {
        // Returns, in input order, each permission that is not granted, plus any granted one for
        // which shouldShowRequestPermissionRationale returns true. An empty list lets the
        // recommendation list be added. The context is cast to Activity, so it must be one.
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission((Activity) context, perm) != PackageManager.PERMISSION_GRANTED) {
                //是否有权限
                needRequestPermissonList.add(perm);
            } else {
                //已经请求过权限，
                //A：用户点击不再提醒及取消，
                //B：用户选择允许或禁止
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, perm)) {
                    needRequestPermissonList.add(perm);
                }
            }
        }
        return needRequestPermissonList;
    }

    @OnClick({ R.id.iv_finish, R.id.tv_search })
    public void onViewClicked(View view) {
        // Back closes this screen; search opens SearchFriendActivity with the extra "from" set to
        // "new".
        switch (view.getId()) {
            case R.id.iv_finish:
                this.finish();
                break;
            case R.id.tv_search:
                startActivity(new Intent(this, SearchFriendActivity.class).putExtra("from", "new"));
                break;
        }
    }

    /**
     * Cancel closes this screen, leaving the list unshown. OK opens the system app details page
     * for this package, and when the user comes back, onResume checks the permissions again.
     */
    @Override
    protected void showSettingDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置对话框标题
        builder.setTitle(title)
                //设置显示的内容
                .setMessage("是否打开权限设置页？")
                //添加取消按钮
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//取消按钮的响应事件
                        finish();
                    }

                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent();
                // NEW_TASK lets the settings page start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }).show();


    }


}
