/*
 * Pair of callbacks marking when a WheelView scroll starts and when it finishes.
 */
package com.github.fenbetec.wheelview;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
