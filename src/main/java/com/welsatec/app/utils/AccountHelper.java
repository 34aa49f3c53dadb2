/*
 * Keeps the session of the signed-in account in one private preferences file. login writes token,
 * chat id, user id and phone together, and setUserNick and setHeadPicPath add the profile cache
 * later. logout clears everything and signs out of the Hyphenate chat client. Every getter returns
 * an empty string rather than null for a missing key, and being signed in means only that a
 * non-empty token is stored.
 */
package com.welsatec.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.welsatec.app.base.BaseActivity;

/**
 * 当前登录账号的会话信息，保存在 SharedPreferences 文件 "account" 中
 */
public class AccountHelper {

    private static final String SP_NAME = "account";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_HXID = "hxid";
    private static final String KEY_UID = "uid";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_USER_NICK = "userNick";
    private static final String KEY_HEAD_PIC = "headPic";

    private static SharedPreferences getSP(Context context) {
        // Using the application context lets any Context, even a short-lived Activity, reach the
        // same file through every method here.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void login(Context context, String token, String hxid, String uid, String phone) {
        // apply writes to disk in the background, but SharedPreferences updates its in-memory copy
        // first, so getters called right after already see the new values.
        getSP(context).edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_HXID, hxid)
                .putString(KEY_UID, uid)
                .putString(KEY_PHONE, phone)
                .apply();
    }

    public static void logout(Context context) {
        // clear also removes the nick and head picture, so after a new login no profile is cached
        // until UserInfoPresenter stores it again.
        getSP(context).edit().clear().apply();
        EMClient.getInstance().logout(true);
    }

    /**
     * 退出登录并回到登录页
     */
    public static void logoutCurrentAccount(Activity activity) {
        BaseActivity.exitCurrentAccount(activity);
    }

    public static boolean isLogin(Context context) {
        // A blank token counts as signed out, so a login that stored an empty token still leaves
        // isLogin false.
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return getSP(context).getString(KEY_TOKEN, "");
    }

    public static String getHxid(Context context) {
        return getSP(context).getString(KEY_HXID, "");
    }

    public static String getUid(Context context) {
        return getSP(context).getString(KEY_UID, "");
    }

    public static String getPhoneNum(Context context) {
        return getSP(context).getString(KEY_PHONE, "");
    }

    public static String getUserNick(Context context) {
        return getSP(context).getString(KEY_USER_NICK, "");
    }

    public static String getHeadPicPath(Context context) {
        return getSP(context).getString(KEY_HEAD_PIC, "");
    }

    public static void setUserNick(Context context, String userNick) {
        getSP(context).edit().putString(KEY_USER_NICK, userNick).apply();
    }

    public static void setHeadPicPath(Context context, String headPic) {
        getSP(context).edit().putString(KEY_HEAD_PIC, headPic).apply();
    }
}
