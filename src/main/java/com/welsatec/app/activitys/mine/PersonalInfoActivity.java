/*
 * Lets the user view and edit their profile. On creation UserInfoPresenter loads the profile, and
 * onUserInfo fills the rows and builds the QR-code dialog. Edits come from an image picker, two
 * editor activities read back in onActivityResult, and the gender and area dialogs. Each edit
 * updates its row at once and sends the change through UpdateUserInfoPresenter, either by
 * updateIcon or tagged with a field code (1 nickname, 2 gender, 3 area, 4 signature). A successful
 * submit reloads the whole profile through onSubmitSuccess.
 */
package com.welsatec.app.activitys.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.fenbetec.OnSelectListener;
import com.github.fenbetec.bean.AreaBean;
import com.github.fenbetec.dialog.AreaSelectDialog;
import com.renlavex.utils.CommonUtils;
import com.library.image.ImageLoader;
import com.library.image.ImagePickerUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.UserInfoBean;
import com.welsatec.app.presenters.userinfo.UpdateUserInfoPresenter;
import com.welsatec.app.presenters.userinfo.UserInfoPresenter;
import com.welsatec.app.utils.UserHelper;
import com.welsatec.app.views.ISubmitView;
import com.welsatec.app.views.IUserInfoView;
import com.welsatec.app.widget.EnterLayout;
import com.welsatec.app.windows.ErweimaDialog;
import com.welsatec.app.windows.SexDialog;

import java.util.List;

public class PersonalInfoActivity extends BaseActivity implements IUserInfoView, ISubmitView {

    @Bind(R.id.ll_icon)
    LinearLayout llIcon;
    @Bind(R.id.el_nick_name)
    EnterLayout elNickName;
    @Bind(R.id.el_erweima)
    EnterLayout elErweima;
    @Bind(R.id.el_gender)
    EnterLayout elGender;
    @Bind(R.id.el_area)
    EnterLayout elArea;
    @Bind(R.id.el_sign)
    EnterLayout elSign;
    @Bind(R.id.el_idcard)
    EnterLayout elIdcard;
    @Bind(R.id.iv_user_icon)
    ImageView ivUserIcon;

    /**
     * The area and gender dialogs are created on first use and then reused, so their listeners are
     * attached only once.
     */
    private AreaSelectDialog areaSelectDialog;
    private AlertDialog genderSelectDialog;
    private static final String TAG = "PersonalInfoActivity";
    /**
     * Stays null until the first profile load and is replaced on every later load.
     */
    private ErweimaDialog dialog;
    private String qrCodePath;

    /**
     * <h1>头像</h1>
     */
    private static final int REQUEST_CODE_USER_ICON = 0;
    /**
     * <h1>昵称</h1>
     */
    private static final int REQUEST_CODE_USER_NICK = 1;
    /**
     * <h1>个性签名</h1>
     */
    private static final int REQUEST_CODE_SIGN = 2;
    /**
     * Sends single-field changes; its success callback is onSubmitSuccess.
     */
    private UpdateUserInfoPresenter mPresenter;
    /**
     * Loads the full profile; the result arrives in onUserInfo.
     */
    private UserInfoPresenter userInfoPresenter;
    private SexDialog sexDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        mPresenter = new UpdateUserInfoPresenter(this);
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.getUserInfo();

    }


    /**
     * One handler serves every clickable row and dispatches on the view id.
     */
    @OnClick({R.id.ll_icon, R.id.el_nick_name, R.id.el_erweima, R.id.el_gender, R.id.el_area, R.id.el_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_icon:
                // The first picked image is shown from its local path right away, before the
                // upload completes, and then sent through updateIcon.
                pickSingleSquareImage(REQUEST_CODE_USER_ICON, new ImagePickerUtil.OnImageCallback() {
                    @Override
                    public void callBack(List<ImageItem> images) {
                        String path = images.get(0).path;
                        ImageLoader.loadRoundImage(ivUserIcon, path, R.mipmap.morentouxiang);
                        // 上传图片
                        mPresenter.updateIcon(path);

                    }
                });
                break;
            case R.id.el_nick_name:
                Intent nickIntent = new Intent(this, EditNickNameActivity.class);
                // The current nickname goes to the editor under "NICK_NAME", the same key
                // onActivityResult reads the new value from.
                nickIntent.putExtra("NICK_NAME", elNickName.getContent());
                startActivityForResult(nickIntent, REQUEST_CODE_USER_NICK);

                break;
            case R.id.el_erweima:
                // Before the profile has loaded there is no dialog, so this tap does nothing.
                if (dialog != null)
                    dialog.show();
                break;
            case R.id.el_gender:
                showGenderSelectDialog();
                break;
            case R.id.el_area:
                showAddressSelectDialog();
                break;
            case R.id.el_sign:
                Intent signIntent = new Intent(this, EditSignActivity.class);
                String signText = elSign.getContent();
                // When the row shows the not-set placeholder, no "SIGN" extra is added, so the
                // placeholder is never sent to the editor as existing text.
                if (!TextUtils.equals(signText, getString(R.string.not_set))) {
                    signIntent.putExtra("SIGN", signText);
                }

                startActivityForResult(signIntent, REQUEST_CODE_SIGN);
                break;
            default:
                break;
        }
    }

    private void showAddressSelectDialog() {
        if (areaSelectDialog == null) {
            areaSelectDialog = new AreaSelectDialog(this);

            // The window width is only logged; the dialog's layout params are not changed here.
            Window dialogWindow = areaSelectDialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            int width = params.width;
            Log.i(TAG, "showAddressSelectDialog: " + width);

            areaSelectDialog.setSelectListener(new OnSelectListener() {
                @Override
                public void onSelect(AreaBean province, AreaBean city, AreaBean area) {

                    String provinceName = province.getAreaName();
                    String cityName = city.getAreaName();
                    String countryName = area.getAreaName();
                    StringBuilder text = new StringBuilder();
                    // When the city name equals the province name, the city is left out to avoid
                    // repeating it. Province P, city P, district D gives "PD", while province P,
                    // city C, district D gives "PCD".
                    if (TextUtils.equals(cityName, provinceName)) {
                        // 直辖市
                        text.append(provinceName).append(countryName);
                    } else {
                        text.append(provinceName).append(cityName).append(countryName);
                    }
                    String address = text.toString().trim();
                    elArea.setContent(address);
                    // Code 3 marks the area field; the row has already been updated locally.
                    mPresenter.updataInfo(3, address);


                }
            });
        }
        areaSelectDialog.show();
    }

    private void showGenderSelectDialog() {
        if (sexDialog == null) {
            sexDialog = new SexDialog(this);
            // The tv_man choice sends "1" and the tv_women choice sends "2" under code 2. The
            // label changes before the server answers.
            sexDialog.setOnClickListener(R.id.tv_man, v -> {
                elGender.setContent("男");
                mPresenter.updataInfo(2, "1");
                sexDialog.dismiss();
            });
            sexDialog.setOnClickListener(R.id.tv_women, v -> {
                elGender.setContent("女");
                mPresenter.updataInfo(2, "2");
                sexDialog.dismiss();
            });
        }
        sexDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled editor, changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each editor returns its value under the same extra key used to send it, and the
                // value is saved with codes 1 and 4 respectively.
                case REQUEST_CODE_USER_NICK:
                    String userNick = data.getStringExtra("NICK_NAME");
                    elNickName.setContent(userNick);
                    mPresenter.updataInfo(1, userNick);
                    break;
                case REQUEST_CODE_SIGN:
                    String sign = data.getStringExtra("SIGN");
                    elSign.setContent(sign);
                    mPresenter.updataInfo(4, sign);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {
        // Every row is overwritten from server data; only the area row falls back to the not_set
        // string when the address is empty.
        UserInfoBean.DataBean data = userInfoBean.getData();

        qrCodePath = data.getQrcode();
        String userpic = data.getUserpic();
        ImageLoader.loadRoundImage(ivUserIcon, userpic, R.mipmap.morentouxiang);

        String usernick = data.getUsernick();
        elNickName.setContent(usernick);

        String charactersing = data.getUserdesc();
        elSign.setContent(charactersing);

        String usersex = data.getUsersex();
        String gender = UserHelper.getGender(usersex);
        elGender.setContent(gender);

        String address = data.getAddress();
        elArea.setContent(CommonUtils.isStringNull(address) ? getString(R.string.not_set) : address);

        String usernumber = data.getUsernumber();
        elIdcard.setContent(usernumber);


        // A new QR dialog is built on each load, so after an edit triggers a reload it shows the
        // updated name, avatar, gender icon and signature.
        dialog = new ErweimaDialog(this);
        dialog.ivGender.setImageResource(UserHelper.getGenderIcon(usersex));
        ImageLoader.loadRoundImage(dialog.ivUserIcon, data.getUserpic(), R.mipmap.morentouxiang);
        dialog.tvUserName.setText(usernick);
        TextView tvSign = dialog.tvSign;
        // The placeholder here is a literal, not the not_set resource the area row uses.
        tvSign.setText(CommonUtils.isStringNull(charactersing) ? "未设置" : charactersing);
        ImageLoader.loadImage(dialog.ivErweima, qrCodePath);
    }

    @Override
    public void onSubmitSuccess() {
        // Any successful update reloads the whole profile, which refreshes every row and rebuilds
        // the QR dialog.
        userInfoPresenter.getUserInfo();

    }
}
