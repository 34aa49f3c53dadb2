/*
 * Inflates its row layout into itself, finds the title and value views, and fills the title from
 * the enterTitle attribute; code sets and reads the value afterwards through setContent and
 * getContent.
 */
package com.welsatec.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsatec.app.R;

/**
 * Clickable settings row: title on the left, current value and an arrow on the right.
 * XML attribute (declare-styleable "EnterLayout"): enterTitle.
 */
public class EnterLayout extends LinearLayout {
    private TextView tvTitle;
    private TextView tvContent;

    public EnterLayout(Context context) {
        // Delegating with null attrs leaves the title empty, because there is no attribute to
        // read.
        this(context, null);
    }

    public EnterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // attachToRoot is true, so the inflated views become children of this row directly and
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.enter_layout, this, true);
        tvTitle = (TextView) findViewById(R.id.tv_enter_title);
        tvContent = (TextView) findViewById(R.id.tv_enter_content);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EnterLayout);
        tvTitle.setText(ta.getString(R.styleable.EnterLayout_enterTitle));
        // recycle returns the TypedArray for reuse, so it must come after the last read from it.
        ta.recycle();
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public String getContent() {
        // Returns what is shown; because TextView treats a null text as empty, setContent(null)
        // makes this return an empty string.
        return tvContent.getText().toString();
    }
}
