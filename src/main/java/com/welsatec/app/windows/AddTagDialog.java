/*
 * Dialog that collects one tag text. Confirm trims the input and either warns when it is empty or
 * passes it to the registered listener and closes. Cancel just closes.
 */
package com.welsatec.app.windows;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.impactlib.dialog.XDialog;
import com.syralio.oceans.uits.ToastUtils;
import com.welsatec.app.R;

public class AddTagDialog extends XDialog {
    @Bind(R.id.edt_tag)
    EditText edtTag;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    /**
     * Optional; when unset, a valid confirm still closes the dialog without delivering the text.
     */
    private OnEditCompleteListener mListner;

    public AddTagDialog(Context context) {
        super(context, R.layout.dialog_add_tag);
        ButterKnife.bind(this);
    }

    public void setOnEditCompleteListener(OnEditCompleteListener mListner) {
        this.mListner = mListner;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Trimming means input such as "  red " is delivered as "red", and whitespace-only
                // input counts as empty.
                String content = edtTag.getText().toString().trim();

                if (TextUtils.isEmpty(content)) {
                    // The dialog stays open so the user can correct the entry.
                    ToastUtils.show(getContext(), "请填写标签内容");
                } else {
                    if (mListner != null) {
                        mListner.onComplete(content);
                    }
                    dismiss();
                }
                break;
        }
    }

    public interface OnEditCompleteListener {
        void onComplete(String tagContent);
    }
}
