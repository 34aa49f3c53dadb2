/*
 * Validates and submits a job certification made of an occupation, a personal photo and
 * professional-material pictures, uploading images through FunctionModel before calling
 * certificateJob. The JobParams version uploads only what is still local: the photo when flagged,
 * then any local pictures. It keeps the results in fields that doSubmit reads, so doSubmit must
 * run only after photoUrl and picOnlineList are set for the current call. The four-argument
 * version uploads every picture and then the photo, and passes the URLs to certificateJob as local
 * values.
 */
package com.welsatec.app.presenters.function;

import android.text.TextUtils;

import com.renlavex.utils.CommonUtils;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.JobParams;
import com.welsatec.app.models.FunctionModel;
import com.welsatec.app.views.ISubmitView;

import java.util.ArrayList;
import java.util.List;

public class JobPresenter {

    private final FunctionModel model;
    private ISubmitView view;
    /**
     * This is the params' own online list object; URLs of uploaded local pictures are appended to
     * it, and doSubmit joins the whole list with commas.
     */
    private List<String> picOnlineList;
    private String photoUrl;
    private String occupationid;
    private String occupationlog;

    public JobPresenter(ISubmitView view) {
        this.view = view;
        model = new FunctionModel(view.getActivity());
    }

    /**
     * Checks run in order: null params, occupation, photo, then pictures, each stopping with a
     * toast. The picture check passes if either list has items; for example, an empty local list
     * and two online URLs pass and submit without uploading pictures.
     */
    public void certifycate(final JobParams params) {
        if (params == null) {
            view.toastError("JobParams参数不能为空");
            return;
        }
        occupationid = params.getOccupationid();
        if (TextUtils.isEmpty(occupationid)) {
            view.toastWarning("请选择职业");
            return;
        }
        final String photo = params.getPhoto();
        if (TextUtils.isEmpty(photo)) {
            view.toastWarning("请添加照片");
            return;
        }
        occupationlog = params.getOccupationlog();
        final List<String> picLocalList = params.getPicLocalList();
        picOnlineList = params.getPicOnlineList();
        if (CommonUtils.isEmptyList(picLocalList) && CommonUtils.isEmptyList(picOnlineList)) {
            view.toastWarning("请添加专业资料照片");
            return;
        }

        view.showLoading("提交中...");
        // Two choices make four paths: the photo is uploaded or not, and local pictures exist or
        // not. Each path ends in doSubmit or showError.
        if (params.isPhotoNeedUpload()) {
            List<String> photos = new ArrayList<>();
            photos.add(photo);
            model.uploadImage(photos, new DataCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> list) {
                    // Only one photo was sent, so the first returned URL becomes the photo URL.
                    photoUrl = list.get(0);

                    if (!CommonUtils.isEmptyList(picLocalList)) {
                        model.uploadImage(picLocalList, new DataCallback<List<String>>() {
                            @Override
                            public void onSuccess(List<String> list) {
                                picOnlineList.addAll(list);
                                doSubmit();
                            }

                            @Override
                            public void onFiled(int status, String message) {
                                showError(message);
                            }
                        });
                    } else {
                        doSubmit();
                    }
                }

                @Override
                public void onFiled(int status, String message) {
                    showError(message);
                }
            });
        } else {
            // The photo is not uploaded here; its value is sent to certificateJob as is.
            photoUrl = params.getPhoto();
            if (!CommonUtils.isEmptyList(picLocalList)) {
                model.uploadImage(picLocalList, new DataCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> list) {
                        picOnlineList.addAll(list);
                        doSubmit();
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        showError(message);
                    }
                });
            } else {
                doSubmit();
            }
        }

    }

    /**
     * Shared failure path for the upload steps; it closes the loading dialog opened before the
     * first upload.
     */
    private void showError(String message) {
        view.dismissLoading();
        view.toastError(message);
    }

    /**
     * Reads the fields set by certifycate; occupationlog is not validated and is sent as given.
     */
    private void doSubmit() {
        model.certificateJob(occupationid, occupationlog, photoUrl, CommonUtils.toCommaString(picOnlineList),
                new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissLoading();
                view.toastSuccess("提交成功");
                view.onSubmitSuccess();
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    /**
     * Treats both the photo and userPic as local files and always uploads them; an empty userPic
     * list stops with a warning before any loading dialog. Occupationlog is not checked.
     */
    public void certifycate(final String occupationid, final String occupationlog, final String photo, final List<String> userPic) {
        if (TextUtils.isEmpty(occupationid)) {
            view.toastWarning("请选择职业");
            return;
        }
        if (TextUtils.isEmpty(photo)) {
            view.toastWarning("请添加照片");
            return;
        }
        if (CommonUtils.isEmptyList(userPic)) {
            view.toastWarning("请添加专业资料照片");
            return;
        }

        view.showLoading("提交中...");

        // upload the professional pictures first, then the photo
        model.uploadImage(userPic, new DataCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> pics) {
                // comma separated picture urls
                final String userPics = CommonUtils.toCommaString(pics);

                List<String> phtotList = new ArrayList<>();
                phtotList.add(photo);
                model.uploadImage(phtotList, new DataCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> pics) {
                        // The photo list held one entry, so the first URL returned is the uploaded
                        // photo.
                        String userPhoto = pics.get(0);

                        // Reached only after both uploads succeed; a failure at any step of the
                        // chain closes the loading dialog and toasts the message.
                        model.certificateJob(occupationid, occupationlog, userPhoto, userPics, new DataCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                view.dismissLoading();
                                view.toastSuccess("提交成功");
                                view.onSubmitSuccess();
                            }

                            @Override
                            public void onFiled(int status, String message) {
                                view.dismissLoading();
                                view.toastError(message);
                            }
                        });
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        view.dismissLoading();
                        view.toastError(message);
                    }
                });

            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });

    }

}
