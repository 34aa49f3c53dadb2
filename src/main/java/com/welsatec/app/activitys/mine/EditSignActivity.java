/*
 * Edits the signature, prefilled from SIGN when given. The top bar's right button returns whatever
 * the field holds as RESULT_OK.
 */
package com.welsatec.app.activitys.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;

/**
 * 修改个性签名
 * extra SIGN: 传入当前签名（未设置时不传），保存时以 RESULT_OK 返回新签名
 */
public class EditSignActivity extends BaseActivity {

    private EditText edtSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sign);
        edtSign = (EditText) findViewById(R.id.edt_sign);

        String sign = getIntent().getStringExtra("SIGN");
        if (sign != null) {
            edtSign.setText(sign);
            // Cursor goes to the end of the prefilled text.
            edtSign.setSelection(edtSign.getText().length());
        }

        TopBar topBar = (TopBar) findViewById(R.id.top_bar);
        topBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no emptiness check here, unlike the nickname screen, so an empty string
                // is returned too, which clears the signature.
                Intent intent = new Intent();
                intent.putExtra("SIGN", getText(edtSign));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
