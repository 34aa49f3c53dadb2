/*
 * Tests drive the discover tab and its circle screens against the server behind post. user(...)
 * hands back a String array with a token at index 0 and a uid at index 1. Most tests first
 * befriend or publish through server calls, then open screens, wait for list counts, and compare
 * row text with what the server's feed returns. Circle lists keep a header at adapter position 0,
 * so post rows start at position 1 while count reports only posts. Every activity passed through
 * screen() is remembered, so stopPictures can pause its Glide requests after each test.
 */
package com.welsatec.app.activitys.discover;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.map.LocationUtil;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.model.EaseVoiceRecorder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageBroseActivity;
import com.quaribex.EmojiInpuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.events.EventActivity;
import com.welsatec.app.activitys.events.EventsTestBase;
import com.welsatec.app.activitys.map.MyLocationActivity;
import com.welsatec.app.activitys.map.QianyingMapActivity;
import com.welsatec.app.bean.CircleCommentBean;
import com.welsatec.app.bean.VideoInfo;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.widget.ReplyListView;
import com.welsatec.app.windows.RecordAudioDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle from the discover tab: the hub and its new-post reminder, the feed, publishing, and the
 * unread help messages reached through the help map.
 */
public class CircleJobsTest extends EventsTestBase {

    /**
     * Base64 text that pickPicture decodes into a temporary file, which is then handed back as the
     * picked picture.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** Screens whose pictures may still be loading. */
    private final List<Activity> screens = new ArrayList<>();

    @After
    public void stopPictures() {
        // Runs after every test, including failed ones, and pauses the picture requests of each
        // screen registered through screen().
        for (Activity screen : screens) {
            Glide.with(screen).pauseRequests();
        }
    }

    @Test
    public void discoverEntriesAndTheNewPostReminder() throws Exception {
        String[] friend = user("15606060101");
        loginAs("15606060102", "pw");
        befriend(friend);
        // A friend's post made after befriending is what raises the reminder on the discover tab.
        publishText(friend, "晨跑打卡");
        MainActivity main = screen(mainTab("发现"));
        View remind = main.findViewById(R.id.rl_remind);
        waitFor(() -> remind.getVisibility() == View.VISIBLE);
        // entries and screens are matched by index, and each click must start exactly the screen
        // at the same index. getNextStartedActivity consumes that start, so each check sees only
        // its own click. The local screens array hides the field of that name inside this test.
        int[] entries = {R.id.tv_help_map, R.id.tv_qianyingwenda, R.id.tv_level_rank, R.id.tv_remark};
        Class<?>[] screens = {QianyingMapActivity.class, QianyingQAActivity.class, LevelRankActivity.class,
                RewardActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Opening the circle hides the reminder at once and, as the last check shows, leaves the
        // server's lastRe answer without data.
        click(main, R.id.ll_circle);
        assertEquals(View.GONE, remind.getVisibility());
        FriendCircleActivity circle = screen(follow(main, FriendCircleActivity.class));
        waitFor(() -> DiscoverTestBase.count(circle.getRecyclerView()) == 1);
        assertFalse(new JSONObject(post("momentNews/auth/lastRe.json", "token", myToken())).has("data"));
    }

    @Test
    public void feedPagesHeaderCoverAndComments() throws Exception {
        String[] friend = user("15606060201");
        loginAs("15606060202", "pw");
        befriend(friend);
        // Eleven posts are one more than the ten the first page is expected to show, leaving one
        // for load-more.
        for (int i = 1; i <= 11; i++) {
            publishText(friend, "第" + i + "条");
        }
        FriendCircleActivity circle = openCircle();
        RecyclerView list = circle.getRecyclerView();
        waitFor(() -> DiscoverTestBase.count(list) == 10);
        // Position 0 is the header, showing the logged-in user's name and grade.
        View header = DiscoverTestBase.row(list, 0);
        waitFor(() -> "15606060202".equals(DiscoverTestBase.text(header, R.id.tv_user_name)));
        assertEquals("1", DiscoverTestBase.text(header, R.id.tv_grade));

        // Tapping the header's cover opens a choice dialog, and item 0 starts the image picker,
        // which pickPicture answers. The upload ends as a coverpic URL under the server's /files/.
        header.findViewById(R.id.iv_back).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        pickPicture(circle, shadowOf(circle).getNextStartedActivityForResult());
        waitFor(() -> post("userNewController/auth/selectUserInfo.json", "token", myToken()).contains("coverpic"));
        assertTrue(userInfo().getString("coverpic").startsWith(server.baseUrl() + "/files/"));

        // The newest post comes first, so "第11条" sits at position 1, right below the header.
        View row = DiscoverTestBase.row(list, 1);
        assertEquals("第11条", DiscoverTestBase.text(row, R.id.tv_title));
        row.findViewById(R.id.iv_comment).performClick();
        EmojiInpuLayout input = (EmojiInpuLayout) circle.findViewById(R.id.emoji_input_layout);
        assertEquals(View.VISIBLE, input.getVisibility());
        View send = input.findViewById(com.quaribex.R.id.tv_send);
        // Text of spaces alone is refused with a toast before any comment is sent.
        input.edit.setText("  ");
        send.performClick();
        waitForToast("评论不能为空");
        input.edit.setText("加油");
        send.performClick();
        waitForToast("评论成功");
        // The row is looked up afresh after the comment. The reply must appear both in its reply
        // list and in the server feed's commentList.
        ReplyListView replies = (ReplyListView) DiscoverTestBase.row(list, 1).findViewById(R.id.reply_list_view);
        assertEquals("加油", ((CircleCommentBean) replies.getAdapter().getItem(0)).getReplyContent());
        assertEquals("加油", feed(myToken()).getJSONObject(0).getJSONArray("commentList")
                .getJSONObject(0).getString("commentcontent"));

        ((SmartRefreshLayout) circle.findViewById(R.id.smart_refresh_layout)).autoLoadmore();
        // Load-more brings in the eleventh post. With the header at 0, the posts fill positions 1
        // to 11, so the list is scrolled to 11 before "第1条" is read.
        waitFor(() -> DiscoverTestBase.count(list) == 11);
        list.scrollToPosition(11);
        assertEquals("第1条", DiscoverTestBase.text(DiscoverTestBase.row(list, 11), R.id.tv_title));
    }

    @Test
    public void postsPlayTheirMediaAndOpenPicturesAndSharedEvents() throws Exception {
        String[] friend = user("15606060301");
        loginAs("15606060302", "pw");
        befriend(friend);
        // The id that publish returns for the help release is passed to shareToQy, which puts that
        // release into the circle as a post.
        String help = publish(friend[0], 1, "寻找走失的猫", 20.3, 110.3);
        post("re/auth/shareToQy.json", "token", friend[0], "releaseId", help);
        // Two picture URLs joined by commas, trailing comma included, give the two thumbnails
        // counted in the nine-image layout below.
        String pictures = server.baseUrl() + "/files/none-1.png," + server.baseUrl() + "/files/none-2.png,";
        post("momentNews/auth/addMomentNews.json", "token", friend[0], "inserttype", "1", "insertid", pictures);
        // inserttype 1 is pictures, 2 is audio with a mediatime, and 3 is video. Newest first, the
        // feed puts video at position 1, audio at 2, pictures at 3 and the shared help at 4.
        post("momentNews/auth/addMomentNews.json", "token", friend[0], "inserttype", "2", "inserturl", "a1.amr",
                "mediatime", "3");
        post("momentNews/auth/addMomentNews.json", "token", friend[0], "inserttype", "3", "inserturl", "v1.mp4");
        FriendCircleActivity circle = openCircle();
        RecyclerView list = circle.getRecyclerView();
        waitFor(() -> DiscoverTestBase.count(list) == 4);

        DiscoverTestBase.row(list, 1).findViewById(R.id.fl_video).performClick();
        AdvancedPlayActivity player = follow(circle, AdvancedPlayActivity.class);
        assertEquals("v1.mp4", ((VideoInfo) player.getIntent().getSerializableExtra("videoInfo")).getUrl());
        // The player's state changes run on the main looper: idling starts playback, and one more
        // second of looper time reaches the finished state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("播放中", DiscoverTestBase.text(player.getWindow().getDecorView(), R.id.tv_state));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("播放完毕", DiscoverTestBase.text(player.getWindow().getDecorView(), R.id.tv_state));

        DiscoverTestBase.row(list, 2).findViewById(R.id.audio_player).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // postionAudioPlaying holds the post index rather than the adapter position. The audio row
        // at position 2 is post 1 once the header is taken off, and the field returns to -1 when
        // playback ends.
        assertEquals(1, circle.postionAudioPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-1, circle.postionAudioPlaying);

        ViewGroup nine = (ViewGroup) DiscoverTestBase.row(list, 3).findViewById(R.id.nine_image_layout);
        assertEquals(2, nine.getChildCount());
        // Tapping the second thumbnail opens the image browser with current_position 1.
        nine.getChildAt(1).performClick();
        Intent browse = shadowOf(circle).getNextStartedActivity();
        assertEquals(ImageBroseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(1, browse.getIntExtra("current_position", 0));

        View shared = DiscoverTestBase.row(list, 4);
        assertEquals("寻找走失的猫", DiscoverTestBase.text(shared, R.id.tv_release_name));
        // The link area of a shared help opens EventActivity for that release id.
        shared.findViewById(R.id.ll_link).performClick();
        assertEquals(help, follow(circle, EventActivity.class).getIntent().getStringExtra("releaseId"));
    }

    @Test
    public void textAndPicturePostsArePublishedWithAPlace() throws Exception {
        loginAs("15606060401", "pw");
        FriendCircleActivity circle = openCircle();
        PublishCircleActivity form = openPublish(circle);
        // Publishing an empty form only shows a toast.
        publish(form);
        waitForToast("真的什么也不写点什么么？");
        type(form, R.id.title, "社区义诊");
        type(form, R.id.content, "周六上午在社区广场");
        // pickPlace confirms the first nearby place, which the post then shows as its location.
        pickPlace(form, true);
        publish(form);
        waitForToast("发布成功");
        // returnTo must run after the form has finished. The circle then reloads, and the new post
        // appears at position 1.
        returnTo(circle, form);
        RecyclerView list = circle.getRecyclerView();
        waitFor(() -> DiscoverTestBase.count(list) == 1);
        assertEquals("周六上午在社区广场", DiscoverTestBase.text(DiscoverTestBase.row(list, 1), R.id.tv_content));
        assertEquals("天安门广场", DiscoverTestBase.text(DiscoverTestBase.row(list, 1), R.id.tv_location));

        PublishCircleActivity pictures = openPublish(circle);
        type(pictures, R.id.title, "义诊现场");
        click(pictures, R.id.pic);
        // The picture button opens a dialog whose album option starts the image picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_sel_album).performClick();
        pickPicture(pictures, shadowOf(pictures).getNextStartedActivityForResult());
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.grid_image_view).getVisibility());
        // Cancelling the place picker must leave the chosen picture in the grid.
        pickPlace(pictures, false);
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.grid_image_view).getVisibility());
        publish(pictures);
        waitForToast("发布成功");
        returnTo(circle, pictures);
        waitFor(() -> DiscoverTestBase.count(list) == 2);
        // The feed's first entry is the latest post: a picture post has inserttype 1, and its
        // picList holds URLs on the server.
        JSONObject post = feed(myToken()).getJSONObject(0);
        assertEquals(1, post.getInt("inserttype"));
        assertTrue(post.getJSONArray("picList").getJSONObject(0).getString("inserturl").startsWith(server.baseUrl()));
    }

    @Test
    public void voiceAndVideoPostsAreUploadedAndPublished() throws Exception {
        loginAs("15606060501", "pw");
        FriendCircleActivity circle = openCircle();
        PublishCircleActivity voice = openPublish(circle);
        byte[] clip = {4, 4, 4};
        // The dialog's toggle starts recording. The test then writes the clip straight into the
        // file of the dialog's private recorder field, which it reads through reflection.
        click(voice, R.id.voice);
        RecordAudioDialog dialog = (RecordAudioDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_toggle).performClick();
        Field recorder = RecordAudioDialog.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        Files.write(new File(((EaseVoiceRecorder) recorder.get(dialog)).getVoiceFilePath()).toPath(), clip);
        // Three seconds of main-looper time make the shown length read "3" after stopping, and the
        // same value is sent as mediatime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dialog.findViewById(R.id.iv_toggle).performClick();
        assertEquals("3", DiscoverTestBase.text(voice.getWindow().getDecorView(), R.id.tv_audio_time));
        publish(voice);
        waitForToast("发布成功");
        JSONObject audio = feed(myToken()).getJSONObject(0);
        assertEquals(2, audio.getInt("inserttype"));
        assertEquals("3", audio.getString("mediatime"));
        // The uploaded audio lands under the temporary folder's qyjzaudio directory with the
        // clip's exact bytes.
        assertArrayEquals(clip, Files.readAllBytes(new File(tmp.getRoot(), "qyjzaudio/" + audio.getString("inserturl")).toPath()));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PublishCircleActivity video = openPublish(circle);
        click(video, R.id.video);
        ShadowActivity.IntentForResult camera = shadowOf(video).getNextStartedActivityForResult();
        // The camera intent's EXTRA_OUTPUT URI is filled through the content resolver. Its last
        // path segment names the file that the test expects under the welsatec folder of external
        // storage.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] film = {1, 2, 3, 4, 5};
        try (OutputStream out = video.getContentResolver().openOutputStream(output)) {
            out.write(film);
        }
        File file = new File(new File(Environment.getExternalStorageDirectory(), "welsatec"), output.getLastPathSegment());
        // A 64 by 48 frame registered at time 1 for that path gives the metadata retriever a
        // picture to return, and it becomes the uploaded videopic.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(file.getPath()), 1,
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        // RESULT_OK is delivered only after the file and the frame exist, so the form finds both
        // when it handles the camera result.
        shadowOf(video).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoa).getVisibility());
        publish(video);
        // After a video is published the form finishes itself, so waiting for isFinishing marks
        // the end of the upload.
        waitFor(video::isFinishing);
        JSONObject film0 = feed(myToken()).getJSONObject(0);
        assertEquals(3, film0.getInt("inserttype"));
        assertTrue(film0.getString("videopic").startsWith(server.baseUrl() + "/files/"));
        assertArrayEquals(film, Files.readAllBytes(new File(tmp.getRoot(), "qyjzvideo/" + film0.getString("inserturl")).toPath()));
    }

    @Test
    public void unreadHelpMessagesAreRepliedToFromTheHelpMap() throws Exception {
        // The device position is fixed at the help's own coordinates, and another user comments on
        // the help, so its owner has one unread message.
        fixAt(20.6, 110.6);
        String[] me = user("15606060601");
        String[] other = user("15606060602");
        String help = publish(me[0], 1, "借用梯子", 20.6, 110.6);
        post("reComment/auth/insertCommentInfo.json", "token", other[0], "releaseid", help,
                "newsuserid", me[1], "commentcontent", "我有一把");
        loginAs(me);
        MainActivity main = screen(mainTab("发现"));
        click(main, R.id.tv_help_map);
        assertEquals(QianyingMapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The started map is only checked, not opened. The test waits for the location client to
        // stop before opening its own map for the help.
        waitFor(() -> !LocationUtil.getLocationClient().isStarted());
        QianyingMapActivity map = openMap(help);
        click(map, R.id.iv_xiaoxi);
        MsgListQiuzhuActivity messages = screen(follow(map, MsgListQiuzhuActivity.class));
        RecyclerView list = messages.getRecyclerView();
        waitFor(() -> DiscoverTestBase.count(list) == 1);
        View row = DiscoverTestBase.row(list, 0);
        assertEquals("我有一把", DiscoverTestBase.text(row, R.id.tv_content));
        assertEquals("借用梯子", DiscoverTestBase.text(row, R.id.tv_release_name));
        // Tapping the message row opens the reply input, and empty text is refused with a toast.
        row.performClick();
        EmojiInpuLayout input = (EmojiInpuLayout) messages.findViewById(R.id.emoji_input_layout);
        assertEquals(View.VISIBLE, input.getVisibility());
        View send = input.findViewById(com.quaribex.R.id.tv_send);
        send.performClick();
        waitForToast("回复内容不能为空");
        input.edit.setText("谢谢，我去取");
        send.performClick();
        waitForToast("回复成功");
        // The reply is checked on the server by taking the comment id from the unread list and
        // reading that comment's replies.
        String commentId = new JSONObject(post("re/auth/noReadList.json", "token", me[0])).getJSONArray("data")
                .getJSONObject(0).getString("commentid");
        JSONArray replies = new JSONObject(post("reReply/auth/selectReplyInfoList.json", "token", me[0],
                "commentId", commentId)).getJSONArray("data");
        assertEquals("谢谢，我去取", replies.getJSONObject(0).getString("replycontent"));
    }

    /**
     * Registers an activity for stopPictures and returns it unchanged.
     */
    private <T extends Activity> T screen(T activity) {
        screens.add(activity);
        return activity;
    }

    /**
     * Both the main tab and the circle are registered, since either may load pictures.
     */
    private FriendCircleActivity openCircle() {
        MainActivity main = screen(mainTab("发现"));
        click(main, R.id.ll_circle);
        return screen(follow(main, FriendCircleActivity.class));
    }

    /**
     * The right-hand text of the circle's top bar opens the publish form.
     */
    private static PublishCircleActivity openPublish(FriendCircleActivity circle) {
        circle.getTopBar().getTvRight().performClick();
        return follow(circle, PublishCircleActivity.class);
    }

    private static void publish(PublishCircleActivity form) {
        ((TopBar) form.findViewById(R.id.top_bar)).getTvRight().performClick();
    }

    /** Hands the publish screen's result back to the circle, which reloads its first page. */
    private static void returnTo(FriendCircleActivity circle, PublishCircleActivity form) {
        assertTrue(form.isFinishing());
        shadowOf(circle).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** Opens the place picker and confirms the first place around the device, or cancels it. */
    private static void pickPlace(PublishCircleActivity form, boolean confirm) {
        click(form, R.id.address);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The picker is started by hand from the intent the form asked for, and its list must fill
        // before a confirm can take the first place. When confirm is false nothing is tapped, so
        // whatever result the places screen holds is delivered.
        MyLocationActivity places = start(MyLocationActivity.class, pick.intent);
        waitFor(() -> ((ListView) places.findViewById(R.id.list_view)).getAdapter().getCount() > 0);
        if (confirm) {
            ((TopBar) places.findViewById(R.id.top_bar)).getTvRight().performClick();
        }
        shadowOf(form).receiveResult(pick.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
    }

    /** Answers the image picker that the screen started with one picture. */
    private void pickPicture(Activity screen, ShadowActivity.IntentForResult picker) throws Exception {
        // Decodes PNG into a fresh temporary file and sends it back as a single ImageItem, using
        // the picker's own result code and extra.
        File picture = tmp.newFile();
        Files.write(picture.toPath(), Base64.decode(PNG, Base64.DEFAULT));
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(screen).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    private static void befriend(String[] friend) {
        // Two calls make a friendship: the logged-in user applies with its own token, then the
        // friend accepts with its token and the logged-in uid.
        post("friendship/auth/applyFriending.json", "token", myToken(), "friendid", friend[1]);
        String me = AccountHelper.getUid(RuntimeEnvironment.getApplication());
        post("friendship/auth/acceptMakeFriendsAsk.json", "token", friend[0], "friendid", me);
    }

    private static void publishText(String[] user, String title) {
        // Posts a text moment with inserttype 0 whose content is the title followed by "，一起来".
        post("momentNews/auth/addMomentNews.json", "token", user[0], "momentnewsname", title,
                "momentnewscontent", title + "，一起来", "inserttype", "0");
    }

    private static String myToken() {
        return AccountHelper.getToken(RuntimeEnvironment.getApplication());
    }

    private static JSONArray feed(String token) throws Exception {
        // Reads the data array of that user's news list, whose index 0 the tests treat as the
        // latest post.
        return new JSONObject(post("momentList/auth/getMeNewsList.json", "token", token)).getJSONArray("data");
    }

    private static JSONObject userInfo() throws Exception {
        return new JSONObject(post("userNewController/auth/selectUserInfo.json", "token", myToken())).getJSONObject("data");
    }
}
