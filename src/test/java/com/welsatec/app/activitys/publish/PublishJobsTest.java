/*
 * Drives each way of publishing an event under Robolectric, from the main screen's publish button
 * to the record the server stores. A test logs in, reaches the menu or a form through openMenu and
 * openForm, fills it, attaches a place, pictures, a voice clip or a video, and presses the top
 * bar's right text through publish. Child screens are started by hand from the intent the form
 * asked for, and their result is fed back with receiveResult, because Robolectric does not deliver
 * it. latest() then reads the newest running event back from the server, so each test can check
 * the fields the form sent.
 */
package com.welsatec.app.activitys.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.model.EaseVoiceRecorder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.events.EventsTestBase;
import com.welsatec.app.activitys.map.MyLocationActivity;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.windows.RecordAudioDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing from the main screen's publish entry.
 */
public class PublishJobsTest extends EventsTestBase {

    /**
     * Base64 text that the rescue test decodes and writes to a file, which it then hands to the
     * form as the picked picture.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    @Test
    public void publishMenuOpensTheFormsAndEditingIsAbandoned() throws Exception {
        loginAs("18708080301", "pw");
        PublishActivity menu = openMenu();
        // This entry changes the menu's own panels instead of starting a screen, so the expand
        // panel shows and the main list hides.
        click(menu, R.id.ll_kuaijieqiujiu);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ll_expand).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ll_main).getVisibility());
        click(menu, R.id.ll_qiuzhu);
        // The menu finishes itself as it opens the form, so the form's intent is read from an
        // activity that is already finishing.
        assertTrue(menu.isFinishing());
        PublishEventActivity form = follow(menu, PublishEventActivity.class);
        assertEquals("发布求助", ((TextView) form.findViewById(R.id.tv_center)).getText().toString());
        // Backing out does not close the form at once: it shows a dialog, and the form finishes
        // only after that dialog is confirmed.
        form.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirm();
        assertTrue(form.isFinishing());
    }

    @Test
    public void quickSosPublishesAndOpensItsGroupChat() throws Exception {
        loginAs("18708080302", "pw");
        PublishActivity menu = openMenu();
        click(menu, R.id.ll_kuaijieqiujiu);
        // This quick entry publishes as soon as its dialog is confirmed, with no title, text or
        // chosen place.
        click(menu, R.id.ll_yiliaojiuzhu);
        confirm();
        waitForToast("发布成功");
        // The menu itself starts the group chat after publishing, so the chat's intent is taken
        // from the menu's started activities.
        Intent chat = shadowOf(menu).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("医疗救助", chat.getStringExtra("ToPeopleNickName"));
        assertTrue(chat.getBooleanExtra("group_chat_is_ask_help", false));
        JSONObject sos = latest();
        assertEquals(2, sos.getInt("releasetype"));
        assertEquals(1, sos.getInt("cryforhelptype"));
        // The chat's userId must equal the groupchatid that the server stored on the event, which
        // ties the chat to this event.
        assertEquals(sos.getString("groupchatid"), chat.getStringExtra("userId"));
        assertEquals("北京市东城区东长安街", sos.getString("releaseaddress"));
        ChatActivity groupChat = start(ChatActivity.class, chat);
        type(groupChat, R.id.et_sendmessage, "已报警");
        click(groupChat, R.id.btn_send);
        // Sending one message and finding one row in the list shows that the chat opened on the
        // returned group id is usable.
        assertEquals(1, ((ListView) groupChat.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void rescueIsPublishedWithPicturesAtAChosenPlace() throws Exception {
        loginAs("18708080303", "pw");
        // ll_qiujiu leads to the same PublishEventActivity as ll_qiuzhu, and the tests tell the
        // two apart by the title text.
        PublishEventActivity form = openForm(R.id.ll_qiujiu);
        assertEquals("发布求救", ((TextView) form.findViewById(R.id.tv_center)).getText().toString());
        // Validation runs in a fixed order: an empty title is reported first, and the missing
        // place blocks publishing only once title and text are filled.
        publish(form);
        waitForToast("标题不能为空");
        type(form, R.id.edt_title, "被困地下室");
        type(form, R.id.edt_content, "门打不开");
        publish(form);
        waitForToast("请选择所在位置");

        click(form, R.id.tv_select_location);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        MyLocationActivity places = start(MyLocationActivity.class, pick.intent);
        ListView list = (ListView) places.findViewById(R.id.list_view);
        // Waiting for at least two places makes sure position 1 exists, and the first place is
        // already filled in before any click.
        waitFor(() -> list.getAdapter().getCount() > 1);
        assertEquals("天安门广场", text(places, R.id.edt_location));
        // Position 1 picks the second place, which replaces the first place in the text field.
        list.performItemClick(null, 1, 1);
        layout(list);
        assertEquals("中国国家博物馆", text(places, R.id.edt_location));
        ((TopBar) places.findViewById(R.id.top_bar)).getTvRight().performClick();
        // The top bar's right text has set the place screen's result, and that result is passed
        // back to the form by hand.
        shadowOf(form).receiveResult(pick.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("中国国家博物馆", text(form, R.id.tv_select_location));

        click(form, R.id.iv_image);
        // The album option of the picture dialog starts ImageGridActivity for a result instead of
        // taking a photo.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_sel_album).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker never runs: the test writes a real picture file and builds the result a
        // picker would return, a list of ImageItem that carries the file's path.
        File picture = tmp.newFile("scene.png");
        Files.write(picture.toPath(), Base64.decode(PNG, Base64.DEFAULT));
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(form).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The picture grid becomes visible once the picked item comes back.
        assertEquals(View.VISIBLE, form.findViewById(R.id.grid_image_view).getVisibility());

        publish(form);
        waitForToast("发布成功");
        assertEquals(ChatActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JSONObject rescue = latest();
        assertEquals("被困地下室", rescue.getString("releasename"));
        assertEquals("中国国家博物馆", rescue.getString("releaseaddress"));
        // With pictures attached, the event goes out with releasemode 1 and one entry in
        // releasepicList for the one picked file.
        assertEquals(1, rescue.getInt("releasemode"));
        assertEquals(1, rescue.getJSONArray("releasepicList").length());
    }

    @Test
    public void helpRequestIsPublishedWithAVoiceClipAfterOneWasDeleted() throws Exception {
        loginAs("18708080304", "pw");
        PublishEventActivity form = openForm(R.id.ll_qiuzhu);
        // fill supplies a title, a text and a place, the fields the rescue test showed are
        // required.
        fill(form, "求购轮椅");
        record(form, new byte[]{1, 2, 3});
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_voice).getVisibility());
        // The clip length shown is 3 because record advances the main looper by three seconds
        // while recording.
        assertEquals("3", text(form, R.id.tv_audio_time));
        // Deleting the clip hides the voice panel, and the event published afterwards carries
        // releasemode 0, the same as a text-only event.
        click(form, R.id.iv_delete_audio);
        assertEquals(View.GONE, form.findViewById(R.id.rl_voice).getVisibility());
        publish(form);
        // The help form's success toast ends in a full-width exclamation mark, unlike the rescue
        // form's toast.
        waitForToast("发布成功！");
        assertEquals(0, latest().getInt("releasemode"));

        // A fresh form is opened for the clip that is kept.
        PublishEventActivity voice = openForm(R.id.ll_qiuzhu);
        fill(voice, "求购拐杖");
        byte[] clip = {7, 7, 7, 7};
        record(voice, clip);
        publish(voice);
        waitForToast("发布成功！");
        assertTrue(voice.isFinishing());
        JSONObject help = latest();
        assertEquals(2, help.getInt("releasemode"));
        // A kept clip is sent with releasemode 2, with its length as releasemediatime and with
        // releaseurl naming the file the server stored under qyjzaudio in the temporary folder.
        // That file's bytes must match the clip exactly.
        assertEquals("3", help.getString("releasemediatime"));
        assertArrayEquals(clip, Files.readAllBytes(new File(tmp.getRoot(), "qyjzaudio/" + help.getString("releaseurl")).toPath()));
    }

    @Test
    public void rescueIsPublishedWithAVideoAfterOneWasCancelled() throws Exception {
        loginAs("18708080305", "pw");
        PublishEventActivity form = openForm(R.id.ll_qiujiu);
        fill(form, "电动车被盗");
        click(form, R.id.iv_video);
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        // A cancelled capture comes back as RESULT_CANCELED with no data, and the form then
        // publishes as text only, with releasemode 0.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        publish(form);
        waitForToast("发布成功");
        assertEquals(0, latest().getInt("releasemode"));

        PublishEventActivity video = openForm(R.id.ll_qiujiu);
        fill(video, "车库着火");
        click(video, R.id.iv_video);
        camera = shadowOf(video).getNextStartedActivityForResult();
        // The form supplies the output Uri itself, and the test stands in for the camera by
        // writing the clip's bytes through the content resolver.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] film = {9, 8, 7, 6, 5};
        try (OutputStream out = video.getContentResolver().openOutputStream(output)) {
            out.write(film);
        }
        // The file path is rebuilt the way the form picks its folder: the external cache when
        // storage is mounted, otherwise the internal cache, plus the Uri's last path segment.
        File file = new File(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? video.getExternalCacheDir() : video.getCacheDir(), output.getLastPathSegment());
        // Registering a 64 by 48 frame at time 1 for that path gives the shadowed
        // MediaMetadataRetriever a picture to return for the cover.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(file.getPath()), 1,
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        // The result carries no data, so the clip is found through the output Uri alone.
        shadowOf(video).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, video.findViewById(R.id.rl_video).getVisibility());
        publish(video);
        waitForToast("发布成功");
        JSONObject rescue = latest();
        // A video is sent with releasemode 3, a cover picture uploaded under the server's /files/
        // path, and releaseurl naming the stored clip, whose bytes must match.
        assertEquals(3, rescue.getInt("releasemode"));
        assertTrue(rescue.getString("releasefmpic").startsWith(server.baseUrl() + "/files/"));
        assertArrayEquals(film, Files.readAllBytes(new File(tmp.getRoot(), "qyjzvideo/" + rescue.getString("releaseurl")).toPath()));
    }

    private static PublishActivity openMenu() {
        // The menu is reached the way a user reaches it, through the publish text on MainActivity.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_publish);
        return follow(main, PublishActivity.class);
    }

    private static PublishEventActivity openForm(int entry) {
        PublishActivity menu = openMenu();
        // entry is the view id of a menu row that leads to the form, such as ll_qiujiu or
        // ll_qiuzhu.
        click(menu, entry);
        return follow(menu, PublishEventActivity.class);
    }

    /** A title, a text and the first place around the device. */
    private static void fill(PublishEventActivity form, String title) {
        type(form, R.id.edt_title, title);
        type(form, R.id.edt_content, title + "，请帮忙");
        click(form, R.id.tv_select_location);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        MyLocationActivity places = start(MyLocationActivity.class, pick.intent);
        // Any place will do here, so the first one is accepted as soon as the list is not empty.
        waitFor(() -> ((ListView) places.findViewById(R.id.list_view)).getAdapter().getCount() > 0);
        ((TopBar) places.findViewById(R.id.top_bar)).getTvRight().performClick();
        shadowOf(form).receiveResult(pick.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
    }

    /** Records a three-second clip; the test plays the microphone and writes the clip's bytes. */
    private static void record(PublishEventActivity form, byte[] clip) throws Exception {
        click(form, R.id.iv_audio);
        RecordAudioDialog dialog = (RecordAudioDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first toggle starts recording, and the second one, three seconds later, stops it.
        click(dialog.findViewById(R.id.iv_toggle));
        // recorder is a private field, so it is read by reflection. This lets the test put known
        // bytes into the file it records to, and the server's copy is later compared with those
        // bytes.
        Field recorder = RecordAudioDialog.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        Files.write(new File(((EaseVoiceRecorder) recorder.get(dialog)).getVoiceFilePath()).toPath(), clip);
        // Advancing the main looper by three seconds lets the dialog's timed work run, which
        // produces the length of 3 that the tests assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(dialog.findViewById(R.id.iv_toggle));
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work that the click posted before the test looks at the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * No idle follows this click, so callers wait for a toast or a dialog instead.
     */
    private static void publish(Activity form) {
        ((TopBar) form.findViewById(R.id.top_bar)).getTvRight().performClick();
    }

    /** The latest running event I published. */
    private static JSONObject latest() throws Exception {
        // The logged-in account's token is sent, so the server answers with that user's own
        // events.
        String token = AccountHelper.getToken(RuntimeEnvironment.getApplication());
        // Element 0 of data is taken, so the tests rely on the server listing the newest event
        // first.
        return new JSONObject(post("re/auth/selectReleaseList.json", "token", token, "releaseStatus", "0"))
                .getJSONArray("data").getJSONObject(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
