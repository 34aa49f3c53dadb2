/*
 * Login screen that reads phone and password from two text fields and hands them to
 * LoginPresenter. On success it saves the pair in a HistoryUtil store before moving on to
 * MainActivity. The dropdown button reads that same store into a popup list. Picking an entry
 * fills both fields, and each row's delete icon removes the entry from the store and from the
 * list. The other buttons open the block, password recovery and registration screens.
 */
package com.welsatec.app.activitys.account;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.login.ILoginView;
import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.DisplayUtil;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.presenters.account.LoginPresenter;
import com.welsatec.app.utils.HistoryUtil;

import java.util.List;

public class LoginActivity extends BaseActivity implements ILoginView {

    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.edt_password)
    EditText edtPassword;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_dongjie)
    TextView tvDongjie;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.iv_choose)
    ImageView ivChoose;
    @Bind(R.id.rl_main)
    RelativeLayout rlMain;

    /**
     * Sends the login request and reports back through the ILoginView callbacks, such as
     * onLoginSuccess.
     */
    private LoginPresenter loginPresenter;
    /**
     * Shared by the history popup and onLoginSuccess, so the accounts saved on success are the
     * ones listed later.
     */
    private HistoryUtil loginHistory;
    private static final String TAG = "LoginActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks the views up in the layout just set.
        // The fields are null until then, and every later callback reads them.
        ButterKnife.bind(this);
        loginPresenter = new LoginPresenter(this);
        loginHistory = new HistoryUtil(this, "LOGIN_ACCOUNTS");
        CommonUtils.adjustEdit(rlMain, tvLogin);

    }


    @OnClick({R.id.tv_dongjie, R.id.tv_login, R.id.tv_forget_password, R.id.tv_register, R.id.iv_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose:
                showLoginHistory();
                break;
            case R.id.tv_login:
                // Field text is read at click time. The keyboard is hidden only after the request
                // has been issued.
                loginPresenter.login(getText(edtPhone), getText(edtPassword));
                hideSoftKeyBoard();
                break;
            case R.id.tv_dongjie:
                goActivity(BlockActivity.class);
                break;
            case R.id.tv_forget_password:
                goActivity(FindPasswordActivity.class);
                break;
            case R.id.tv_register:
                goActivity(RegisterActivity.class);
                break;
        }
    }

    /**
     * The popup takes the phone field's measured width, so it lines up under that field. Its
     * height is fixed at 150 dp.
     */
    private void showLoginHistory() {
        List<String> history = loginHistory.getHistory();
        // With no saved accounts a toast is shown instead of an empty popup.
        if (CommonUtils.isEmptyList(history)) {
            toastInfo("暂无登陆历史");
        } else {
            ListView listView = new ListView(this);
            listView.setLayoutParams(new ViewGroup.LayoutParams(edtPhone.
                    getMeasuredWidth(), DisplayUtil.dip2px(this, 300)));
            PopupWindow popupWindow = new PopupWindow(listView, edtPhone.
                    getMeasuredWidth(), DisplayUtil.dip2px(this, 150));

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    R.layout.item_account_history, R.id.tv_phone_num, history) {
                @NonNull
                @Override
                public View getView(int position,
                                    @Nullable View convertView, @NonNull ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    // Row views can be recycled, so the holder is cached in the view's tag and
                    // built only the first time a given view is seen.
                    ViewHoler holer = (ViewHoler) view.getTag();
                    if (holer == null) {
                        holer = new ViewHoler(view);
                        view.setTag(holer);
                    }
                    final String item = getItem(position);
                    // The listener is reattached on every call, so a recycled row deletes the item
                    // it currently shows rather than an earlier one.
                    holer.ivDelete.setOnClickListener(v -> {
                        loginHistory.deleteHistory(item);
                        // Removing from the adapter refreshes the list at once. Inside the lambda,
                        // this is the adapter, so the popup closes when its last entry is deleted
                        // instead of staying open and empty.
                        remove(item);
                        if (this.getCount() == 0) {
                            popupWindow.dismiss();
                        }

                    });
                    return view;
                }

                class ViewHoler {
                    TextView tvPhoneNum;
                    ImageView ivDelete;

                    public ViewHoler(View convertView) {
                        tvPhoneNum = (TextView) convertView.findViewById(R.id.tv_phone_num);
                        ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
                    }
                }
            };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing an account fills the phone field, restores the password stored with
                    // it, then closes the popup.
                    String phoneNum = (String) adapter.getItem(position);
                    edtPhone.setText(phoneNum);
                    String password = loginHistory.getValue(phoneNum);
                    edtPassword.setText(password);
                    popupWindow.dismiss();
                }
            });
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x999999));
            // Together with the background drawable set above, this lets a touch outside the popup
            // dismiss it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(edtPhone, 0, 0);
        }
    }

    @Override
    public void onLoginSuccess() {
        // Saves the fields as they read now, which are the values sent by the login click unless
        // they were edited meanwhile.
        loginHistory.saveHistory(getText(edtPhone), getText(edtPassword));
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen, so pressing back in MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void onAccountBlocked() {

    }

    @Override
    public void onBackPressed() {
        // Back goes to the home screen instead of closing this activity, so the login screen stays
        // in its task.
        Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
        mHomeIntent.addCategory(Intent.CATEGORY_HOME);
        mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(mHomeIntent);

    }

    @Override
    protected void setStatusBar() {
        // On KitKat and later the status bar is made translucent, so the layout can draw beneath
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void disAllowEmoji() {

    }
}
