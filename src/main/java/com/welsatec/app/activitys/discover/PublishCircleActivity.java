/*
 * Lets the user compose a post with a title and text, plus one attachment: an image grid, a
 * recorded voice clip or a recorded video, with an optional picked location. The attachment in use
 * is tracked only by which panel is visible (all, image, rlVoice or videoa). Click handlers and
 * result callbacks switch these panels, and save() picks its publish path from the first one
 * visible. Voice and video files are first sent through UploadBaiDu to a named bucket, and video
 * also sends a frame as a thumbnail; images go through a multi-image upload. Every path ends with
 * a request to URL_ADDFRIENCORCLE that closes the screen with RESULT_OK on success. Fields such as
 * mediaFile, filename, audioFile, time, bitmap and poiInfo are filled by the capture, record and
 * location callbacks and read later by save().
 */
package com.welsatec.app.activitys.discover;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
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
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.library.image.GridImageView;
import com.lzy.imagepicker.bean.ImageItem;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.activitys.map.MyLocationActivity;
import com.welsatec.app.adapterr.PhotoAdapter;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.constants.UrlConfig;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.utils.MyHttpUtil;
import com.welsatec.app.utils.Params;
import com.welsatec.app.utils.UploadBaiDu;
import com.welsatec.app.windows.RecordAudioDialog;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 发布动态
 */

public class PublishCircleActivity extends BaseActivity implements RecordAudioDialog.VoiceRecorderCallback {
    /**
     * Request code for the location picker; onActivityResult matches it to read the chosen
     * PoiInfo.
     */
    private static final int REQUEST_CODE_LOCATION = 10;
    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.title)
    EditText title;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.video)
    ImageView video;
    @Bind(R.id.voice)
    ImageView voice;
    @Bind(R.id.pic)
    ImageView pic;
    @Bind(R.id.grid_image_view)
    GridImageView image;
    @Bind(R.id.videor)
    ImageView videor;
    @Bind(R.id.videoa)
    FrameLayout videoa;
    @Bind(R.id.all)
    LinearLayout all;
    @Bind(R.id.tv_audio_time)
    TextView tvAudioTime;
    @Bind(R.id.iv_delete_audio)
    ImageView ivDeleteAudio;
    @Bind(R.id.rl_voice)
    RelativeLayout rlVoice;
    @Bind(R.id.iv_delete_video)
    ImageView ivDeleteVideo;
    /**
     * Request code for the camera; onActivityResult uses it both to show the video panel and to
     * reset the panels on a cancel.
     */
    public final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 20;
    /**
     * A content URI from FileProvider on API 24 and above, a file URI below; passed to the camera
     * as EXTRA_OUTPUT.
     */
    private Uri fileUri;
    private PhotoAdapter adapter;
    /**
     * The text shown in the address view (the POI address, or its name when the address is empty);
     * sent as momentnewsaddress.
     */
    private String dizhi;
    private Dialog dialog;
    /**
     * Where the camera writes the video; read by getFirstPhoto and the video upload, and deleted
     * by the video delete icon.
     */
    private File mediaFile;
    private RecordAudioDialog recordAudioDialog;
    /**
     * Voice length from the recorder, as a decimal string; sent as mediatime.
     */
    private String time;
    /**
     * Random name of the video file, set by createMediaFile; used as the upload name and as
     * inserturl.
     */
    private String filename;

    private File audioFile;
    private String audioPath;
    /**
     * Non-null only after a location is picked; every save path checks it before adding
     * coordinates.
     */
    private PoiInfo poiInfo;

    /**
     * Copied from poiInfo.location when a location is picked.
     */
    private double latitude;
    private double longitude;
    /**
     * Bucket names passed to UploadBaiDu: video files go to buketName and voice files to
     * bucketAudio.
     */
    private String buketName="qyjzvideo";
    private String objectKey;
    private String bucketAudio="qyjzaudio";
    /**
     * Frame taken from the recorded video; written to a file and uploaded as the post's thumbnail.
     */
    private Bitmap bitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_circle);
        // Binding must come first, because initdata and the listeners below use the bound views.
        ButterKnife.bind(this);

        initdata();
        recordAudioDialog = new RecordAudioDialog(this);
        recordAudioDialog.setRecorderCallback(this);
        // An image count of 0 shows the text-only panel; any other count shows the grid instead,
        // so save() takes the image path once at least one image is picked.
        image.setOnImageCountChangeListener(new GridImageView.OnImageCountChangeListener() {
            @Override
            public void onCountChange(int count) {
                if (count == 0) {
                    image.setVisibility(View.GONE);
                    all.setVisibility(View.VISIBLE);
                } else {
                    image.setVisibility(View.VISIBLE);
                    all.setVisibility(View.GONE);
                }
            }
        });
        // After this, save() no longer reaches the video path, because videoa is hidden even
        // though bitmap and filename keep their values.
        ivDeleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoa.setVisibility(View.GONE);
                all.setVisibility(View.VISIBLE);
                if (mediaFile != null&&mediaFile.exists()){
                    mediaFile.delete();
                }
            }
        });
    }

    protected void initdata() {
        // Asks for the microphone at start. The voice button checks again before it opens the
        // recorder.
        if (ContextCompat.checkSelfPermission(PublishCircleActivity.this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(PublishCircleActivity.this, new String[]{Manifest.permission.RECORD_AUDIO},
                    6);
        }
        // The top bar's right button is the only trigger for publishing.
        topBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

    }

    @OnClick({R.id.address, R.id.video, R.id.voice, R.id.pic, R.id.iv_delete_audio})
    public void onViewClicked(View view) {
        // A single handler serves the five ids listed in the annotation; the binder routes all of
        // them here.
        switch (view.getId()) {
            case R.id.iv_delete_audio:
                // Mirrors the video delete: hides the voice panel, brings back the text-only panel
                // and removes the recorded file.
                rlVoice.setVisibility(View.GONE);
                all.setVisibility(View.VISIBLE);
                if (audioFile != null&&audioFile.exists()) {
                    audioFile.delete();
                }
                break;
            case R.id.address:
                // Without coarse location the picker is not opened; the user is sent toward
                // settings instead of being asked.
                if (ActivityCompat.checkSelfPermission(PublishCircleActivity.this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    showSettingDialog("定位权限未打开");
                    return;
                }
                Intent intent = new Intent(this, MyLocationActivity.class);
                startActivityForResult(intent, REQUEST_CODE_LOCATION);
                break;
            case R.id.pic:
                // Images picked here change the grid's count, and the count listener set in
                // onCreate switches the panels.
                image.showPhotoDialog();
                break;
            case R.id.voice:
                // When the permission is missing, this tap only asks for it; the user must tap
                // again to open the recorder.
                if (ContextCompat.checkSelfPermission(PublishCircleActivity.this,
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PublishCircleActivity.this, new String[]{Manifest.permission.RECORD_AUDIO},
                            10);
                } else {
                    recordAudioDialog.show();
                }
                break;
            case R.id.video:
                // When the camera permission is missing, this tap only asks for it and starts no
                // capture.
                if (ContextCompat.checkSelfPermission(PublishCircleActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PublishCircleActivity.this, new String[]{Manifest.permission.CAMERA},
                            1);
                } else {
                    Intent intentc = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);// 启动摄像
                    try {
                        // createMediaFile() returns null when external storage is missing or the
                        // folder cannot be made. The capture is not started then.
                        mediaFile = createMediaFile();
                        if (mediaFile == null) {
                            toastError("无法创建视频文件");
                            break;
                        }
                        // On API 24 and above a file URI passed to another app raises
                        // FileUriExposedException, so a FileProvider content URI is used with this
                        // authority.
                        if (Build.VERSION.SDK_INT >= 24) {
                            fileUri = FileProvider.getUriForFile(PublishCircleActivity.this, "com.welsatec.app.fileprovider", mediaFile);
                        } else {
                            fileUri = Uri.fromFile(mediaFile);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Gives the receiving camera app read access to fileUri.
                    intentc.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intentc.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    // set the video image quality to low
                    intentc.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    //设置最大录制时长
                    intentc.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);

                    // start the Video Capture Intent
                    startActivityForResult(intentc, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is required for the location result; the later block also requires it for the
        // camera result.
        super.onActivityResult(requestCode, resultCode, data);
        // The location and video results are gated on RESULT_OK. The other cases below run
        // whenever data is non-null, whatever the result code.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_LOCATION:
                    // Reads data without a null check, so this relies on the picker always
                    // returning an Intent with RESULT_OK.
                    poiInfo = data.getParcelableExtra("poiInfo");
                    if (poiInfo != null) {
                        // Example: a POI with an empty address and the name "Park" sets dizhi and
                        // the shown text to "Park".
                        if (!TextUtils.isEmpty(poiInfo.address)) {
                            dizhi=poiInfo.address;
                            address.setText(poiInfo.address);
                        }else {
                            dizhi=poiInfo.name;
                            address.setText(poiInfo.name);
                        }
                        latitude = poiInfo.location.latitude;
                        longitude=poiInfo.location.longitude;
                    }
                    break;
            }
        }
        // A camera result without an Intent, or one that is not RESULT_OK, resets the screen to
        // the text-only panel. A camera app may return null data even after writing to
        // EXTRA_OUTPUT, in which case the recorded video is not shown.
        if (data != null && (requestCode != CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE || resultCode == RESULT_OK)) {
            switch (requestCode) {
                case 0:
                    // Request 0 returns a list under "back" that replaces the adapter's data.
                    ArrayList<String> back = data.getStringArrayListExtra("back");
                    adapter.setdata(back);
                    break;
                case 1:
                    // Request 1 returns picker items under extra_result_items; only each item's
                    // path is kept and appended.
                    List<ImageItem> imageItem = (List<ImageItem>) data.getSerializableExtra("extra_result_items");
                    List<String> list = new ArrayList<>();
                    for (ImageItem item : imageItem
                            ) {
                        list.add(item.path);
                    }
                    adapter.adddata(list);
                    break;
                case CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE:
                    // Hides the text-only panel so save() takes the video path, then builds the
                    // preview frame from mediaFile.
                    all.setVisibility(View.GONE);
                    videoa.setVisibility(View.VISIBLE);
                    getFirstPhoto();
                    break;
            }
        }else if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE) {
            // A cancelled capture, or one without data, resets to the text-only panel and hides
            // both media panels.
            all.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            videoa.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when external storage is missing or the welsatec folder cannot be made.
     * Otherwise it returns a path that is not yet created on disk, because the camera writes it.
     * It also sets the filename field as a side effect, and the video upload depends on that.
     */
    private File createMediaFile() throws IOException {
        File mediaFile = null;
        if (EaseCommonUtils.isSdcardExist()) {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "welsatec");
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Log.d("fabu", "failed to create directory");
                    return mediaFile;
                }
            }

            String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            date=date+AccountHelper.getUid(getBaseContext());
            // Gives a name such as "v" followed by a 36-character UUID and ".mp4", so repeated
            // captures never share a name.
            filename = "v" + UUID.randomUUID().toString() + ".mp4";
            mediaFile = new File(mediaStorageDir + File.separator + filename);
        }
        return mediaFile;
    }

    /**
     * Reads a representative frame of the video at mediaFile (not necessarily the first one),
     * shows it in the preview and keeps it in bitmap for the thumbnail upload; mediaFile must
     * already point at a written video.
     */
    private void getFirstPhoto() {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(mediaFile.getPath());
        bitmap = mmr.getFrameAtTime();
        videor.setImageBitmap(bitmap);
    }

    /**
     * Only the first visible panel, in the order below, starts a publish path, so one tap never
     * posts twice.
     */
    private void save() {
        if (all.getVisibility()==View.VISIBLE){
            // On the text-only path, both title and content must be non-empty; either one empty
            // shows the same warning and sends nothing.
            String username = title.getText().toString().trim();
            String momentnewscontent = content.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                Toasty.warning(getBaseContext(), "真的什么也不写点什么么？").show();
                return;
            }
            if (TextUtils.isEmpty(momentnewscontent)) {
                Toasty.warning(getBaseContext(), "真的什么也不写点什么么？").show();
                return;
            }
            showLoading("发布中...");
            // Text-only posts use inserttype 0 and no insertid.
            saveasstring(null,0);
        } else if (image.getVisibility() == View.VISIBLE) {
            showLoading("发布中...");
            List<String> images = image.getImages();

            // Uploads every image in the grid under type "4"; the returned list is joined and sent
            // as insertid with inserttype 1.
            MyHttpUtil.getInstance(this).asyncUploadMultiImage(this, "4", images, new DataCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> data) {
                    String toStr = changelisttostring(data);
                    saveasstring(toStr,1);
                }

                @Override
                public void onFiled(int errorCode, String errorMsg) {
                    dismissLoading();
                    toastError(errorMsg);
                }
            });
        } else if (rlVoice.getVisibility()==View.VISIBLE){
            showLoading("加载中");
            // Uploads the voice file under its own name. The callbacks can run off the UI thread,
            // so save(params) and uploadFailed switch back to it.
            new UploadBaiDu(bucketAudio, audioPath, audioFile.getName(), new UploadBaiDu.OnSendSuccess() {
                @Override
                public void onSuccess() {
                    // Voice posts use inserttype 2, the file name as inserturl and the recorded
                    // length as mediatime.
                    Params params = Params.WithToken()
                            .addparams("momentnewscontent", content.getText().toString().trim())
                            .addparams("inserttype", 2)
                            .addparams("inserturl", audioFile.getName())
                            .addparams("mediatime", time)
                            .addparams("momentnewsname", title.getText().toString().trim())
                            .addparams("showtype", 0);
                    if (poiInfo != null) {
                        params.addparams("momentlng", longitude).addparams("momentlat", latitude);
                    }
                    save(params);
                }

                @Override
                public void onFailed() {
                    uploadFailed();
                }
            });
        } else if (videoa.getVisibility()==View.VISIBLE){
            showLoading("加载中");
            // Uploads the video under filename first; the thumbnail is sent only once the video
            // upload has succeeded.
            new UploadBaiDu(buketName, mediaFile.getPath(), filename, new UploadBaiDu.OnSendSuccess() {
                @Override
                public void onSuccess() {
                    // Writes the frame to a file on the upload callback's thread, before moving to
                    // the UI thread for the HTTP call.
                    File file = CommonUtils.saveFile(bitmap);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyHttpUtil.getInstance(PublishCircleActivity.this)
                                    .setUrl("http://203.0.113.10/welsatec/tool/uploadAPI.json")
                                    .asyncUploadImage(PublishCircleActivity.this, "4",file, new DataCallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            // Video posts use inserttype 3, the thumbnail upload's
                                            // returned string as videopic and filename as
                                            // inserturl.
                                            Params params = Params.WithToken()
                                                    .addparams("momentnewscontent", content.getText().toString().trim())
                                                    .addparams("inserttype", 3)
                                                    .addparams("videopic", data)
                                                    .addparams("inserturl", filename)
                                                    .addparams("momentnewsname", title.getText().toString().trim())
                                                    .addparams("showtype", 0);
                                            if (poiInfo != null) {
                                                params.addparams("momentlng", longitude).addparams("momentlat", latitude);
                                            }
                                            save(params);
                                        }

                                        @Override
                                        public void onFiled(int errorCode, String errorMsg) {
                                            dismissLoading();
                                            toastError(errorMsg);
                                        }
                                    });
                        }
                    });
                }

                @Override
                public void onFailed() {
                    uploadFailed();
                }
            });
        }

    }

    /**
     * A failed voice or video upload, reported on the upload thread: the loading goes and the
     * user is told.
     */
    private void uploadFailed() {
        // Runs on the UI thread, because the upload reports failure on its own thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                toastError("发布失败");
            }
        });
    }

    /**
     * Shared by the text-only path (newsHeading null, type 0) and the image path (joined URLs,
     * type 1). An empty newsHeading leaves insertid out. On success it returns RESULT_OK and
     * closes the screen; on failure it shows the error and keeps the screen open.
     */
    private void saveasstring(String newsHeading,int inserttype){
        Params params = Params.WithToken()
                .addparams("momentnewscontent", content.getText().toString().trim())
                .addparams("inserttype", inserttype)
                .addparams("momentnewsname", title.getText().toString().trim())
                .addparams("showtype", 0);

        if (!TextUtils.isEmpty(newsHeading)){
            params.addparams("insertid",newsHeading);
        }

        if (poiInfo != null) {
            // With a location picked, the address text is sent too, not only the coordinates.
            params.addparams("momentlng", longitude).addparams("momentnewsaddress",dizhi).addparams("momentlat", latitude);
        }
        MyHttpUtil.getInstance(this).setUrl(UrlConfig.URL_ADDFRIENCORCLE)
                .setParams(params)
                .requestSimple(new DataCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dismissLoading();
                        toastSuccess("发布成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFiled(int errorCode, String errorMsg) {
                        dismissLoading();
                        toastError(errorMsg);
                    }
                });

    }

    /**
     * Finishes the voice and video paths. It adds the location fields, then sends the request on
     * the UI thread, because callers run inside upload callbacks.
     */
    private void save(Params params) {
        if (poiInfo!=null){
            params.addparams("momentlng", longitude).addparams("momentnewsaddress",dizhi).addparams("momentlat", latitude);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyHttpUtil.getInstance(PublishCircleActivity.this).setUrl(UrlConfig.URL_ADDFRIENCORCLE)
                        .setParams(params)
                        .requestSimple(new DataCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                dismissLoading();
                                toastSuccess("发布成功");
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFiled(int errorCode, String errorMsg) {
                                dismissLoading();
                                toastError(errorMsg);
                            }
                        });
            }
        });

    }


    /**
     * list转换为string
     */
    public String changelisttostring(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String str : list) {
            sb.append(str).append(",");
        }
        return sb.toString();
    }

    @Override
    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
        recordAudioDialog.dismiss();
        audioPath = voiceFilePath;
        audioFile = new File(voiceFilePath);
        rlVoice.setVisibility(View.VISIBLE);
        time = voiceTimeLength+"";
        all.setVisibility(View.GONE);
        tvAudioTime.setText(voiceTimeLength + "" );
    }
}
