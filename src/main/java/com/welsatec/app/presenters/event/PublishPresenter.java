/*
 * Checks a new post, uploads any attachment and then publishes it through PublishModel, reporting
 * to an ICreateView. publish checks title, content and location, maps publishType to releaseType
 * and cryForHelpType, then takes one of four paths: images, video, audio or text only. When
 * releaseType is "1", each path ends in publishAskZhu, answered by the dataCallback field.
 * Otherwise each path ends in model.publish, answered by this presenter's own onSuccess and
 * onFiled. upLoadImage is a separate single-image upload whose result the caller handles.
 */
package com.welsatec.app.presenters.event;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.renlavex.utils.CommonUtils;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.AskZhuBean;
import com.welsatec.app.bean.CreateGroupBean;
import com.welsatec.app.models.PublishModel;
import com.welsatec.app.utils.BaiduUploadUtil;
import com.welsatec.app.views.ICreateView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements DataCallback<CreateGroupBean> so it can pass itself as the callback for
 * model.publish.
 */
public class PublishPresenter implements DataCallback<CreateGroupBean> {

    private ICreateView submitView;
    private final PublishModel model;
    /**
     * These fields keep state between calls; a text-only publish resets releaseMode and releaseUrl
     * before it is sent.
     */
    private String releaseUrl = null;
    /**
     * Set from outside through setVideoSurcace and read only on the video path, where it is passed
     * in the slot other paths fill with length; the other paths pass null in this slot.
     */
    private String videoSurcace;
    /**
     * Derived from publishType on each publish that passes the checks: 1 gives "1", 0 gives "0",
     * and any other value gives "2".
     */
    private String releaseType = null;
    private String releaseMode = "0";
    /**
     * Assigned only when releaseType is "2": publishType 2 gives "0", 3 gives "1" and 4 gives "2".
     * Any other publishType, including 5, which also maps to releaseType "2", leaves the previous
     * value, which is null until first set.
     */
    private String cryForHelpType=null;

    /**
     * Shared callback for publishAskZhu requests: on success it dismisses the loading indicator
     * and calls onAskZhuSuccess; on failure it dismisses and toasts.
     */
    private DataCallback<AskZhuBean> dataCallback=new DataCallback<AskZhuBean>() {
        @Override
        public void onSuccess(AskZhuBean simpleBean) {
            submitView.dismissLoading();
            submitView.onAskZhuSuccess();
        }

        @Override
        public void onFiled(int status, String message) {
            submitView.dismissLoading();
            submitView.toastError(message);
        }
    };

    public String getVideoSurcace() {
        return videoSurcace;
    }

    public void setVideoSurcace(String videoSurcace) {
        this.videoSurcace = videoSurcace;
    }

    public PublishPresenter(ICreateView submitView) {
        this.submitView = submitView;
        model = new PublishModel(submitView.getActivity());
    }

    public void publish(int publishType, final String title, final String content, final PoiInfo poiInfo,
                        String videoPath, String audioPath, final String length, List<String> imageFiles) {
        // Checks run in order, and the first that fails shows a warning toast and ends the call
        // with no request and no loading indicator.
        if (CommonUtils.isStringNull(title)){
            submitView.toastWarning("标题不能为空");
        }else if (!CommonUtils.isStringNull(title)&&CommonUtils.isStringNull(content)){
            submitView.toastWarning("发布内容不能为空");
        }else if (TextUtils.isEmpty(content)&&CommonUtils.isStringNull(videoPath)&&CommonUtils.isStringNull(audioPath)&&CommonUtils.isEmptyList(imageFiles)){
            submitView.toastWarning("发布内容不能为空");
        }else if (poiInfo==null){
            submitView.toastWarning("请选择所在位置");
        }else{
            if (publishType == 1) {
                releaseType = "1";
            } else if (publishType == 0) {
                releaseType = "0";
            } else {
                releaseType = "2";
            }

            if ("2".equals(releaseType)){
                if (publishType==3){
                    cryForHelpType = "1";
                }else if (publishType==2){
                    cryForHelpType="0";
                }else if (publishType==4){
                    cryForHelpType="2";
                }
            }

            // Shown once here; each path below dismisses it in its final callback, whether the
            // upload or the publish succeeds or fails.
            submitView.showLoading("发布中...");

            // Attachments are exclusive and chosen by priority: images, then video, then audio,
            // then text only. A post with both images and a video therefore sends only the images.
            if (!CommonUtils.isEmptyList(imageFiles)) {
                releaseMode = "1";
                model.uploadImage(imageFiles, new DataCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> list) {
                        // The returned list is turned into one string by toCommaString and stored
                        // as releaseUrl, which then goes to the publish call along with length.
                        releaseUrl = CommonUtils.toCommaString(list);
                        if (releaseType.equals("1")) {
                            model.publishAskZhu(title, content, poiInfo, releaseType, releaseMode, cryForHelpType,releaseUrl,
                                    length,null, dataCallback);
                        } else {
                            model.publish(title, content, poiInfo, releaseType, releaseMode,cryForHelpType,releaseUrl, length,null
                                    , PublishPresenter.this);
                        }
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        submitView.dismissLoading();
                        submitView.toastError(message);
                    }
                });

            } else if (!CommonUtils.isStringNull(videoPath)) {
                releaseMode = "3";
                // A random UUID plus ".mp4" names the uploaded object. That key, not the upload's
                // result string, becomes releaseUrl on success.
                final String objectKey = UUID.randomUUID().toString().trim().concat(".mp4");
                BaiduUploadUtil.getInstance()
                        .setBuketName("qyjzvideo")
                        .setFilePath(videoPath)
                        .setObjectKey(objectKey)
                        .upload(new DataCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                releaseUrl = objectKey;
                                if (releaseType.equals("1")) {
                                    model.publishAskZhu(title, content, poiInfo, releaseType, releaseMode,cryForHelpType,releaseUrl,
                                            null, getVideoSurcace(),dataCallback);
                                } else {
                                    model.publish(title, content, poiInfo, releaseType, releaseMode,cryForHelpType, releaseUrl,
                                            null, getVideoSurcace(),PublishPresenter.this);
                                }
                            }

                            @Override
                            public void onFiled(int status, String message) {
                                submitView.dismissLoading();
                                submitView.toastError(message);
                            }
                        });
            } else if (!CommonUtils.isStringNull(audioPath)) {
                releaseMode = "2";
                // Follows the video flow with an ".amr" key and its own bucket, but sends length
                // instead of the video value.
                final String objectKey = UUID.randomUUID().toString().trim().concat(".amr");
                BaiduUploadUtil.getInstance()
                        .setBuketName("qyjzaudio")
                        .setFilePath(audioPath)
                        .setObjectKey(objectKey)
                        .upload(new DataCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                releaseUrl = objectKey;
                                if (releaseType.equals("1")) {
                                    model.publishAskZhu(title, content, poiInfo, releaseType, releaseMode, cryForHelpType,releaseUrl,
                                            length,null, dataCallback);
                                } else {
                                    model.publish(title, content, poiInfo, releaseType, releaseMode,cryForHelpType, releaseUrl, length,null
                                            , PublishPresenter.this);
                                }
                            }

                            @Override
                            public void onFiled(int status, String message) {
                                submitView.dismissLoading();
                                submitView.toastError(message);
                            }
                        });
            } else {
                // Text-only publish: no attachment mode and no releaseUrl are sent.
                releaseMode = "0";
                releaseUrl = null;
                if (releaseType.equals("1")) {
                    model.publishAskZhu(title, content, poiInfo, releaseType, releaseMode,cryForHelpType, releaseUrl, length,null,
                            dataCallback);
                } else {
                    model.publish(title,content,poiInfo, releaseType, releaseMode, cryForHelpType,releaseUrl,length ,null
                            , PublishPresenter.this);
                }
            }
        }
    }

    /**
     * Completion for model.publish on all four paths when releaseType is not "1"; the created
     * group bean is passed to onSubmitSuccess.
     */
    @Override
    public void onSuccess(CreateGroupBean s) {
        submitView.dismissLoading();
        submitView.toastSuccess("发布成功");
        submitView.onSubmitSuccess(s);
    }

    @Override
    public void onFiled(int status, String message) {
        submitView.dismissLoading();
        submitView.toastError(message);
    }


    /**
     * Wraps the single path in a one-element list so it can reuse the batch uploadImage. The
     * callback receives the model's list result directly, and no loading indicator or toast is
     * shown here.
     */
    public void upLoadImage(String imagePath, DataCallback<List<String>> pathdataCallback) {
        List<String> pics = new ArrayList<String>();
        pics.add(imagePath);
        model.uploadImage(pics, pathdataCallback);
    }
}
