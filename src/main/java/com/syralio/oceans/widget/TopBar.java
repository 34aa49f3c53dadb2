/*
 * Title bar that inflates a back arrow, title, right text and right icon into itself and sets them
 * from the centerText, rightText and rightIcon XML attributes. It falls back to a white background
 * when none is set. The back arrow starts out finishing the Activity it finds by unwrapping its
 * context, until setOnLeftClickListener replaces that action. The remaining methods let the host
 * screen change texts, the icon, its visibility and the click listeners after construction.
 */
package com.syralio.oceans.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatec.app.R;

/**
 * Title bar of a screen: back arrow on the left, title in the middle, a text button and an icon
 * button on the right.
 * XML attributes (declare-styleable "TopBar"): centerText, rightText, rightIcon.
 * The back arrow finishes the host Activity until another left listener is set.
 */
public class TopBar extends RelativeLayout {
    private ImageView ivFinish;
    private TextView tvCenter;
    private TextView tvRight;
    private ImageView ivRight;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.top_bar, this, true);
        ivFinish = (ImageView) findViewById(R.id.iv_finish);
        tvCenter = (TextView) findViewById(R.id.tv_center);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivRight = (ImageView) findViewById(R.id.iv_right);

        // White is used only when XML or a style gave no background, so a background set there
        // wins.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        tvCenter.setText(ta.getString(R.styleable.TopBar_centerText));
        tvRight.setText(ta.getString(R.styleable.TopBar_rightText));
        // 0 is the default when rightIcon is absent and is no valid resource id, so the icon and
        // its visibility stay as the inflated layout sets them.
        int rightIcon = ta.getResourceId(R.styleable.TopBar_rightIcon, 0);
        ta.recycle();
        if (rightIcon != 0) {
            setRightIcon(rightIcon);
            setRighIconVisible(true);
        }

        ivFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() may be a wrapper around the Activity, such as a themed context, so
                // findActivity unwraps it; when no Activity is found the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Follows getBaseContext() down through ContextWrapper layers until one is an Activity, and
     * returns null once it reaches a context that is no ContextWrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public ImageView getIvFinish() {
        return ivFinish;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public void setCenterText(String text) {
        tvCenter.setText(text);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightIcon(int resId) {
        ivRight.setImageResource(resId);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon takes no room in the bar.
     */
    public void setRighIconVisible(boolean visible) {
        ivRight.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Replaces the default "finish the Activity" action of the back arrow.
     */
    public void setOnLeftClickListener(OnClickListener listener) {
        ivFinish.setOnClickListener(listener);
    }

    /**
     * Listens on the right text, not the icon; the icon has its own setter,
     * setOnRightIconClickListener.
     */
    public void setOnRightClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setOnRightIconClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    public void setOnCenterTextClick(OnClickListener listener) {
        tvCenter.setOnClickListener(listener);
    }
}
