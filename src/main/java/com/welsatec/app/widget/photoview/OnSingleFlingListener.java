package com.welsatec.app.widget.photoview;

import android.view.MotionEvent;

/**
 * 用来监听 onFling 但不是 scale 或 double tap 的情况,
 * Implementations can use this to addTask alternate action upon a successful fling.
 * 主要方便在ViewPager+PhotoView情况下left/right change pic的情况
 *
 */

public interface OnSingleFlingListener {
    /**
     * @return 根据不同的返回值来决定是否要把这个 touch event传递给ViewPager去处理
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
