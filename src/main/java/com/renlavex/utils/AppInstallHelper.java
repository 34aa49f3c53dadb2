/*
 * Checks whether particular apps are installed by asking PackageManager for their package. Each
 * public method passes one fixed package name to isInstalled, which turns the lookup into a
 * boolean.
 */
package com.renlavex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the apps the share menu hands content to are installed on the device.
 */
public class AppInstallHelper {

    private static final String PACKAGE_WEIXIN = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";
    private static final String PACKAGE_SINA = "com.sina.weibo";

    public static boolean isWeiXinInstalled(Context context) {
        return isInstalled(context, PACKAGE_WEIXIN);
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, PACKAGE_QQ);
    }

    public static boolean isSinaInstalled(Context context) {
        return isInstalled(context, PACKAGE_SINA);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not present or not
            // visible to this app, and that maps to false. Flags 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
