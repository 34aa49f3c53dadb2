/*
 * Dialog with a title view, a content view and a close view. The constructor looks up the two text
 * views once and keeps them in public fields. setTitle and setMessage write their text, and
 * tapping the close view dismisses the dialog.
 */
package com.welsatec.app.windows;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renlavex.impactlib.dialog.XDialog;
import com.welsatec.app.R;

/**
 * 规则说明弹窗：标题、说明文字和关闭按钮
 */
public class RuleDialog extends XDialog {

    public TextView tvTitle;
    public TextView tvContent;

    public RuleDialog(Context context) {
        super(context, R.layout.dialog_rule);
        setDetaultSize();
        // Looked up right after the layout is passed to the super constructor. setTitle and
        // setMessage depend on these fields being set here.
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        setOnClickListener(R.id.tv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMessage(String message) {
        tvContent.setText(message);
    }
}
