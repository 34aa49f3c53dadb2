/*
 * Wraps a string in a span builder and attaches the caller's colour span, plus a touchable span
 * for the builder form, over its full length.
 */
package com.quaribex;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.quaribex.span.QMUITouchableSpan;

/**
 * Builds texts coloured (and made touchable) as a whole, for appending to a text view.
 */
public class SpanUtil {

    /**
     * The whole text gets the colour span and the touchable span.
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String text, ForegroundColorSpan colorSpan,
                                                                   QMUITouchableSpan touchableSpan) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // EXCLUSIVE_EXCLUSIVE keeps text added later at either end out of the span, so appended
        // text is not coloured or touchable.
        builder.setSpan(colorSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The touchable span covers exactly the coloured range, so every coloured character also
        // takes taps.
        builder.setSpan(touchableSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The whole text gets the colour span.
     */
    public static SpannableString getSpanString(String text, ForegroundColorSpan colorSpan) {
        // SpannableString has a fixed text, so the colour always covers the whole string as given.
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(colorSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
