/*
 * Collects free-text feedback and posts it to the server. onCreate binds the views, keeps the
 * shared HTTP helper and routes submit clicks to onClick. onClick checks the text, sends it with
 * the token parameters and shows a loading indicator until the callback either closes the screen
 * or shows the server's message.
 */
package com.welsatec.app.activitys.helpfeedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;

public class SuggestActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.edt_content) EditText edtContent;
    @Bind(R.id.btn_submit)  TextView btnSubmit;
    private MyHttpUtil httpUtil;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        // Binding must follow setContentView; otherwise the bound fields stay null and the
        // listener setup below fails.
        ButterKnife.bind(this);
        httpUtil = MyHttpUtil.getInstance(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        String content = getText(edtContent);
        // An empty field only gets a warning toast and no request is sent.
        if (TextUtils.isEmpty(content)) {
            toastWarning("内容不能为空");
        } else {
            HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
            params.put("content", content);
            showLoading("提交中...");
            httpUtil.setUrl("https://203.0.113.10/api/sysOpinionback/auth/saveSysOpinionback.json")
                    .setParams(params)
                    .requestSimple(new DataCallback<String>() {
                        @Override public void onSuccess(String s) {
                            // Both callbacks dismiss the indicator, so it closes whether the
                            // request succeeds or fails.
                            dismissLoading();
                            toast("提交成功");
                            finish();
                        }

                        @Override public void onFiled(int status, String message) {
                            dismissLoading();
                            toastError(message);
                        }
                    });
        }
    }
}
