/*
 * Receives a flag saying whether a touch hit a span.
 */
package com.quaribex.textview;

public interface ISpanTouchFix {
    void setTouchSpanHit(boolean hit);
}
