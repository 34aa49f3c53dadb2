/*
 * Shows a share dialog with a close view that only dismisses it. Each of its two share entries
 * calls the matching method on an optional listener and then closes the dialog.
 */
package com.welsatec.app.windows;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.impactlib.dialog.XDialog;
import com.welsatec.app.R;

public class ShareDialog extends XDialog {

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_share_friend)
    TextView tvShareFriend;
    @Bind(R.id.tv_share_circle)
    TextView tvShareCircle;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    private OnShareClickListener mListener;

    public ShareDialog(Context context) {
        super(context, R.layout.dialog_share);
        ButterKnife.bind(this);
        // Must come after bind, since ivClose is null before it; unlike the share entries, this
        // listener is not debounced.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setDetaultSize();
    }

    /**
     * Held in one field, so a later call replaces the earlier listener; with null, the share
     * entries only close the dialog.
     */
    public void setOnShareClickListener(OnShareClickListener listener) {
        mListener = listener;
    }

    @OnClick({R.id.tv_share_friend, R.id.tv_share_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_friend:
                if (mListener != null) {
                    mListener.onShareFriend();
                }
                break;
            case R.id.tv_share_circle:
                if (mListener != null) {
                    mListener.onShareCircle();
                }
                break;
        }
        // Reached for both ids, so the dialog closes whether or not a listener is set.
        dismiss();
    }

    public interface OnShareClickListener {
        void onShareCircle();

        void onShareFriend();
    }
}
