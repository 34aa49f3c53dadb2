/*
 * Inflates its row layout into itself and keeps references to the inflated parts. It then applies
 * the two XML attributes: the subject text and, when given, the icon resource.
 */
package com.syralio.oceans.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syralio.oceans.R;

/**
 * Row of the message centre: channel icon with an unread dot, the channel name, the time and the
 * newest message of the channel. Callers fill the public views directly; the dot starts hidden.
 * XML attributes (declare-styleable "MessageView"): messageIcon, messageSubject.
 */
public class MessageView extends LinearLayout {

    public TextView tvSubject;
    public TextView tvContent;
    public TextView tvTime;
    public ImageView ivStatus;
    private ImageView ivIcon;

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // attachToRoot true adds the inflated content to this view, so the orientation and gravity
        // set above apply to it.
        LayoutInflater.from(context).inflate(R.layout.message_view, this, true);
        ivIcon = (ImageView) findViewById(R.id.iv_message_icon);
        ivStatus = (ImageView) findViewById(R.id.iv_message_status);
        tvSubject = (TextView) findViewById(R.id.tv_message_subject);
        tvTime = (TextView) findViewById(R.id.tv_message_time);
        tvContent = (TextView) findViewById(R.id.tv_message_content);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MessageView);
        // 0 means the attribute is absent, and the icon then stays as the inflated layout defines
        // it.
        int icon = ta.getResourceId(R.styleable.MessageView_messageIcon, 0);
        // A missing messageSubject gives null, which TextView shows as empty text.
        tvSubject.setText(ta.getString(R.styleable.MessageView_messageSubject));
        ta.recycle();
        if (icon != 0) {
            ivIcon.setImageResource(icon);
        }
    }
}
