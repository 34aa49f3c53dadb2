/*
 * Builds a horizontal, vertically centred row by inflating the label-and-switch layout into
 * itself, then fills the label from the switchText XML attribute.
 */
package com.syralio.oceans.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.welsatec.app.R;

/**
 * Settings row: a label on the left and a switch on the right. Callers read and listen to the
 * switch directly through {@link #switchView}.
 * XML attribute (declare-styleable "TextSwitchView"): switchText.
 */
public class TextSwitchView extends LinearLayout {
    /**
     * Public so owners can read or set the checked state and attach listeners without wrapper
     * methods.
     */
    public Switch switchView;
    private TextView tvSwitchText;

    public TextSwitchView(Context context) {
        this(context, null);
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.text_switch_view, this, true);
        tvSwitchText = (TextView) findViewById(R.id.tv_switch_text);
        switchView = (Switch) findViewById(R.id.switch_view);

        // With no attrs, as from the one-argument constructor, switchText is absent, so getString
        // returns null and the label shows empty. recycle must come after the last read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextSwitchView);
        tvSwitchText.setText(ta.getString(R.styleable.TextSwitchView_switchText));
        ta.recycle();
    }
}
