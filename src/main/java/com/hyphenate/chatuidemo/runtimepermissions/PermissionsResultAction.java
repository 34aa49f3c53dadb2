/*
 * Each action tracks the permissions it still waits for; the manager fills that set through
 * waitFor and feeds it result batches through onResult until it returns true.
 */
package com.hyphenate.chatuidemo.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 权限申请的结果：全部允许时 onGranted，任一被拒绝时 onDenied
 */
public abstract class PermissionsResultAction {

    private final Set<String> waiting = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    void waitFor(List<String> permissions) {
        waiting.addAll(permissions);
    }

    /**
     * 收下所等权限的结果；有了结论（允许或拒绝）时返回 true
     */
    boolean onResult(String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            // remove is true only for a waited permission, so results for others are skipped; the
            // first denial ends the action. E.g. waiting for A and B, a batch granting only A
            // leaves B and returns false.
            if (waiting.remove(permissions[i]) && results[i] != PackageManager.PERMISSION_GRANTED) {
                onDenied(permissions[i]);
                return true;
            }
        }
        if (waiting.isEmpty()) {
            onGranted();
            return true;
        }
        return false;
    }
}
