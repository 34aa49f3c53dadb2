/*
 * Sends form posts and image uploads for screens and turns each JSON reply into DataCallback
 * calls. Status 1 means success; any other status goes to onFiled and then to handleErrorStatus,
 * which may log the user out, send a broadcast or show a dialog. A request is built with
 * getInstance, setUrl and setParams, then started with request or requestSimple. Every request
 * records the calling activity's class name in the static tags map. Each reply is delivered only
 * while that name is still there, so cancelCall silences all pending replies for that class.
 */
package com.welsatec.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.renlavex.common.HttpHelper;
import com.renlavex.handler.RemoteDataHandler;
import com.renlavex.modle.ResponseData;
import com.renlavex.utils.CommonUtils;
import com.renlavex.widget.NetUtils;
import com.lidroid.xutils.util.LogUtils;
import com.welsatec.app.MainActivity;
import com.welsatec.app.MyApp;
import com.welsatec.app.activitys.account.LoginActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.constants.UrlConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求与图片上传工具类，请求结果按发起请求的Activity类名标记，可通过 cancelCall 取消回调
 */
public class MyHttpUtil {

    private static final String TAG = "MyHttpUtil";

    /**
     * Shared by all instances. Key and value are both the activity class name, and a non-empty
     * value means replies for that class may be delivered. A new request from the same class puts
     * the name back, which re-enables its older pending replies too.
     */
    private static HashMap<String, String> tags = new HashMap<>();
    protected String url;
    /**
     * Passed on as is; it may stay null when setParams is never called.
     */
    protected HashMap<String, String> mParams = null;
    private static final Gson GSON = new Gson();
    /**
     * Read once when a post starts. If the activity is already gone by then, nothing is sent and
     * no callback fires.
     */
    protected WeakReference<Activity> activity;

    /**
     * Instances exist only through getInstance, one per call, so only the static tags map is
     * shared between them.
     */
    private MyHttpUtil(WeakReference<Activity> activity) {
        this.activity = activity;
    }

    public static HashMap<String, String> createEmptyParams() {
        return new HashMap<String, String>();
    }

    public static HashMap<String, String> createParamsWithToken() {
        HashMap<String, String> hashMap = createEmptyParams();
        hashMap.put("token", AccountHelper.getToken(MyApp.getInstance()));
        return hashMap;
    }

    public static MyHttpUtil getInstance(Activity activity) {
        WeakReference<Activity> mReActivity = new WeakReference<Activity>(activity);
        return new MyHttpUtil(mReActivity);
    }

    /**
     * Returns this so calls chain, e.g. getInstance(a).setUrl(u).setParams(p).request(cls, cb).
     */
    public MyHttpUtil setParams(HashMap<String, String> mParams) {
        this.mParams = mParams;
        return this;
    }

    public MyHttpUtil setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Only the reference object and the url are checked. A cleared reference still passes, and
     * params are not checked.
     */
    protected void check() {
        if (activity == null || TextUtils.isEmpty(url)) {
            throw new NullPointerException("activity 或 url 或params为空");
        }
    }

    /**
     * With a null class and callback, the post is still sent and the tag registered, but the reply
     * is ignored.
     */
    public void request() {
        check();
        asyncPost(activity, url, mParams, null, null);
    }

    /**
     * The whole reply body is parsed into clazz with Gson, and only when status is 1.
     */
    public <T> void request(Class<T> clazz, DataCallback<T> callback) {
        check();
        asyncPost(activity, url, mParams, clazz, callback);
    }

    /**
     * On success the callback gets the reply's message field instead of a parsed object.
     */
    public void requestSimple(DataCallback<String> callback) {
        check();
        asyncSimplePost(activity, url, mParams, callback);
    }

    /**
     * Runs after onFiled has already been called. Status 403 logs out through AccountHelper; 609
     * sends the state_account_freeze broadcast; 602 shows the remote-login dialog; 701 to 704 show
     * the ban dialog. Any other status does nothing more.
     */
    private void handleErrorStatus(final Activity activity, int status) {
        if (status == 403) {
            AccountHelper.logoutCurrentAccount(activity);
        } else if (status == 609) {
            //Message: '609'= 您的账号被冻结
            Intent intent = new Intent("state_account_freeze");
            activity.sendBroadcast(intent);
        } else if(status== 602){
            // Only a logged-in user is logged out and shown the dialog, so repeated 602 replies
            // after logout stay silent.
            if (AccountHelper.isLogin(activity)) {
                AccountHelper.logout(activity);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("账号异地登录，如非本人操作密码可能已泄露。").setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent1 = new Intent(activity,
                                        MainActivity.class);
                                Intent intent2 = new Intent(activity,
                                        LoginActivity.class);
                                // startActivities stacks LoginActivity on top of MainActivity, so
                                // leaving login lands on the main screen.
                                activity.startActivities(new Intent[]{intent1,
                                        intent2});
                            }
                        });

                AlertDialog alertDialog = builder.create();
                // The dialog can't be dismissed by back or an outside tap, so the only way out is
                // the button that opens the login screen.
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }else if(status>=701&&status<=704){
            showForbidDialog(activity,status);
        }
    }

    private void showForbidDialog(final Activity activity, int status) {
        // Logging out first means later ban replies find no logged-in user and show no second
        // dialog.
        if (AccountHelper.isLogin(activity)) {
            AccountHelper.logout(activity);


            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            String message = "";
            // Example: status 702 picks the one-month ban text. Values outside the listed cases
            // get the generic ban text.
            switch (status) {
                case 701:
                    message="您的账号已被封禁一天";
                    break;
                case 702:
                    message="您的账号已被封禁一个月";
                    break;
                case 703:
                    message="您的账号已被封禁半年";
                    break;
                case 704:
                    message="您的账号已被永久封禁了";
                    break;
                case 700:
                default:
                    message = "您的账号已被封禁了";
                    break;
            }
            dialog.setTitle("提示").setMessage(message)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent =new Intent(activity,MainActivity.class);
                    Intent intent2 =new Intent(activity, LoginActivity.class);
                    activity.startActivities(new Intent[]{intent,intent2});
                }
            }).show();
        }
    }

    private <T> void asyncPost(final WeakReference<Activity> activityWeakReference, final String url, final HashMap<String, String> params, final Class<T> clazz, final DataCallback<T> callback) {
        final Activity activity = activityWeakReference.get();
        if (activity != null) {
            // The class name, not the instance, is the tag, so all screens of one class share one
            // cancel switch.
            final String activityName = activity.getClass().getName();
            tags.put(activityName, activityName);
            RemoteDataHandler.asyncPost(url, params, activity, false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    // Without both a class and a callback, the reply is dropped before the tag or
                    // body is looked at.
                    if (clazz != null && callback != null) {
                        // An empty or missing tag means cancelCall ran after this post was sent,
                        // so the reply is only logged.
                        if (!TextUtils.isEmpty(tags.get(activityName))) {
                            String json = data.getJson();
                            if (!TextUtils.isEmpty(json)) {
                                try {
                                    JSONObject object = new JSONObject(json);
                                    // If the body has no int status, or a failed reply has no
                                    // message, the catch only prints the trace and the callback
                                    // gets no call at all.
                                    int status = object.getInt("status");
                                    // Example: {"status":1,...} is parsed into clazz and passed to
                                    // onSuccess, while {"status":403,"message":m} calls
                                    // onFiled(403, m) and then logs out.
                                    if (1 == status) {
                                        T root = GSON.fromJson(json, clazz);
                                        callback.onSuccess(root);
                                    } else {
                                        callback.onFiled(status, object.getString("message"));
                                        handleErrorStatus(activity, status);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // An empty body is split into two failures by connectivity: 404
                                // when the device has a network, -200 when it has none.
                                if (NetUtils.isNet(activity)) {
                                    callback.onFiled(404, "连接服务器失败...");
                                } else {
                                    callback.onFiled(-200, "请检查网络...");
                                }
                            }
                        } else {
                            LogUtils.d("取消请求" + url);

                        }
                    }
                }
            });
        }
    }

    private void asyncSimplePost(final WeakReference<Activity> activityWeakReference, final String url, final HashMap<String, String> params, @NonNull final DataCallback<String> callback) {
        final Activity activity = activityWeakReference.get();
        if (activity != null) {
            final String activityName = activity.getClass().getName();
            tags.put(activityName, activityName);
            RemoteDataHandler.asyncPost(url, params, activity, false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    if (!TextUtils.isEmpty(tags.get(activityName))) {
                        String json = data.getJson();
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                JSONObject object = new JSONObject(json);
                                int status = object.getInt("status");
                                // Read before the status check, so a success reply without a
                                // message also ends in the catch with no callback.
                                String message=object.getString("message");
                                if (1 == status) {
                                    callback.onSuccess(message);
                                } else {
                                    callback.onFiled(status, message);
                                    handleErrorStatus(activity, status);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (NetUtils.isNet(activity)) {
                                callback.onFiled(404, "连接服务器失败...");
                            } else {
                                callback.onFiled(-200, "请检查网络...");
                            }
                        }
                    } else {
                        LogUtils.d("取消请求" + url);
                    }
                }
            });
        }
    }


    /**
     * Count of pending responses for the List<File> upload. It is an instance field, so the count
     * lives with the MyHttpUtil object.
     */
    private int size;
    /**
     * Posts each string as inserturl, with token params, to UrlConfig.ADDPICTOFRIENG, all in
     * flight together. No tag check is made. An empty list sends nothing and never calls back.
     */
    public void asyncListstringPost(final Context context, final List<String> url, @NonNull final DataCallback< List<String>> callback){
        size =0;
        final List<String> counta=new ArrayList<>();
        for (String s : url) {
            RemoteDataHandler.asyncPost(UrlConfig.ADDPICTOFRIENG, Params.WithToken().addparams("inserturl",s), context, false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    String message = data.getJson();
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String status = jsonObject.getString("status");
                        String mesg = jsonObject.getString("message");
                        // An item counts as inserted only if status is "1" and the message
                        // contains 成功. Otherwise the server's status and message go straight to
                        // onFiled, once per failed item.
                        if (status.equals("1")&&mesg.contains("成功")){
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String insertid = dataObject.getString("insertid");
                            counta.add(insertid);
                            // 全部插入成功后回调
                            if (counta.size()==url.size()){
                                onSuccess(counta,callback);
                            }
                        } else {
                            callback.onFiled(jsonObject.optInt("status"), mesg);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        callback.onFiled(404, "连接服务器失败...");
                    }

                }
            });
        }

    }

    /**
     * 上传多张图片，在IO线程逐张同步上传，结果在主线程回调
     */
    public void asyncUploadMultiImage(final Activity activity, final String fileMark, final List<String> filePaths, final DataCallback<List<String>> callback) {
        // Checks connectivity once up front. When offline, nothing is uploaded and no tag is
        // registered.
        if (!NetUtils.isNet(activity)) {
            callback.onFiled(-200, "请检查网络...");
        } else {
            final String name = activity.getClass().getName();
            tags.put(name, name);
            Observable.create(new ObservableOnSubscribe<List<String>>() {
                @Override
                public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
                    List<String> urls = new ArrayList<>();
                    HashMap<String, String> params = new HashMap<>();
                    HashMap<String, File> files = new HashMap<>();
                    params.put("filemark", fileMark);
                    for (int i = 0; i < filePaths.size(); i++) {
                        String path = filePaths.get(i);
                        // The same map is reused and its single file entry replaced, so each post
                        // carries exactly one file.
                        files.put("file", new File(path));
                        String data = HttpHelper.multipartPost("http://203.0.113.10/welsatec/tool/uploadAPI.json", params, files);
                        // A failed file is logged and skipped, so the result can be shorter than
                        // filePaths and has no index mapping. Example: 3 paths with the second
                        // failing give 2 urls.
                        if (CommonUtils.isStringNull(data)) {
                            Log.d(TAG, "error: uploadimage " + path);
                        } else {
                            try {
                                JSONObject object = new JSONObject(data);
                                int status = object.getInt("status");
                                String message = object.getString("message");
                                String address = object.getString("data");
                                if (1 == status) {
                                    urls.add(address);
                                } else {
                                    Log.d(TAG, status + "error: " + message);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    // Emits once with everything collected. Nothing is emitted per file.
                    e.onNext(urls);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
                @Override
                public void accept(List<String> strings) throws Exception {
                    // The tag is checked on the main thread at delivery time. A cancelCall during
                    // upload drops the result, but the uploads themselves still finish.
                    if (callback != null && !TextUtils.isEmpty(tags.get(name))) {
                        callback.onSuccess(strings);
                    }
                }
            });
        }
    }

    /**
     * Single upload with no connectivity pre-check. An empty reply is split into 404 or -200 by
     * connectivity.
     */
    public void asyncUploadImage(final Activity activity, final String fileMark, File file, final DataCallback<String> callback) {
        String name = activity.getClass().getName();
        tags.put(name, name);
        HashMap<String, String> params = new HashMap<>();
        params.put("filemark", fileMark);
        HashMap<String, File> files = new HashMap<>();
        files.put("file", file);
        RemoteDataHandler.asyncMultipartPost("http://203.0.113.10/welsatec/tool/uploadAPI.json", params, files, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (!TextUtils.isEmpty(tags.get(name))) {
                    String json = data.getJson();
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject object = new JSONObject(json);
                            int status = object.getInt("status");
                            String message = object.getString("message");
                            // optString gives an empty string when data is missing, so a success
                            // can deliver "".
                            String url = object.optString("data");
                            if (1 == status) {
                                callback.onSuccess(url);
                            } else {
                                callback.onFiled(status, message);
                                handleErrorStatus(activity, status);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (NetUtils.isNet(activity)) {
                            callback.onFiled(404, "连接服务器失败...");
                        } else {
                            callback.onFiled(-200, "请检查网络...");
                        }
                    }
                }

            }
        });
    }


    /**
     * Starts every upload at once, all sharing one params map. The size counter is set to the file
     * count and the list callback fires when it reaches zero. Example: 3 files with one non-1
     * status deliver 2 urls. An empty list sends nothing and never calls back.
     */
    public void asyncUploadImage(final Activity activity, final String fileMark, final List<File> files, final DataCallback<List<String>> callback) {
        String name = activity.getClass().getName();
        tags.put(name, name);
        HashMap<String, String> params = new HashMap<>();
        params.put("filemark", fileMark);
        size=files.size();
        final List<String> address=new ArrayList<>();
        for (File file : files) {
            HashMap<String, File> filess = new HashMap<>();
            filess.put("file", file);
            RemoteDataHandler.asyncMultipartPost("http://203.0.113.10/welsatec/tool/uploadAPI.json", params, filess, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    if (!TextUtils.isEmpty(tags.get(name))) {
                        // Counted down only for replies that pass the tag check. Replies arriving
                        // after cancelCall leave the counter above zero.
                        size--;
                        String json = data.getJson();
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                JSONObject object = new JSONObject(json);
                                int status = object.getInt("status");
                                String message = object.getString("message");
                                String url = object.optString("data");
                                if (1 == status) {
                                    address.add(url);
                                } else {
                                    Log.d(TAG, status + "error: " + message);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // 所有图片都返回后回调
                            if (size==0){
                                onSuccess(address,callback);
                            }
                        } else {
                            if (NetUtils.isNet(activity)) {
                                callback.onFiled(404, "连接服务器失败...");
                            } else {
                                callback.onFiled(-200, "请检查网络...");
                            }
                        }
                    }

                }
            });
        }
    }


    /**
     * Shared by both list uploads to hand over the collected results.
     */
    public void onSuccess(List<String>url,DataCallback<List<String>> callback){
        callback.onSuccess(url);
    }



    /**
     * Pass the activity class name, as from getClass().getName(). This stops delivery for every
     * pending request of that class until it sends a new request.
     */
    public static void cancelCall(String tag) {
        tags.remove(tag);
    }

}
