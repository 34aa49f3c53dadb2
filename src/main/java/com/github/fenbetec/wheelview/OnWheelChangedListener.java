/*
 * Callback fired when a WheelView's value changes from oldValue to newValue.
 */
package com.github.fenbetec.wheelview;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
