/*
 * Drives the new-friend screen in two modes. In the default mode, getFriendData asks the friend
 * model for pending friend requests. In the recommended mode, it reads the phone's contact numbers
 * through ContactUtil, and getAllData sends them, joined by getContactListString, for a combined
 * result. On API 23 and above, reading contacts first needs runtime permissions, which
 * findDeniedPermissions checks and the presenter requests when any are missing. agreeAddFriend
 * accepts a request on the server, broadcasts a contact-changed intent locally, and accepts the
 * invitation in the chat SDK. contactNoteList is shared state: getAllData sends whatever was last
 * stored there.
 */
package com.welsatec.app.presenters.friend;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.NewFriendListBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.utils.ContactUtil;
import com.welsatec.app.views.INewFriendListView;

import java.util.ArrayList;
import java.util.List;

public class NewFriendPresenter {
    INewFriendListView view;
    FriendModel friendModel;
    ContactUtil contactUtil;
    ArrayList<String> contactNoteList;
    LocalBroadcastManager localBroadcastManager;
    /**
     * Makes only the first getFriendData call of this presenter show the loading dialog; later
     * calls in either mode load without it.
     */
    private boolean isfirst = true;

    public NewFriendPresenter(INewFriendListView iNewFriendListView) {
        this.view = iNewFriendListView;
        friendModel = new FriendModel(view.getActivity());
        contactUtil = new ContactUtil(view.getActivity());
        localBroadcastManager = LocalBroadcastManager.getInstance(view.getActivity());
    }


    public void getFriendData(boolean isTuijian) {
        if (isfirst) {
            view.showLoading("正在加载...");
            isfirst = false;
        }
        // true takes the phone-contact path, false loads only pending requests.
        if (isTuijian) {
            // 大于等于6.0
            if (Build.VERSION.SDK_INT >= 23) {
                // 6.0需要检查运行权限
                String[] mPermissionList = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE};

                // 检查运行时权限
                List<String> deniedPermissions = findDeniedPermissions(mPermissionList, view.getActivity());
                if (deniedPermissions.size() > 0) // 缺少权限时先申请权限
                {
                    // Request code 123 is what the activity's permission result will carry. No
                    // data request is sent on this branch, and contactNoteList is left as it was.
                    ActivityCompat.requestPermissions(view.getActivity(), mPermissionList, 123);
                } else {
                    // 如果拥有权限，就获取手机号
                    contactNoteList = contactUtil.getPhoneContacts();
                    getAllData();
                }
            } else {
                // 小于6.0不用检查权限，直接获取手机号
                contactNoteList = contactUtil.getPhoneContacts();
                getAllData();
            }

        } else {
            // This path sends no phone numbers, so contactNoteList is neither read nor changed.
            friendModel.newFriend(new DataCallback<NewFriendListBean>() {
                @Override
                public void onSuccess(NewFriendListBean newFriendBean) {
                    view.dismissLoading();
                    view.onSuccessWithData(newFriendBean);
                }

                @Override
                public void onFiled(int status, String message) {
                    view.toastError(message);
                    view.dismissLoading();
                }
            });
        }
    }

    /**
     * ArrayList转为String
     *
     * @param contactNoteList
     * @return
     */
    private String getContactListString(ArrayList<String> contactNoteList) {

        // Every number is followed by a comma, including the last: ["a", "b"] gives "a,b,", and an
        // empty list gives "". A null list throws NullPointerException in the loop.
        String mobile = "";
        for (String i : contactNoteList) {
            mobile = mobile + i + ",";
        }
        return mobile;
    }

    public void agreeAddFriend(final String friendid) {
        view.showLoading("请稍后...");
        friendModel.agreeAddFriend(friendid, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The broadcast goes out before the SDK call, so listeners are notified even when
                // acceptInvitation throws below.
                localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));
                try {
                    // If accepting throws, the error is logged and shown, onSuccessAgree is skipped
                    // and loading is dismissed.
                    EMClient.getInstance().contactManager().acceptInvitation("qyjz" + friendid);

                    view.onSuccessAgree();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    view.dismissLoading();
                    view.toastError(e.getMessage());
                }
            }

            @Override
            public void onFiled(int status, String message) {
                view.toastError(message);
                view.dismissLoading();
            }
        });
    }

    /**
     * 找出需要申请的权限
     *
     * @param permissions
     * @param context
     * @return
     */
    public static List<String> findDeniedPermissions(String[] permissions, Context context) {
        // A permission is counted as needed when it is not granted, or when it is granted but
        // shouldShowRequestPermissionRationale returns true for it. The context is cast to
        // Activity, so a non-Activity context throws ClassCastException.
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission((Activity) context,
                    perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissonList.add(perm);
            }
            else {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, perm)) {
                    needRequestPermissonList.add(perm);
                }
            }
        }
        return needRequestPermissonList;
    }

    /**
     * Reads contactNoteList, which stays null until getFriendData has read the phone contacts.
     * Calling this public method earlier, for example straight after a permission grant, reaches
     * getContactListString with that null list.
     */
    public void getAllData() {
        friendModel.newFriendAndContactList(getContactListString(contactNoteList),
                new DataCallback<NewFriendListBean>() {
                    @Override
                    public void onSuccess(NewFriendListBean newFriendListBean) {
                        view.dismissLoading();
                        view.onSuccessAllData(newFriendListBean);
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        view.dismissLoading();
                        view.toastError(message);
                    }
                });
    }
}
