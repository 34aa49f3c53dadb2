/*
 * Robolectric tests of the personal profile and job certification screens. Each test signs in a
 * separate account so that its edits do not affect the others. It opens a screen from the Mine tab
 * and changes a field through a dialog, an editor activity, or a result sent back to the image
 * picker. It then checks the toast, the field on screen, and the profile the backend returns from
 * selectUserInfo. Activities started for a result are created by the test itself, and their
 * results are passed back with receiveResult, because Robolectric does not run that round trip
 * between screens on its own.
 */
package com.welsatec.app.activitys.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.GridView;
import android.widget.TextView;

import com.github.fenbetec.dialog.AreaSelectDialog;
import com.github.fenbetec.wheelview.WheelView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.AppTestBase;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.widget.EnterLayout;
import com.welsatec.app.windows.ErweimaDialog;
import com.welsatec.app.windows.SexDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileJobsTest extends AppTestBase {

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void profileShowsRegisteredUser() throws Exception {
        PersonalInfoActivity info = openProfile("13600000001");
        // A new account's nickname is its phone number, its gender is male, and its area is unset.
        assertEquals("13600000001", content(info, R.id.el_nick_name));
        assertEquals("男", content(info, R.id.el_gender));
        assertEquals("未设置", content(info, R.id.el_area));
        assertEquals("11010519491231002X", content(info, R.id.el_idcard));
    }

    @Test
    public void qrCardShowsNameAndUnsetSign() throws Exception {
        PersonalInfoActivity info = openProfile("13600000002");
        click(info, R.id.el_erweima);
        ErweimaDialog card = (ErweimaDialog) ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("13600000002", card.tvUserName.getText().toString());
        assertEquals("未设置", card.tvSign.getText().toString());
        // Fetches the profile's QR code URL directly and checks that the server serves it as a
        // PNG.
        HttpURLConnection qr = (HttpURLConnection) new URL(profile("qrcode")).openConnection();
        assertEquals(200, qr.getResponseCode());
        assertEquals("image/png", qr.getContentType());
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        PersonalInfoActivity info = openProfile("13600000003");
        click(info, R.id.ll_icon);
        pickImages(info, "avatar.png");
        waitForToast("修改成功");
        String userpic = profile("userpic");
        // The server must store the upload under /files/ with a numeric name. For example, baseUrl
        // + "/files/42.png" matches the pattern, and a name with letters does not.
        assertTrue(userpic.matches(server.baseUrl() + "/files/\\d+\\.png"));
        // The locally saved avatar path must end up equal to the server's URL.
        waitFor(() -> userpic.equals(AccountHelper.getHeadPicPath(info)));
    }

    @Test
    public void nicknameIsEditedAndEmptyRefused() throws Exception {
        PersonalInfoActivity info = openProfile("13600000004");
        click(info, R.id.el_nick_name);
        // The nickname editor is launched for a result. The test starts that activity itself with
        // the captured intent.
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        EditNickNameActivity editor = start(EditNickNameActivity.class, edit.intent);
        assertEquals("13600000004", ((TextView) editor.findViewById(R.id.edt_nick_name)).getText().toString());
        // Saving an empty nickname must be refused with a toast.
        type(editor, R.id.edt_nick_name, "");
        save(editor);
        waitForToast("昵称不能为空");
        type(editor, R.id.edt_nick_name, "小明");
        save(editor);
        // Hands the editor's result code and intent back to the profile screen, which then saves
        // the nickname to the server.
        shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitForToast("修改成功");
        assertEquals("小明", profile("usernick"));
        waitFor(() -> "小明".equals(content(info, R.id.el_nick_name)));
    }

    @Test
    public void signatureIsEdited() throws Exception {
        PersonalInfoActivity info = openProfile("13600000005");
        click(info, R.id.el_sign);
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        EditSignActivity editor = start(EditSignActivity.class, edit.intent);
        type(editor, R.id.edt_sign, "随时待命");
        save(editor);
        shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitForToast("修改成功");
        assertEquals("随时待命", profile("userdesc"));
    }

    @Test
    public void genderIsChosenInSexDialog() throws Exception {
        PersonalInfoActivity info = openProfile("13600000006");
        click(info, R.id.el_gender);
        ((SexDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_women).performClick();
        waitForToast("修改成功");
        assertEquals("2", profile("usersex"));
        assertEquals("女", content(info, R.id.el_gender));
    }

    @Test
    public void areaIsChosenInAreaDialog() throws Exception {
        PersonalInfoActivity info = openProfile("13600000007");
        click(info, R.id.el_area);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AreaSelectDialog);
        ((WheelView) dialog.findViewById(R.id.wheel_province)).setCurrentItem(1);
        dialog.findViewById(R.id.area_confirm).performClick();
        waitForToast("修改成功");
        assertEquals("上海市黄浦区", profile("address"));
    }

    @Test
    public void jobCertificationIsSubmitted() throws Exception {
        loginAs("13600000008", "pw");
        JobCertificateActivity job = openFromMine(R.id.tv_job_certificate, JobCertificateActivity.class);
        // Submitting before a job is chosen must be refused with a toast.
        click(job, R.id.tv_submit);
        waitForToast("请选择职业");

        click(job, R.id.el_job);
        ShadowActivity.IntentForResult pick = shadowOf(job).getNextStartedActivityForResult();
        JobListActivity list = start(JobListActivity.class, pick.intent);
        RecyclerView jobs = (RecyclerView) list.findViewById(R.id.recycler_view);
        // Five jobs load, and row 1 is the one chosen. Its result is handed back so the job field
        // shows its name.
        waitFor(() -> jobs.getAdapter().getItemCount() == 5);
        layout(jobs);
        jobs.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(job).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("护士", content(job, R.id.el_job));

        // The work photo is picked first. Tapping the first grid cell then opens a dialog, and its
        // album option starts the picker again for two certificate images.
        click(job, R.id.iv_photo);
        pickImages(job, "photo.png");
        GridView grid = (GridView) job.findViewById(R.id.grid_image_view);
        layout(grid);
        grid.getChildAt(0).findViewById(R.id.iv_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_sel_album).performClick();
        pickImages(job, "card1.png", "card2.png");

        click(job, R.id.tv_submit);
        // A successful submit finishes the screen. The backend must then hold the job name, a
        // photo URL under /files/, and both certificate URLs.
        waitFor(job::isFinishing);
        assertEquals("提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        JSONObject data = profileData();
        assertEquals("护士", data.getString("occupationName"));
        assertTrue(data.getString("photo").startsWith(server.baseUrl() + "/files/"));
        assertEquals(2, data.getJSONArray("majorDataUrl").length());
    }

    private PersonalInfoActivity openProfile(String phone) throws Exception {
        loginAs(phone, "pw");
        PersonalInfoActivity info = openFromMine(R.id.tv_personal_info, PersonalInfoActivity.class);
        // Waiting until the nickname equals the phone number ensures the profile has loaded before
        // a test edits it.
        waitFor(() -> phone.equals(content(info, R.id.el_nick_name)));
        return info;
    }

    private static <T extends Activity> T openFromMine(int row, Class<T> screen) {
        MainActivity main = mainTab("我的");
        click(main, row);
        return follow(main, screen);
    }

    /** Answers the picker stand-in the screen started with real image files. */
    private void pickImages(Activity host, String... names) throws IOException {
        // The screen must have started ImageGridActivity for a result, and the test answers that
        // request.
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : names) {
            // TemporaryFolder fails if a test creates the same name twice, so each picked image
            // needs a distinct name.
            File file = tmp.newFile(name);
            Files.write(file.toPath(), Base64.decode(PNG, Base64.DEFAULT));
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            items.add(item);
        }
        // Returns the files the way the picker does, with RESULT_CODE_ITEMS and an ArrayList of
        // ImageItem under EXTRA_RESULT_ITEMS.
        shadowOf(host).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /**
     * Editor screens save through the top bar's right-hand text.
     */
    private static void save(Activity editor) {
        ((TopBar) editor.findViewById(R.id.top_bar)).getTvRight().performClick();
    }

    private static String content(Activity activity, int id) {
        return ((EnterLayout) activity.findViewById(id)).getContent();
    }


    /**
     * Reads the signed-in account's profile straight from the backend, using the token stored on
     * the device.
     */
    private static JSONObject profileData() throws JSONException {
        String token = AccountHelper.getToken(RuntimeEnvironment.getApplication());
        return new JSONObject(post("userNewController/auth/selectUserInfo.json", "token", token)).getJSONObject("data");
    }

    private static String profile(String key) throws JSONException {
        // optString returns an empty string for a missing key instead of throwing, so a field that
        // was never saved fails the assertion cleanly.
        return profileData().optString(key);
    }
}
