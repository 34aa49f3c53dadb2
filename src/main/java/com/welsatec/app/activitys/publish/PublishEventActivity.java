/*
 * Screen for writing and publishing an event: a title, content, an optional location, and a
 * recorded voice clip, a captured video or a grid of images. The "TYPE" extra sets publishType and
 * the top bar title. Taps arrive through onViewClicked and start permission checks, the recording
 * dialog, the camera or the location picker. Their results come back through onVoiceRecordComplete
 * and onActivityResult, which fill audioPath, mediaFile, videoSurface and poiInfo. The top bar's
 * right button passes these to PublishPresenter, uploading the video cover first when a video is
 * shown, and the presenter reports back through onSubmitSuccess or onAskZhuSuccess.
 */
package com.welsatec.app.activitys.publish;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.FileUtil;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsResultAction;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.library.image.GridImageView;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.activitys.map.MyLocationActivity;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.CreateGroupBean;
import com.welsatec.app.presenters.event.PublishPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.utils.AudioPermissionCheckUtils;
import com.welsatec.app.views.ICreateView;
import com.welsatec.app.windows.RecordAudioDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class PublishEventActivity extends BaseActivity implements RecordAudioDialog.VoiceRecorderCallback, ICreateView {
    private static final String TAG = "PublishEventActivity";
    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.edt_title)
    EditText edtTitle;
    @Bind(R.id.edt_content)
    EditText edtContent;
    @Bind(R.id.tv_audio_time)
    TextView tvAudioTime;
    @Bind(R.id.iv_delete_audio)
    ImageView ivDeleteAudio;
    @Bind(R.id.iv_delete_video)
    ImageView ivDeleteVideo;
    @Bind(R.id.rl_video)
    RelativeLayout rlVideo;
    @Bind(R.id.grid_image_view)
    GridImageView gridImageView;
    @Bind(R.id.fl_media)
    FrameLayout flMedia;
    @Bind(R.id.tv_select_location)
    TextView tvSelectLocation;
    @Bind(R.id.ll_select_file)
    LinearLayout llSelectFile;
    @Bind(R.id.rl_voice)
    RelativeLayout rlVoice;
    @Bind(R.id.iv_video_file)
    ImageView ivVideoFile;
    @Bind(R.id.iv_video)
    ImageView ivVideo;
    @Bind(R.id.iv_audio)
    ImageView ivAudio;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    /**
     * Set from the "TYPE" extra; 0, 1 and 5 change the titles. Only 0 opens a group chat after a
     * successful submit.
     */
    private int publishType;
    /**
     * Stays null until a place comes back from MyLocationActivity, and is passed to publish even
     * when null.
     */
    private PoiInfo poiInfo = null;
    //录音对话框
    private RecordAudioDialog recordAudioDialog;
    //音频文件的路径
    private String audioPath;
    //音频文件
    private File audioFile = null;
    //媒体文件
    private File mediaFile;
    //播放音频
    private MediaPlayer mediaPlayer;
    /**
     * Request codes that onActivityResult uses to tell a location result from a video capture
     * result.
     */
    private static final int REQUEST_CODE_FOR_LOACTION = 0;
    private static final int REQUEST_CODE_CAPTURE_VIDEO = 1;
    /**
     * Output URI given to the camera: a FileProvider content URI from Android N on, a plain file
     * URI before.
     */
    private Uri fileUri;
    private String filename;
    /**
     * Local path of the saved first frame of the captured video. A shown video can't be published
     * while it is empty.
     */
    private String videoSurface;
    /**
     * Holds group nicknames under keys built as "Group_Nick" + group number + hxid.
     */
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_event);
        // Binding must come after setContentView, because the views are looked up in the layout
        // set there.
        ButterKnife.bind(this);
        sharedPreferences = getDefaultSharedPreferences();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, so the screen then behaves as type 0.
            publishType = intent.getIntExtra("TYPE", 0);
            if (publishType == 0) {
                topBar.setCenterText("发布求救");
            } else if (publishType == 1) {
                topBar.setCenterText("发布求助");
            } else if (publishType == 5) {
                topBar.setCenterText("千应圈");
                edtTitle.setHint("我要发布什么");
                edtContent.setHint("这一刻的想法是什么(200字)");
            }
        }
        // Kept only as a local, it lives on because the top bar listener below captures it.
        PublishPresenter mPresenter = new PublishPresenter(this);
        //九宫格中照片变化的监听
        gridImageView.setOnImageCountChangeListener(count -> {
            if (count == 0) {
                flMedia.setVisibility(View.GONE);
                gridImageView.setVisibility(View.GONE);
                llSelectFile.setVisibility(View.VISIBLE);
            } else {
                flMedia.setVisibility(View.VISIBLE);
                gridImageView.setVisibility(View.VISIBLE);
                llSelectFile.setVisibility(View.GONE);
            }
        });
        // Goes through the overridden onBackPressed, so the left button also asks before leaving.
        topBar.setOnLeftClickListener(view -> onBackPressed());
        topBar.setOnRightClickListener(view -> {
            //判断是否有视频
            if (rlVideo.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(videoSurface)) {
                    toastError("视频封面未找到");
                } else {
                    //上传视频封面
                    showLoading("发布中...");
                    // The cover image is uploaded before publishing so its URL can be stored in
                    // the presenter and sent with the video.
                    mPresenter.upLoadImage(videoSurface, new DataCallback<List<String>>() {

                        @Override
                        public void onSuccess(List<String> strings) {
                            //获取视频封面的url地址
                            mPresenter.setVideoSurcace(strings.get(0));
                            //提交视频以及封面等数据
                            mPresenter.publish(publishType, getText(edtTitle), getText(edtContent),
                                    poiInfo, mediaFile == null ? null : mediaFile.getAbsolutePath(),
                                    audioPath, tvAudioTime.getText().toString().trim(),
                                    gridImageView.getImages());
                        }

                        @Override
                        public void onFiled(int status, String message) {
                            // On a failed cover upload the loading dialog is closed and nothing is
                            // published.
                            dismissLoading();
                            toastError(message);
                        }
                    });
                }
            } else {
                // Without a video, publish is called at once with the same arguments and no cover
                // upload.
                mPresenter.publish(publishType, getText(edtTitle), getText(edtContent),
                        poiInfo, mediaFile == null ? null : mediaFile.getAbsolutePath(),
                        audioPath, tvAudioTime.getText().toString().trim(),
                        gridImageView.getImages());
            }
        });
        // One dialog is made here and reused for every recording. Its callback is this activity's
        // onVoiceRecordComplete.
        recordAudioDialog = new RecordAudioDialog(PublishEventActivity.this);
        recordAudioDialog.setRecorderCallback(this);
    }

    @OnClick({R.id.tv_audio_time, R.id.iv_delete_audio, R.id.tv_select_location,
            R.id.iv_audio, R.id.iv_image, R.id.iv_video, R.id.iv_delete_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //删除视频
            case R.id.iv_delete_video:
                // Deleting the video hides the media area, shows the picker row again and removes
                // the captured file from disk.
                flMedia.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                llSelectFile.setVisibility(View.VISIBLE);
                if (mediaFile != null && mediaFile.exists()) {
                    mediaFile.delete();
                }
                mediaFile = null;
                break;
            case R.id.tv_audio_time:
                try {
                    // Each tap releases the earlier player and creates a new one; the last one is
                    // released in onDestroy.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    // Plays the clip at audioPath. prepare() runs on the main thread before
                    // start().
                    mediaPlayer.setDataSource(audioPath);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_delete_audio:
                flMedia.setVisibility(View.GONE);
                rlVoice.setVisibility(View.GONE);
                llSelectFile.setVisibility(View.VISIBLE);
                // The recorded file is deleted. audioPath is cleared so a later publish gets no
                // audio path.
                if (audioFile != null && audioFile.exists()) {
                    audioFile.delete();
                    audioFile = null;
                }
                audioPath = null;
                break;
            //选择定位
            case R.id.tv_select_location:

                // Asks for coarse location if needed. Only when granted does it open
                // MyLocationActivity, whose result returns under REQUEST_CODE_FOR_LOACTION.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(PublishEventActivity.this, MyLocationActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_FOR_LOACTION);

                    }

                    @Override
                    public void onDenied(String permission) {
                        showSettingDialog("定位权限未打开");
                    }
                });
                break;
            //上传图片
            case R.id.iv_image:
                //拍照或者相册
                gridImageView.showPhotoDialog();
                break;
            //音频布局
            case R.id.iv_audio:
                // Runtime permissions start at API 23, so older versions use
                // AudioPermissionCheckUtils. From 23 on, RECORD_AUDIO is requested and the answer
                // arrives through onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT < 23) {
                    //判断权限是否开启
                    if (AudioPermissionCheckUtils.checkAudioPermission(PublishEventActivity.this))
                        recordAudioDialog.show();
                    else {
                        showSettingDialog("录音权限被禁止");
                    }
                } else {
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                            Manifest.permission.RECORD_AUDIO}, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            recordAudioDialog.show();
                        }

                        @Override
                        public void onDenied(String permission) {
                            showSettingDialog("录音权限被禁止");
                        }
                    });
                }
                break;
            case R.id.iv_video:
                //视频
                captureVideo();
                break;
            default:
                break;
        }
    }

    //拍摄视频设置
    private void captureVideo() {
        // Checks the camera permission but does not request it; when denied, only the settings
        // dialog is shown.
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        //判断相机权限是否开启
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            showSettingDialog("相机权限未打开");
        } else {
            //打开摄像头
            Intent shiping = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            //创建文件，并判断版本
            try {
                // Only builds the File object; the file itself is left for the camera app to
                // write.
                mediaFile = createMediaFile();
                //判断版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android N a file URI passed to another app throws
                    // FileUriExposedException, so a content URI is used. Its authority must match
                    // the provider declared for the app.
                    fileUri = FileProvider.getUriForFile(this, "com.welsatec.app.fileprovider", mediaFile);
                } else {
                    fileUri = Uri.fromFile(mediaFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Grants the receiving camera app read access to fileUri.
            shiping.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //保存视频位置
            shiping.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            //录制视频的清晰度
            shiping.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            //限制视频录制时间
            shiping.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
            startActivityForResult(shiping, REQUEST_CODE_CAPTURE_VIDEO);
        }
    }

    //创建文件
    private File createMediaFile() throws IOException {
        String fn = "v";
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.trim();
        fn = fn + uuid;
        // The name is "v", then a random UUID, then ".mp4", for example "v" plus a 36-character
        // UUID plus ".mp4", 41 characters in all. It is also kept in filename.
        filename = fn + ".mp4";
        //判断sd卡是否存在
        String state = Environment.getExternalStorageState();
        File outDir;
        //存在就获取外部存储,不存在就获取内部存储
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            outDir = getExternalCacheDir();
        } else {
            outDir = getCacheDir();
        }
        File imageFile = new File(outDir, filename);
        return imageFile;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so a cancelled capture leaves the media area unchanged
        // and drops the file made for it.
        if (requestCode == REQUEST_CODE_CAPTURE_VIDEO && resultCode != RESULT_OK) {
            mediaFile = null;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择定位
                case REQUEST_CODE_FOR_LOACTION:
                    // The place comes back in the "poiInfo" extra. Its address is shown, or its
                    // name when the address is empty by CommonUtils.isStringNull.
                    poiInfo = data.getParcelableExtra("poiInfo");
                    String s = "";
                    if (CommonUtils.isStringNull(poiInfo.address)) {
                        s = poiInfo.name;
                    } else {
                        s = poiInfo.address;
                    }
                    tvSelectLocation.setText(s);
                    break;
                case REQUEST_CODE_CAPTURE_VIDEO:
                    //展示视频
                    flMedia.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.VISIBLE);
                    llSelectFile.setVisibility(View.GONE);
                    getFirstPhoto();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to PermissionsManager, which holds the PermissionsResultAction
        // callbacks registered in onViewClicked.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    //获取视频的第一帧图片
    private void getFirstPhoto() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(mediaFile.getPath());
        // getFrameAtTime() with no time lets the retriever choose the frame.
        Bitmap bitmap = retriever.getFrameAtTime();
        //保存视频封面图片
        FileUtil.saveBitmap(bitmap, "videoPic");
        videoSurface = FileUtil.getFilePathByName("videoPic.jpg");
        ivVideoFile.setImageBitmap(bitmap);
    }

    @Override
    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
        recordAudioDialog.dismiss();
        audioPath = voiceFilePath;
        // audioFile is kept so the delete button can remove the recording from disk.
        audioFile = new File(voiceFilePath);
        rlVoice.setVisibility(View.VISIBLE);
        flMedia.setVisibility(View.VISIBLE);
        llSelectFile.setVisibility(View.GONE);
        // The length is shown as a bare number, for example 7 becomes "7". This text is what
        // publish receives as the duration.
        tvAudioTime.setText(voiceTimeLength + "");
        File file = new File(audioPath);
        Log.i(TAG, "onVoiceRecordComplete: " + file.length());
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Leaving needs confirmation. Cancel has no listener and only closes the dialog.
        builder.setMessage("退出此次编辑？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls the base class directly, because calling onBackPressed() here
                        // would show this dialog again.
                        PublishEventActivity.super.onBackPressed();
                    }
                });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last player made for playback so its native resources are freed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSubmitSuccess(CreateGroupBean s) {
        //发布求救成功后直接打开群聊界面
        if (publishType == 0 && s != null) {
            CreateGroupBean.DataBean itemBean = s.getData();
            Intent intent = new Intent(getActivity(),
                    ChatActivity.class);
            //进入聊天界面显示的群名称
            String groupName = itemBean.getGroupchatname();
            // The group number is turned into a string and used as the chat's user id.
            intent.putExtra("userId", "" + itemBean.getGroupchatno());
            intent.putExtra("ToPeopleNickName", groupName);
            intent.putExtra("ToPeoplemarkName", groupName);
            intent.putExtra("ToPeopleHeadImagePath", itemBean.getGroupchatpic());
            String mynick = AccountHelper.getUserNick(getActivity());
            //看下这个群内用户有没有群昵称
            String hxid = AccountHelper.getHxid(getActivity());
            String groupnick = itemBean.getGroupmembersnick();
            //如果群昵称空的话就取本地保存的群昵称
            if (CommonUtils.isStringNull(groupnick)) {
                intent.putExtra("markName",
                        sharedPreferences.getString("Group_Nick"+itemBean.getGroupchatno()+hxid, ""));
            } else {
                intent.putExtra("markName", groupnick);
                //用共享参数保存一份
                sharedPreferences.edit().putString("Group_Nick"+itemBean.getGroupchatno()+hxid, groupnick)
                        .apply();
            }
            intent.putExtra("nikeName", mynick);
            intent.putExtra("chatType", 2);
            //自己的头像
            String picpath = AccountHelper.getHeadPicPath(getActivity());
            if (!CommonUtils.isStringNull(picpath)) {
                intent.putExtra("headImagePath", picpath);
            }
            // Marks the opened chat as the group from a help request. chatType 2 above selects a
            // group chat in ChatActivity.
            intent.putExtra("group_chat_is_ask_help",true);
            startActivity(intent);
            // Closes this form so pressing back from the chat does not return to it.
            finish();
        }
    }

    @Override
    public void onAskZhuSuccess() {
        // Shows a success message and closes the form without opening any chat.
        toastSuccess("发布成功！");
        finish();
    }
}
