/*
 * A lazily created singleton keeps the actions still waiting for a system answer. A request checks
 * each permission and answers at once when all are held. Otherwise it queues the action and asks
 * only for the missing ones. Each later result batch is offered to every queued action, which
 * leaves the queue once it reaches a verdict. Both entry points are synchronized on the manager.
 */
package com.hyphenate.chatuidemo.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 运行时权限：已有的权限直接回调 onGranted，缺少的通过 Activity 自己的权限请求申请；
 * Activity 在 onRequestPermissionsResult 中把结果交给 notifyPermissionsChange
 */
public class PermissionsManager {

    /**
     * All requests share this code, so results are matched to actions by permission name, not by
     * request.
     */
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;
    private final List<PermissionsResultAction> pendingActions = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Called before this method returns, and the action is never queued.
            action.onGranted();
            return;
        }
        action.waitFor(missing);
        pendingActions.add(action);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        for (Iterator<PermissionsResultAction> iterator = pendingActions.iterator(); iterator.hasNext(); ) {
            if (iterator.next().onResult(permissions, results)) {
                iterator.remove();
            }
        }
    }
}
