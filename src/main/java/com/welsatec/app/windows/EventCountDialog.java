/*
 * Shows a full-width dialog pinned to the bottom of the screen with two text views, each filled
 * through its own setter.
 */
package com.welsatec.app.windows;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlavex.impactlib.dialog.XDialog;
import com.welsatec.app.R;

public class EventCountDialog extends XDialog {

    @Bind(R.id.tv_qiujiu_count)
    TextView tvQiujiuCount;
    @Bind(R.id.tv_qiuzhu_count)
    TextView tvQiuzhuCount;

    public EventCountDialog(Context context) {
        super(context, R.layout.dialog_event_count);
        ButterKnife.bind(this);
        // Width fills the screen and height wraps the content; the gravity set next places the
        // window at the bottom.
        this.setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.BOTTOM);
    }


    /**
     * Relies on the constructor's binding; the string is shown exactly as given, so callers format
     * the number themselves.
     */
    public void setQiujiuCount(String count) {
        tvQiujiuCount.setText(count);
    }

    public void setQiuzhuCount(String count) {
        tvQiuzhuCount.setText(count);
    }
}
