/*
 * Base for models that send HTTP work on behalf of an activity, holding it only weakly so a
 * pending model doesn't keep it alive.
 */
package com.welsatec.app.base;

import android.app.Activity;

import com.welsatec.app.utils.MyHttpUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class BaseModel {
    protected WeakReference<Activity> activityWeakReference;
    protected final MyHttpUtil httpUtil;

    public static final String token = "token";

    public BaseModel(Activity activity) {
        activityWeakReference = new WeakReference<Activity>(activity);
        httpUtil = MyHttpUtil.getInstance(activity);
    }

    public void uploadImage(List<String> images, DataCallback<List<String>> callback) {
        Activity activity = activityWeakReference.get();
        // If the activity has already been collected, nothing is uploaded and the callback is
        // never called.
        if (activity != null) {
            httpUtil.asyncUploadMultiImage(activity, "3", images, callback);
        }
    }
}
