/*
 * Helpers for the contacts tests, built on AppTestBase. Users are registered through the server's
 * HTTP API with the password pw, and as adds a user's token to a request so the test can act as
 * that user. The main screen is opened on its contacts tab, and the friend list is awaited and
 * laid out before its rows are read. scan replays the scanner's round trip by hand: it runs
 * CaptureActivity, gives it an image-picker result with a picture file, and hands the scanner's
 * result back to the main screen. Pictures are written into a per-test temporary folder.
 */
package com.welsatec.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.library.SuperRvAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.renlavex.zxing.activity.CaptureActivity;
import com.welsatec.app.activitys.chat.FriendInfoActivity;
import com.welsatec.app.utils.AccountHelper;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the contacts tests: users made through the server's API, the contacts tab of the main
 * screen, and QR codes scanned from pictures.
 */
public abstract class ContactsTestBase extends AppTestBase {

    /**
     * As a JUnit rule, this gives each test a fresh folder that is deleted afterwards. download
     * and qrPicture are instance methods because they use it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Registers a user through the API; answers its uid and token. */
    protected static JSONObject user(String phone) throws Exception {
        // Follows the same code-then-register sequence as loginAs, but does not sign the app in.
        post("mbUserPer/getCode.json", "phoneNum", phone, "forwhat", "1");
        return new JSONObject(post("mbuser/regSetPassword.json", "phoneNum", phone, "userCode", server.lastSmsCode(phone),
                "passWord", "pw", "appType", "1", "userNumber", "11010519491231002X")).getJSONObject("data");
    }

    /** The signed-in user, as user() answers it. */
    protected static JSONObject me() throws Exception {
        // Builds the same two keys from the stored account, so me() can be passed to as like a
        // user() result.
        return new JSONObject().put("uid", AccountHelper.getUid(RuntimeEnvironment.getApplication()))
                .put("token", AccountHelper.getToken(RuntimeEnvironment.getApplication()));
    }

    /** Posts as this user; answers the reply. */
    protected static JSONObject as(JSONObject user, String path, String... keyValues) throws Exception {
        // Copies the pairs into an array two longer and appends token and the user's token as the
        // last pair. Example: (a, 1) becomes (a, 1, token, t).
        String[] params = Arrays.copyOf(keyValues, keyValues.length + 2);
        params[keyValues.length] = "token";
        params[keyValues.length + 1] = user.getString("token");
        return new JSONObject(post(path, params));
    }

    /** Sends the signed-in user a friend request with its message from this user. */
    protected static void requestFrom(JSONObject user, String message) throws Exception {
        // The apply reply's data is the new friendship id, which the message call below needs.
        // That call sends the requesting user's own uid as receiverId.
        String id = as(user, "friendship/auth/applyFriending.json", "friendid", me().getString("uid"), "showType", "0")
                .getString("data");
        as(user, "friendship/auth/replyMsg.json", "receiverId", user.getString("uid"), "friendshipid", id, "msgContent", message);
    }

    protected static SharedPreferences sysPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sys", 0);
    }

    /** The main screen on its contacts tab, the friend list loaded and laid out. */
    protected static MainActivity contactsTab() {
        MainActivity main = mainTab("通讯录");
        ListView list = (ListView) main.findViewById(R.id.list_view);
        // getCount includes header views, so this waits until the count exceeds one.
        waitFor(() -> list.getCount() > 1);
        layout(list);
        return main;
    }

    /** Opens an entry of the contacts tab's "more" menu. */
    protected static void more(MainActivity main, int entry) {
        click(main, R.id.iv_more);
        // The menu shows as a popup. The last popup the shadow application recorded is used, so
        // the click above must have shown it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    /** Opens the friend at this position of the contacts tab's list. */
    protected static FriendInfoActivity openFriend(MainActivity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.list_view);
        // Clicks the row's ll_contact child, found by adding the header count to the position.
        list.getChildAt(list.getHeaderViewsCount() + position).findViewById(R.id.ll_contact).performClick();
        FriendInfoActivity info = follow(main, FriendInfoActivity.class);
        // Waits until the nick text is filled in, which shows that the friend's info reply has
        // been applied.
        waitFor(() -> text(info, R.id.tv_nick).length() > 0);
        return info;
    }

    /** Scans the picture with the scanner that the contacts tab's menu starts. */
    protected static void scan(MainActivity main, File picture) {
        more(main, R.id.tv_scan);
        // startActivityForResult also records a plain start, so that queue is drained once too.
        // Otherwise a later follow would see the scanner.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).getNextStartedActivity();
        CaptureActivity capture = start(CaptureActivity.class, scan.intent);
        // CaptureActivity in turn starts the image picker for a result. The reply below carries
        // one ImageItem with the picture's path, under the picker's items result code.
        ShadowActivity.IntentForResult picker = shadowOf(capture).getNextStartedActivityForResult();
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>(Arrays.asList(item));
        shadowOf(capture).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // Passes CaptureActivity's result code and intent on to the main screen as the answer to
        // its scanner request.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** Downloads a picture that the server hands out. */
    protected File download(String url) throws Exception {
        File file = tmp.newFile();
        // try-with-resources closes the stream. REPLACE_EXISTING is needed because newFile has
        // already created the empty target.
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** A picture of a QR code of this text. */
    protected File qrPicture(String text) throws Exception {
        // A 200 by 200 matrix: set modules become black pixels (0) and the rest white (0xffffff),
        // one pixel per cell.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        File file = tmp.newFile();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The laid-out row of a list at this adapter position. */
    protected static View row(RecyclerView list, int position) {
        layout(list);
        // If the position has no view holder after layout, for example a row below 1920 px,
        // itemView is read from null and throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of a list screen, without its "no more" footer. */
    protected static int rows(RecyclerView list) {
        // Asks the SuperRvAdapter for its data count so the footer row is not counted; the cast
        // requires that adapter type.
        return ((SuperRvAdapter) list.getAdapter()).getDataItemCount();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(android.app.Activity activity, int id) {
        // Searches from the decor view, so an id anywhere in the window is found, not only in the
        // content.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Types the text into the search bar of the screen and searches. */
    protected static void search(android.app.Activity screen, String text) {
        type(screen, R.id.et_search_bar, text);
        click(screen, R.id.tv_search_bar_right);
    }
}
