/*
 * Runs the app's launch flow, either from main or as a JUnit test. It starts the server, sets
 * system properties for the server address, a location fix and bos.dir, and launches
 * LaunchActivity. After six seconds of looper time, it follows the screens the launcher started,
 * in order. Each is built in full and passed to show, which lays the window out at 1080 by 1920,
 * prints its visible texts and writes a PNG. Native graphics mode makes drawing produce real
 * pixels.
 */
package com.welsatec.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welsatec.app.activitys.LaunchActivity;
import com.welsatec.server.AppServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as the device would: the server stand-in comes up on a free loopback port,
 * the launcher runs in Robolectric, and each screen that comes to the top is printed (the texts of
 * its views) and drawn to target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        // Runs this class through JUnit so the Robolectric runner sets up the Android environment.
        // The exit code is 0 only when the test passed.
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty("app.server", server.baseUrl());
        System.setProperty("location.fix", "39.9088,116.4040,北京市东城区东长安街");
        System.setProperty("bos.dir", "target/bos");
        Activity screen = Robolectric.setupActivity(LaunchActivity.class);
        show(screen, 1);
        // The splash counts down, then starts the next screens (main, with login on top when
        // signed out): each is shown in turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        int n = 1;
        // Only the launcher's own starts are followed, not screens started by those screens.
        // Numbering continues from 2 after the splash.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            show(Robolectric.buildActivity(c, next).setup().get(), ++n);
        }
        server.stop();
    }

    private static void show(Activity activity, int n) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sizes the whole window like a 1080 by 1920 phone screen before its texts and pixels are
        // read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        // The bitmap matches the laid-out size, so the whole window is captured.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A picture fades in over its placeholder from its first draw on: let the fade end, draw again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        root.draw(new Canvas(bitmap));
        String file = "target/screen-" + n + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (drawn to " + file + ")");
    }

    private static void printTexts(View view) {
        // Returns at any view that is not VISIBLE, so its whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty EditText prints its hint in brackets; an empty field with hint X prints
            // [X], and one with no hint prints [null]. Other text views print their text, and the
            // check below drops empty ones.
            CharSequence text = tv.getText().length() > 0 || !(view instanceof EditText) ? tv.getText() : "[" + tv.getHint() + "]";
            if (text.length() > 0) {
                System.out.println("   " + text);
            }
        }
        // Walks the tree depth first in child order, so the output follows the layout's nesting.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
