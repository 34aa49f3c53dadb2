/*
 * Base reply that caches a SpannableString form of getReplyContent, built through EmojiHelper.
 */
package com.quaribex.reply;

import android.content.Context;
import android.text.SpannableString;

import com.quaribex.EmojiHelper;

public abstract class ReplyBean implements IReply {

    /**
     * Null until convertStringtoSpannable or the setter runs.
     */
    protected SpannableString spannableContent;

    public SpannableString getSpannableContent() {
        return spannableContent;
    }

    public void setSpannableContent(SpannableString spannableContent) {
        this.spannableContent = spannableContent;
    }

    /**
     * Rebuilds the spannable on every call, so call it again after the content changes.
     */
    public void convertStringtoSpannable(Context context) {
        setSpannableContent(EmojiHelper.converSpannable(context, getReplyContent()));
    }
}
