/*
 * Renders at most two replies as clickable styled text rows stacked vertically, plus a "查看更多回复"
 * row when the list holds more than two. Each row is freshly inflated and built by appending
 * spans. Reply type 1 shows "name1:", and any other type shows "name1回复name2:"; the reply's own
 * spannable content follows either way. Tapping a name calls the listener's onClickUser with index
 * 0 for the first name or 1 for the second. Tapping elsewhere in the row calls onClickContent. The
 * listener may be null, and then taps do nothing.
 */
package com.welsatec.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quaribex.SpanUtil;
import com.quaribex.reply.OnClickReplyListener;
import com.quaribex.reply.ReplyBean;
import com.quaribex.span.QMUITouchableSpan;
import com.quaribex.textview.QMUISpanTouchFixTextView;
import com.renlavex.utils.CommonUtils;
import com.welsatec.app.R;

import java.util.List;

/**
 * 评论控件
 */
public class ReplyLayout extends LinearLayout {

    /**
     * Static, so every ReplyLayout shares these colors. The name color is passed as both color
     * arguments of each touchable span.
     */
    private static int textColorUserName = 0xff509EEE;
    private static int textColorContent = 0xff333333;

    public ReplyLayout(Context context) {
        this(context, null);
    }

    public ReplyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation is what stacks the rows added below one another.
        setOrientation(VERTICAL);
    }

    public <T extends ReplyBean> void setReplyList(List<T> data, OnClickReplyListener<T> listener) {
        // Clears earlier rows so repeated calls do not stack duplicates, and a null or empty list
        // leaves no rows of an earlier call on screen.
        removeAllViews();
        if (CommonUtils.isEmptyList(data)) {
            return;
        }

        // Caps rows at two. A list of 5 builds rows for items 0 and 1 only, and the "more" row is
        // added after them.
        final int size = data.size() <= 2 ? data.size() : 2;
        for (int i = 0; i < size; i++) {
            final T t = data.get(i);
            //内容
            QMUISpanTouchFixTextView tvContent = (QMUISpanTouchFixTextView) LayoutInflater.from(getContext()).inflate(R.layout.item_touch_text_view, null);
            tvContent.setMovementMethodDefault();
            tvContent.setTextColor(textColorContent);
            // Clearing first means the appends below start from empty text, whatever the item
            // layout preset.
            tvContent.setText("");

            int replyType = t.getReplyType();
            // 评论
            ForegroundColorSpan userSpan = new ForegroundColorSpan(textColorUserName);
           // Only 1 takes the comment form; every other value, including unknown ones, takes the
           // reply form. Names "A" and "B" yield "A回复B:" followed by the content.
           if (replyType == 1){
                String name1 = t.getUserName1() + ":";
                QMUITouchableSpan touchableSpan = new QMUITouchableSpan(textColorUserName, textColorUserName, 0, 0x30000000) {
                    @Override
                    public void onSpanClick(View widget) {
                        // The listener is checked when tapped, not when the span is built.
                        if (listener != null)
                            listener.onClickUser(t, 0);
                    }
                };
                SpannableStringBuilder userName1 = SpanUtil.getSpannableStringBuilder(name1, userSpan, touchableSpan);
                tvContent.append(userName1);
            } else {
                // 回复
                String name1 = t.getUserName1();
                QMUITouchableSpan touchableSpan = new QMUITouchableSpan(textColorUserName, textColorUserName, 0, 0x30000000) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (listener != null)
                            listener.onClickUser(t, 0);
                    }
                };
                SpannableStringBuilder userName1 = SpanUtil.getSpannableStringBuilder(name1, userSpan, touchableSpan);
                tvContent.append(userName1);
                tvContent.append("回复");
                userSpan = new ForegroundColorSpan(textColorUserName);
                 String name2 = t.getUserName2() + ":";
                // This span reports index 1, which lets the listener tell the replied-to user from
                // the one replying.
                touchableSpan = new QMUITouchableSpan(textColorUserName, textColorUserName, 0, 0x30000000) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (listener != null)
                            listener.onClickUser(t, 1);
                    }
                };
                SpannableStringBuilder userName2 = SpanUtil.getSpannableStringBuilder(name2, userSpan, touchableSpan);
                tvContent.append(userName2);
            }

            // 评论内容
            tvContent.append(t.getSpannableContent());
            // Taps on the row outside the name spans go here with the whole reply object.
            tvContent.setOnClickListener(view -> {
                if (listener != null)
                    listener.onClickContent(t);
            });
            addView(tvContent);
        }


        // 查看更多回复
        if (data.size() > 2) {
            // Added only when items were left out. The label takes the name color but gets no
            // touchable span or click listener, so tapping it does nothing here.
            QMUISpanTouchFixTextView tvContent = (QMUISpanTouchFixTextView) LayoutInflater.from(getContext()).inflate(R.layout.item_touch_text_view, null);
            ForegroundColorSpan userSpan = new ForegroundColorSpan(textColorUserName);
            SpannableString more = SpanUtil.getSpanString("查看更多回复", userSpan);
            tvContent.append(more);
            addView(tvContent);
        }
    }

}
