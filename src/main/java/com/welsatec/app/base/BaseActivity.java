/*
 * Base activity that the app's screens build on. onCreate installs a layout factory that swaps
 * each plain EditText tag for an AppCompatEditText with an emoji-rejecting filter, applies the
 * status bar style and the saved orientation setting, and prepares shared helpers. Image picking
 * goes through one ImagePickerUtil created in onCreate. Each pick method first configures the
 * shared ImagePicker instance, and onActivityResult hands every result back to the util. The
 * IBaseView methods give presenters toasts, one reused progress dialog and a redirect to
 * NotFundActivity, and onDestroy closes the dialog.
 */
package com.welsatec.app.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renlavex.base.HDBaseActivity;
import com.renlavex.base.IBaseView;
import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.DisplayUtil;
import com.renlavex.utils.SPUtils;
import com.library.image.ImagePickerUtil;
import com.library.recyclerviewdecor.LinearDecoration;
import com.library.util.StatusBarHelper;
import com.lzy.imagepicker.ImagePicker;
import com.welsatec.app.MainActivity;
import com.welsatec.app.activitys.NotFundActivity;
import com.welsatec.app.activitys.account.LoginActivity;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.utils.ToastHelper;
import com.umeng.message.PushAgent;

public class BaseActivity extends HDBaseActivity implements IBaseView, LayoutInflaterFactory {


    /**
     * Created lazily by showLoading and reused afterwards; it stays null until the first call.
     */
    protected ProgressDialog mProgressDialog;

    protected SharedPreferences defaultSP;

    protected Context mContext;
    private InputMethodManager im;
    private String TAG = "emojiInputfilter";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the factory is in place before any layout of this activity
        // is inflated; a LayoutInflater accepts a factory only once.
        disAllowEmoji();
        super.onCreate(savedInstanceState);

        setStatusBar();
        PushAgent.getInstance(this).onAppStart();
        getLayoutInflater();

        // Must be assigned before checkScreenOrientation, which reads the orientation setting from
        // it.
        defaultSP = getDefaultSharedPreferences();
        checkScreenOrientation();

        // Every pick method and onActivityResult use this helper, so none of them may run before
        // onCreate.
        imagePickerUtil = new ImagePickerUtil();

        mContext = this;

        im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * 缺少权限时, 进入权限配置页面
     */
    protected void showSettingDialog(String message) {
        // The negative button has no listener and only closes the dialog; the positive one opens
        // the settings screen through CommonUtils.openSetting.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(message)
                .setMessage("是否打开权限设置页面？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtils.openSetting(BaseActivity.this);
                    }
                })
                .show();
    }


    /**
     * 禁止emoji表情的输入
     */
    private InputFilter filter = new InputFilter() {
        // Returning an empty string drops the whole inserted chunk, not only its emoji characters,
        // while returning null keeps the input as typed. Example: pasting text in which
        // containsEmoji finds an emoji inserts nothing at all.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (CommonUtils.containsEmoji(source.toString())) {
                toastWarning("不支持emoji表情输入");
                return "";
            }
            return null;
        }
    };

    /**
     * Used as the complete filter array when an EditText starts with no filters; the same array
     * instance is shared by all such fields in this activity.
     */
    private InputFilter[] emojiFilter = new InputFilter[]{
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (CommonUtils.containsEmoji(source.toString())) {
                        toastWarning("不支持emoji表情输入");
                        return "";
                    } else {
                        return null;
                    }
                }
            }
    };

    protected void disAllowEmoji() {
        LayoutInflaterCompat.setFactory(getLayoutInflater(), new LayoutInflaterFactory() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                Log.i(TAG, "onCreateView: " + name);
                AppCompatEditText editText = null;
                if ("EditText".equals(name)) {
                    editText = new AppCompatEditText(context, attrs);
                    InputFilter[] filters = editText.getFilters();
                    // Keeps filters already set from XML and appends the emoji filter. Example: a
                    // field with maxLength has one length filter, so the new array holds two, with
                    // the length filter first.
                    if (filters != null && filters.length != 0) {
                        InputFilter[] inputFilters = new InputFilter[filters.length + 1];
                        for (int i = 0; i < filters.length; i++) {
                            inputFilters[i] = filters[i];
                        }
                        inputFilters[filters.length] = filter;
                        editText.setFilters(inputFilters);
                    } else {
                        editText.setFilters(emojiFilter);
                    }
                }
                return editText;
            }
        });
    }


    /**
     * Half a dip is converted to pixels for the current screen density and drawn between rows of a
     * vertical list.
     */
    protected LinearDecoration getDivierDecor() {
        return new LinearDecoration(DisplayUtil.dip2px(this, .5f), 0xffdfdfdf, LinearLayoutManager.VERTICAL);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Called from both onCreate and onResume, so a setting changed on another screen takes effect
     * when this one comes back to the front.
     */
    private void checkScreenOrientation() {
        // Portrait is forced unless the landscape setting ("crossscreen") is true.
        boolean openHorizontalScreen = defaultSP.getBoolean("crossscreen", false);
        if (!openHorizontalScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // UNSPECIFIED hands the choice back to the system, so the screen follows the device's
            // own rotation rules.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }


    protected void setStatusBar() {
        StatusBarHelper.StatusBarLightMode(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkScreenOrientation();
    }

    protected SharedPreferences getDefaultSharedPreferences() {
        return SPUtils.getDefaultSP(this);
    }


    private ImagePickerUtil imagePickerUtil;

    /**
     * Sets no picker mode itself, so it uses whatever the shared ImagePicker was last configured
     * with.
     */
    public void pickImage(int request, ImagePickerUtil.OnImageCallback callback) {
        imagePickerUtil.selectPic(this, request, callback);
    }

    /**
     * 调用摄像头拍照
     */
    public void takePhoto(int requestCode, ImagePickerUtil.OnImageCallback callback) {
        // The ImagePicker instance is global, so settings left by earlier calls, such as multi
        // mode or camera, stay in force; only crop is reset here.
        ImagePicker.getInstance().setCrop(false);
        imagePickerUtil.takePhoto(this, requestCode, callback);
    }

    public void pickMultiImage(int requestCode, int selectLimit, ImagePickerUtil.OnImageCallback callback) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(false);
        // Limits from 0 to 9 are kept and anything else falls back to 1. Example: 12 and -3 both
        // become 1, while 9 stays 9.
        selectLimit = selectLimit >= 0 && selectLimit <= 9 ? selectLimit : 1;
        imagePicker.setSelectLimit(selectLimit);
        pickImage(requestCode, callback);

    }

    public void pickMultiImage2(int requestCode, int selectLimit, ImagePickerUtil.OnImageCallback callback) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(false);
        // Unlike pickMultiImage, the limit is passed through unchecked.
        imagePicker.setSelectLimit(selectLimit);
        pickImage(requestCode, callback);

    }

    public void pickSingleSquareImage(int requestCode, ImagePickerUtil.OnImageCallback callback) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        // The crop focus width and height are both the window width, which gives a square crop
        // area.
        imagePicker.setFocusHeight(DisplayUtil.getWindowWidth(this));
        imagePicker.setFocusWidth(DisplayUtil.getWindowWidth(this));
        // Only this cropping pick uses the four-argument selectPic, passing true.
        imagePickerUtil.selectPic(this, requestCode, callback, true);
    }

    public void pickSingleImage(int requestCode, ImagePickerUtil.OnImageCallback callback) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePickerUtil.selectPic(this, requestCode, callback);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is also handed to the picker helper after the
        // superclass sees it.
        imagePickerUtil.handResult(requestCode, resultCode, data);
    }

    public void hideSoftKeyBoard() {
        // The decor view's window token works whichever view holds focus, and flag 0 hides the
        // keyboard however it was opened.
        im.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void toastError(String message) {
        ToastHelper.toastError(this, message);
    }

    @Override
    public void toastInfo(String message) {
        ToastHelper.toastInfo(this, message);
    }

    @Override
    public void toastWarning(String message) {
        ToastHelper.toastWarning(this, message);
    }

    @Override
    public void toastNormal(String message) {
        ToastHelper.toastNormal(this, message);
    }

    @Override
    public void toastSuccess(String message) {
        ToastHelper.toastSuccess(this, message);
    }

    @Override
    public void showLoading(String message) {
        // The dialog is built once with the holo light theme and cannot be closed by touching
        // outside it; later calls only show it again with the new message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            mProgressDialog.setMessage(message);
        } else {
            mProgressDialog.show();
            mProgressDialog.setMessage(message);
        }
    }

    @Override
    public void dismissLoading() {
        // Does nothing when showLoading was never called.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void goNotFund(String deleteMessage, String message) {
        Intent intent = new Intent(this, NotFundActivity.class);
        // The two texts travel as extras under the keys title and message.
        intent.putExtra("title", deleteMessage);
        intent.putExtra("message", message);
        startActivity(intent);
        // Zero animations make the switch instant, and finish removes this screen so going back
        // skips it.
        overridePendingTransition(0,0);
        finish();
    }


    /**
     * 退出当前用户
     */
    public static void exitCurrentAccount(Context context) {
        AccountHelper.logout(context);
        Intent mainIntent = new Intent(context, MainActivity.class);
        Intent loginIntent = new Intent(context, LoginActivity.class);
        // The login screen starts on top of the main screen, so leaving login returns to main
        // rather than to the screen that called this.
        context.startActivities(new Intent[]{mainIntent, loginIntent});
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving its activity.
        dismissLoading();
        super.onDestroy();
        // Cleared last; any code that reads mContext after destroy gets null.
        mContext = null;
    }
}
