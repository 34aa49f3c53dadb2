/*
 * Reports whether the activity holds coarse location permission. Below API 23 it uses the support
 * PermissionChecker, and from API 23 on it uses ActivityCompat. The result is false only when the
 * check fails.
 */
package com.welsatec.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

public class CompatPermissionChecker {
    public static boolean hasLocationPermisson(Activity activity) {
        boolean rt = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PermissionChecker.PERMISSION_GRANTED) {
                rt = false;
            }
        } else {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                rt = false;
            }
        }
        return rt;
    }
}
