/*
 * Screen for submitting a job certification: an occupation id, a flag from the switch, a single
 * photo and a grid of supporting images go into one JobParams handed to JobPresenter. On create it
 * asks UserInfoPresenter for the user's data, and onUserInfo prefills the form only when the
 * review status is 1. The occupation comes back from JobListActivity through onActivityResult,
 * while the photo arrives in an image-picker callback. mOccupationId, photo and params are the
 * shared state these paths fill in before the submit click reads them.
 */
package com.welsatec.app.activitys.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.utils.CommonUtils;
import com.library.image.GridImageView;
import com.library.image.ImageLoader;
import com.library.image.ImagePickerUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.syralio.oceans.widget.TextSwitchView;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.JobParams;
import com.welsatec.app.bean.MajorUrlBean;
import com.welsatec.app.bean.UserInfoBean;
import com.welsatec.app.presenters.function.JobPresenter;
import com.welsatec.app.presenters.userinfo.UserInfoPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.ISubmitView;
import com.welsatec.app.views.IUserInfoView;
import com.welsatec.app.widget.EnterLayout;

import java.util.ArrayList;
import java.util.List;

public class JobCertificateActivity extends BaseActivity implements ISubmitView, IUserInfoView {

    /**
     * Request code given to JobListActivity; onActivityResult matches on it.
     */
    private static final int REQUEST_CODE_SELECT_JOB = 0;
    /**
     * onActivityResult has no case for this code; the picked photo is handled in the picker
     * callback instead.
     */
    private final static int REQUEST_CODE_PHOTO = 1;

    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.ts_biaoshi)
    TextSwitchView tsBiaoshi;
    @Bind(R.id.el_job)
    EnterLayout elJob;
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    private JobPresenter mPresenter;
    /**
     * Stays null until onUserInfo prefills it or a job is picked; submit sends it as it is, null
     * included.
     */
    private String mOccupationId = null;
    @Bind(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @Bind(R.id.grid_image_view)
    GridImageView gridImageView;
    /**
     * Holds either the value from onUserInfo or a local path from the picker.
     */
    private String photo = null;
    private SharedPreferences sharedPreferences;
    private JobParams params;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_certificate);
        ButterKnife.bind(this);
        mPresenter = new JobPresenter(JobCertificateActivity.this);
        UserInfoPresenter userInfoPresenter = new UserInfoPresenter(JobCertificateActivity.this);
        sharedPreferences = getDefaultSharedPreferences();
        userInfoPresenter.getUserInfo();
        // params lives for the whole screen, so the upload flag set in the picker callback is
        // still there when submit fills the rest.
        params = new JobParams();
    }

    @OnClick({R.id.tv_submit, R.id.el_job,R.id.iv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                params.setOccupationid(mOccupationId);
                // A checked switch maps to "0" and an unchecked one to "1", which matches
                // onUserInfo, where a stored occupationlog of 0 turns the switch on.
                params.setOccupationlog(tsBiaoshi.switchView.isChecked()?"0":"1");
                params.setPhoto(photo);
                List<String> images = gridImageView.getImages();
                List<String> picLocalList = new ArrayList<>();
                List<String> picOnlineList = new ArrayList<>();
                // Images are split by prefix: a string starting with http (https included) goes to
                // the online list, anything else to the local list. For example, one server
                // address and one picked file give one entry in each list.
                for (int i=0;i<images.size();i++){
                    String s = images.get(i);
                    if (s.startsWith("http")){
                        picOnlineList.add(s);
                    }else{
                        picLocalList.add(s);
                    }
                }
                params.setPicLocalList(picLocalList);
                params.setPicOnlineList(picOnlineList);
                // The result comes back through ISubmitView, and onSubmitSuccess closes the
                // screen.
                mPresenter.certifycate(params);
                break;
            case R.id.el_job:
                Intent intent = new Intent(this, JobListActivity.class);
                // Passes the current id, possibly null, under the key jobid.
                intent.putExtra("jobid",mOccupationId);
                startActivityForResult(intent, REQUEST_CODE_SELECT_JOB);
                break;
            case R.id.iv_photo:
                pickSingleSquareImage(REQUEST_CODE_PHOTO, new ImagePickerUtil.OnImageCallback() {
                    @Override
                    public void callBack(List<ImageItem> images) {
                        // Only the first picked item is used.
                        ImageItem imageItem = images.get(0);
                        photo = imageItem.path;
                        // Only this path sets the upload flag; a photo prefilled by onUserInfo
                        // never sets it.
                        params.setPhotoNeedUpload(true);
                        ImageLoader.loadRoundImage(ivPhoto,photo,R.mipmap.morentouxiang);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results change nothing. A RESULT_OK for REQUEST_CODE_SELECT_JOB is read for
        // occupationid and JOB_NAME extras.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_JOB:
                    mOccupationId = data.getStringExtra("occupationid");
                    String jobName = data.getStringExtra("JOB_NAME");
                    elJob.setContent(jobName);
                    break;
            }
        }
    }

    @Override
    public void onSubmitSuccess() {
        finish();
    }

    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {
        UserInfoBean.DataBean data = userInfoBean.getData();
        int userisvalidate = data.getToexaminestatus();
        // Only status 1 prefills the form; any other status leaves the fields at their defaults.
        if (userisvalidate == 1){
            String occupationName = data.getOccupationName();
            elJob.setContent(occupationName);
            mOccupationId = data.getOccupationid();
            int occupationstatus = data.getOccupationlog();
            // The switch is checked exactly when occupationlog is 0.
            tsBiaoshi.switchView.setChecked(!(occupationstatus != 0));
            // Stores the same flag per user under a key suffixed with the uid; commit writes
            // synchronously on the calling thread.
            sharedPreferences.edit().putBoolean("my_zhiye_status"+ AccountHelper.getUid(this),occupationstatus==0).commit();
            photo = data.getPhoto();
            ImageLoader.loadRoundImage(ivPhoto,photo,R.mipmap.morentouxiang);
            List<String> picOnLineList = new ArrayList<>();
            List<MajorUrlBean> majorDataUrl = data.getMajorDataUrl();
            // A null or empty list skips the loop, and an empty list is handed to the grid.
            if (!CommonUtils.isEmptyList(majorDataUrl)){
                for (int i = 0;i<majorDataUrl.size();i++){
                    picOnLineList.add(majorDataUrl.get(i).getMajordataurl());
                }
            }
            gridImageView.addImages(picOnLineList);
        }

    }


}
