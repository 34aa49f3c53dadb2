/*
 * Runs HTTP requests off the main thread on one shared cached pool and returns each reply on the
 * main thread. Both public methods submit a task that calls HttpHelper, which blocks only that
 * pool thread. The returned body goes to deliver, which wraps it in ResponseData and posts the
 * callback to the main looper. Callers may start requests from any thread, and concurrent replies
 * can arrive in any order.
 */
package com.renlavex.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renlavex.common.HttpHelper;
import com.renlavex.modle.ResponseData;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Asynchronous requests: each runs on {@link #threadPool}; its reply is handed to the callback on
 * the main thread (an empty json when the request failed).
 */
public class RemoteDataHandler {

    /**
     * The pool requests run on; others schedule their background work on it too.
     */
    public static Executor threadPool = Executors.newCachedThreadPool();

    /**
     * Form POST of params to url. The context and the flag are not used (every caller passes
     * false).
     */
    public static void asyncPost(final String url, final HashMap<String, String> params, Context context,
                                 boolean flag, final Callback callback) {
        // A cached pool starts a new thread whenever none is idle, so concurrent requests never
        // wait in a queue behind one another.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The helper call blocks this pool thread until the reply comes back; the caller
                // returned long before.
                deliver(HttpHelper.post(url, params), callback);
            }
        });
    }

    /**
     * multipart/form-data POST of params and files to url.
     */
    public static void asyncMultipartPost(final String url, final HashMap<String, String> params,
                                          final HashMap<String, File> files, final Callback callback) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                deliver(HttpHelper.multipartPost(url, params, files), callback);
            }
        });
    }

    private static void deliver(String body, final Callback callback) {
        // Whatever the helper returned, null included, is wrapped here, so the callback always
        // receives an object whose json is not null.
        final ResponseData data = new ResponseData(body);
        // Posting to the main looper runs the callback after work already queued there, so even an
        // immediate reply reaches the caller asynchronously and on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null callback fires the request and drops its reply.
                if (callback != null) {
                    callback.dataLoaded(data);
                }
            }
        });
    }

    public interface Callback {
        void dataLoaded(ResponseData data);
    }
}
