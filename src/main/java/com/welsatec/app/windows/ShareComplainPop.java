/*
 * Shows a popup built from the pop_share_complain layout; no views or listeners are wired here.
 */
package com.welsatec.app.windows;

import android.content.Context;

import com.renlavex.impactlib.dialog.XpopupWindow;
import com.welsatec.app.R;

/**
 * 投诉分享弹窗
 */
public class ShareComplainPop extends XpopupWindow {
    public ShareComplainPop(Context context) {
        super(context, R.layout.pop_share_complain);
    }
}
