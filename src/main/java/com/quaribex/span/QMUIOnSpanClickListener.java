/*
 * Callback invoked with a span's text when the span is clicked; it returns a boolean.
 */
package com.quaribex.span;

public interface QMUIOnSpanClickListener {
    boolean onSpanClick(String text);
}
