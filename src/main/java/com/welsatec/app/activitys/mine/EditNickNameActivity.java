/*
 * Edits the nickname. The top bar's right button checks the field and finishes with RESULT_OK;
 * leaving any other way returns no result.
 */
package com.welsatec.app.activitys.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;

/**
 * 修改昵称
 * extra NICK_NAME: 传入当前昵称，保存时以 RESULT_OK 返回新昵称
 */
public class EditNickNameActivity extends BaseActivity {

    private EditText edtNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name);
        edtNickName = (EditText) findViewById(R.id.edt_nick_name);

        String nickName = getIntent().getStringExtra("NICK_NAME");
        if (nickName != null) {
            edtNickName.setText(nickName);
            // Puts the cursor after the prefilled text so typing continues from the end.
            edtNickName.setSelection(edtNickName.getText().length());
        }

        TopBar topBar = (TopBar) findViewById(R.id.top_bar);
        topBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String nickName = getText(edtNickName);
        // Only an empty string is refused; the screen stays open so the user can correct it, and
        // no result is set.
        if (TextUtils.isEmpty(nickName)) {
            toastWarning("昵称不能为空");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("NICK_NAME", nickName);
        setResult(RESULT_OK, intent);
        finish();
    }
}
