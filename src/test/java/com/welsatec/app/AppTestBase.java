/*
 * Base class for the Robolectric screen tests. It starts one AppServer per JVM with port 0 and
 * publishes its address in the app.server system property before any test runs. Screens run on the
 * main looper, while requests run on RemoteDataHandler's thread pool. The helpers wait for those
 * requests by polling the pool's active count and idling the looper so replies are delivered.
 * loginAs and post prepare accounts over HTTP; start, click, type, follow and assertStarted drive
 * the activities.
 */
package com.welsatec.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chatuidemo.em.EmAccountUtil;
import com.renlavex.common.HttpHelper;
import com.renlavex.handler.RemoteDataHandler;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.server.AppServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the server stand-in, started once on a free
 * loopback port and named by the app.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static AppServer server;

    @BeforeClass
    public static void startServer() {
        // The field is static and never reset, so the first class to run starts the server and
        // every later test class extending this base reuses it. The property is set before any of
        // the class's tests run.
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty("app.server", server.baseUrl());
        }
    }

    /**
     * Lets the requests a test leaves running answer within it, and the requests their answers
     * start, so that no reply lands in the next test.
     */
    @After
    public void finishRequests() {
        idleRequests();
    }

    /** Runs the main looper until no request is running, nor one that a reply started. */
    protected static void idleRequests() {
        // The cast requires threadPool to be a ThreadPoolExecutor; otherwise it throws
        // ClassCastException.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) RemoteDataHandler.threadPool;
        // Waits for the pool to go quiet, then idles the looper so queued replies run. If those
        // replies started new requests, it repeats. It ends only when an idle left the pool empty.
        do {
            waitFor(() -> pool.getActiveCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (pool.getActiveCount() > 0);
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        // setup runs the activity through create, start and resume and makes it visible, so the
        // activity returned has its views built.
        return controller.setup().get();
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, null);
    }

    /** Starts the main screen, lets its start-up requests (my info among them) answer and opens the tab with this title. */
    protected static MainActivity mainTab(String title) {
        MainActivity main = start(MainActivity.class);
        // Waits first so the start-up replies have filled the screen before the tabs are read.
        idleRequests();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.ll_tabs);
        // Clicks every child whose text equals the title; if no child matches, nothing is clicked.
        // The cast requires every child of ll_tabs to be a TextView.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Runs the main looper until the condition holds: replies arrive from the server's thread. */
    protected static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds from now. fail throws, so the loop ends with an assertion error
        // if the condition never holds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each round, idling delivers replies already posted, and the 5 ms sleep gives the
            // server and pool threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the given one started last, checking its class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> next) {
        // Takes the next started intent off the shadow's queue, so each call uses up one start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return start(next, intent);
    }

    /** Measures and lays out a view at a phone screen's size, so that a list binds its rows. */
    protected static void layout(View view) {
        // Exact specs force the view to 1080 by 1920, whatever its layout params say.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Checks the activities that were started from this one, in any order (startActivities). */
    protected static void assertStarted(Activity from, Class<?>... expected) {
        // Takes one started intent per expected class and compares the two as sets, so order does
        // not matter. A class passed twice collapses to one name, and any starts beyond the
        // expected count are left in the queue unchecked.
        Set<String> started = new HashSet<>();
        Set<String> wanted = new HashSet<>();
        for (Class<?> c : expected) {
            started.add(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
            wanted.add(c.getName());
        }
        assertEquals(wanted, started);
    }

    /** Registers a user through the server's API and signs the app and its chat in as that user. */
    protected static void loginAs(String phone, String password) throws Exception {
        // The order matters. The code request makes the server record an SMS code, which
        // lastSmsCode reads for registration, and login comes only after registration.
        post("mbUserPer/getCode.json", "phoneNum", phone, "forwhat", "1");
        post("mbuser/regSetPassword.json", "phoneNum", phone, "userCode", server.lastSmsCode(phone),
                "passWord", password, "appType", "1", "userNumber", "11010519491231002X");
        JSONObject data = new JSONObject(post("mbuser/login.json", "userNumber", phone, "passWord", password))
                .getJSONObject("data");
        // The chat id is the uid with the qyjz prefix, the same string used for the chat login
        // below.
        AccountHelper.login(RuntimeEnvironment.getApplication(), data.getString("token"), "qyjz" + data.getString("uid"),
                data.getString("uid"), phone);
        EmAccountUtil.inStances().emLogin("qyjz" + data.getString("uid"), password);
    }

    protected static String post(String path, String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        // Pairs the arguments as name then value. An odd count throws
        // ArrayIndexOutOfBoundsException on the last name, and a repeated name keeps its last
        // value.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        // Every path is appended under /welsatec/ on the server's base address, and the reply body
        // comes back as a string.
        return HttpHelper.post(server.baseUrl() + "/welsatec/" + path, params);
    }
}
