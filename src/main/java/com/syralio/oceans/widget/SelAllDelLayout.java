/*
 * Inflates the edit-mode bar layout into itself as a horizontal row and exposes its select-all
 * area and delete label as public fields, so the host list sets their clicks and selected state on
 * them directly.
 */
package com.syralio.oceans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatec.app.R;

/**
 * Bottom bar of a list in edit mode: "select all" on the left (its selected state shows the
 * check mark) and "delete" on the right. The host list sets the listeners and the selected state.
 */
public class SelAllDelLayout extends LinearLayout {
    public RelativeLayout rlSelectAll;
    public TextView tvDelete;

    public SelAllDelLayout(Context context) {
        this(context, null);
    }

    public SelAllDelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Passing true attaches the inflated children to this LinearLayout, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.sel_all_del_layout_view, this, true);
        rlSelectAll = (RelativeLayout) findViewById(R.id.rl_select_all);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
    }
}
