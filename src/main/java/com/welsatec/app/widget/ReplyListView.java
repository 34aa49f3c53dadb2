/*
 * A list view whose nested ReplyAdapter builds the same reply rows as ReplyLayout, but for every
 * item the adapter holds rather than the first two. Rows come through QuickAdapter's convert
 * callback, which may hand back an already used row. The colors are static fields, so the setters
 * on any one instance change them for every ReplyListView and every adapter. Only rows converted
 * after a change pick it up. The adapter's click listener is set separately and may remain null.
 */
package com.welsatec.app.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.quaribex.SpanUtil;
import com.quaribex.reply.OnClickReplyListener;
import com.quaribex.reply.ReplyBean;
import com.quaribex.span.QMUITouchableSpan;
import com.quaribex.textview.QMUISpanTouchFixTextView;
import com.renlavex.widget.NoScrollListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.welsatec.app.R;

import java.util.List;

public class ReplyListView extends NoScrollListView {

    /**
     * Static, and read by the nested adapter when it styles rows.
     */
    private static int textColorUserName = 0xff509EEE;
    private static int textColorContent = 0xff333333;

    public ReplyListView(Context context) {
        super(context);
    }

    public ReplyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTextColorContent() {
        return textColorContent;
    }

    /**
     * Writes the shared static even though it is called on an instance. Rows already on screen
     * keep their old color until they are converted again.
     */
    public void setTextColorContent(int textColorContent) {
        ReplyListView.textColorContent = textColorContent;
    }

    public int getTextColorUserName() {
        return textColorUserName;
    }

    public void setTextColorUserName(int textColorUserName) {
        ReplyListView.textColorUserName = textColorUserName;
    }

    public static class ReplyAdapter<T extends ReplyBean> extends QuickAdapter<T> {
        /**
         * This may be null; it is read at tap time, so a listener set after binding still reaches
         * rows already shown.
         */
        private OnClickReplyListener<T> mClickListener;

        public ReplyAdapter(Context context) {
            // Each row is inflated from item_touch_text_view, the same layout ReplyLayout uses for
            // its rows.
            super(context, R.layout.item_touch_text_view);
        }

        public ReplyAdapter(Context context, List<T> data) {
            super(context, R.layout.item_touch_text_view, data);
        }

        public void setClickListener(OnClickReplyListener<T> mClickListener) {
            this.mClickListener = mClickListener;
        }

        @Override
        protected void convert(BaseAdapterHelper helper, T t) {
            // The row may be reused from an earlier item, so resetting the text below is what
            // clears that item's spans before new ones are appended.
            QMUISpanTouchFixTextView tvContent = (QMUISpanTouchFixTextView) helper.getView();
            tvContent.setMovementMethodDefault();
            tvContent.setTextColor(textColorContent);
            tvContent.setText("");

            int replyType = t.getReplyType();
            // 评论
            ForegroundColorSpan userSpan = new ForegroundColorSpan(textColorUserName);
           // Same rule as ReplyLayout: only 1 gives "name1:", and any other type gives
           // "name1回复name2:" before the content.
           if (replyType == 1){
                String name1 = t.getUserName1() + ":";
                QMUITouchableSpan touchableSpan = new QMUITouchableSpan(textColorUserName, textColorUserName, 0, 0x30000000) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (mClickListener != null)
                            mClickListener.onClickUser(t, 0);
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
                        if (mClickListener != null)
                            mClickListener.onClickUser(t, 0);
                    }
                };
                SpannableStringBuilder userName1 = SpanUtil.getSpannableStringBuilder(name1, userSpan, touchableSpan);
                tvContent.append(userName1);
                tvContent.append("回复");
                userSpan = new ForegroundColorSpan(textColorUserName);
                 String name2 = t.getUserName2() + ":";
                // The second name's span passes index 1 to onClickUser; the first name uses 0.
                touchableSpan = new QMUITouchableSpan(textColorUserName, textColorUserName, 0, 0x30000000) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (mClickListener != null)
                            mClickListener.onClickUser(t, 1);
                    }
                };
                SpannableStringBuilder userName2 = SpanUtil.getSpannableStringBuilder(name2, userSpan, touchableSpan);
                tvContent.append(userName2);
            }

            // 评论内容
            tvContent.append(t.getSpannableContent());
            // The listener is replaced on every convert, so a reused row reports its current item
            // rather than the one it showed before.
            tvContent.setOnClickListener(view -> {
                if (mClickListener != null)
                    mClickListener.onClickContent(t);
            });
        }
    }
}
